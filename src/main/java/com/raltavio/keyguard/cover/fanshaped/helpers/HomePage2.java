package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.widget.ImageView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.TimeFormatter;
import com.raltavio.common.view.LockButton;
import com.raltavio.keyguard.cover.fanshaped.RotatePage;

/**
 * @desc 锁定的首页: the time in digit images, and a lock button that unlocks to HomePage.
 */
public class HomePage2 extends RotatePage {

	/**
	 * Static, so it is bound to the Looper of the thread that loads this class. DelayedReceiver
	 * posts the time refresh here.
	 */
	static Handler handler = new Handler();

	ImageView leftCoverImage;
	ImageView rightCoverImage;
	ImageView leftTailImage;
	ImageView rightTailImage;
	private BroadcastReceiver timeReceiver = null;

	public HomePage2() {
		super(R.layout.fanshaped_page_home2);
	}

	/**
	 * Shows the hour digits, then the minute digits.
	 */
	final void refreshCover() {
		// Index i holds the image for digit i, so the array must stay in order 0 to 9.
		int[] numberIds = new int[] { R.drawable.hour_0, R.drawable.hour_1,
				R.drawable.hour_2, R.drawable.hour_3, R.drawable.hour_4,
				R.drawable.hour_5, R.drawable.hour_6, R.drawable.hour_7,
				R.drawable.hour_8, R.drawable.hour_9 };
		TimeFormatter.getNumberTime(numberIds, new PhoneCoverImageListener(this));
		TimeFormatter.getNumberTime(numberIds, new TailImageListener(this));
	}

	@Override
	public void onViewCreated() {
		super.onViewCreated();
		leftCoverImage = (ImageView) findViewById(R.id.home_time_hour_ten);
		rightCoverImage = (ImageView) findViewById(R.id.home_time_hour_min);
		leftTailImage = (ImageView) findViewById(R.id.home_time_min_ten);
		rightTailImage = (ImageView) findViewById(R.id.home_time_min);
		LockButton lockButton = (LockButton) findViewById(R.id.lockbutton_home_unlock);
		lockButton.setOnLockEventListener(new UnlockListener(this));
		refreshCover();
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		// Time broadcasts are registered only while visible, as on HomePage.
		if (visible) {
			refreshCover();
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_TIME_TICK);
			filter.addAction(Intent.ACTION_TIME_CHANGED);
			filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
			timeReceiver = new DelayedReceiver(this);
			getContext().registerReceiver(timeReceiver, filter);
		} else {
			if (timeReceiver != null) {
				getContext().unregisterReceiver(timeReceiver);
			}
			timeReceiver = null;
		}
	}
}
