package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.MiscUtils;
import com.raltavio.common.view.viewpager.KPager;
import com.raltavio.common.view.viewpager.transformer.CoverPageTransformer;
import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.MissCallListener;
import com.raltavio.keyguard.cover.PhoneStateListener2;
import com.raltavio.keyguard.cover.SmsListener;
import com.raltavio.keyguard.cover.rectangular.RectangularCoverView;
import com.raltavio.keyguard.cover.rectangular.activities.entity.ContactInfo;
import com.raltavio.keyguard.cover.rectangular.adapter.CoverPagerAdapter;

/**
 * 矩形Cover主体Pager: the endless KPager over the cover pages (home, hotkeys, music, quick dial).
 * It stays when the lock view removes the other panels. It holds the cover background; the pages
 * themselves are transparent.
 */
public final class RectangularPagerView extends CoverPanelView implements SmsListener, MissCallListener, PhoneStateListener2 {

	private KPager kPager = null;
	CoverPagerAdapter adapter = null;
	private RectangularCoverView coverView = null;
	/** Page index (not pager position) shown last; it is paused when the pager leaves it. */
	int currentPage = 0;
	private String logTag = getClass().getSimpleName();

	public RectangularPagerView(Context context) {
		super(context);
		// The status bar lies on top; each page keeps its own status-bar padding.
		setPadding(0, 0, 0, 0);
		setRemoveAbleByLockView(false);
	}

	public final void setRectangularCoverWindow(RectangularCoverView coverView) {
		this.coverView = coverView;
	}

	/**
	 * Builds the pager once. It runs straight after construction and again when the window
	 * dispatches the create state; the second call finds the pager built.
	 */
	@Override
	public final void onCreate(Context context) {
		Log.i(logTag, "onCreate() -- kPager:" + kPager);
		if (kPager != null) {
			return;
		}
		kPager = new KPager(getContext());
		kPager.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		adapter = new CoverPagerAdapter(getContext(), coverView);
		adapter.setKPager(kPager);
		kPager.setAdapter(adapter);
		kPager.setPageTransformer(true, new CoverPageTransformer(context).getPageTransformer(MiscUtils.getScreenWidth(context),
				(int) context.getResources().getDimension(R.dimen.coverwindow_heihgt)));
		kPager.addOnPageChangeListener(new PagerPageChangeListener(this));
		addView(kPager);
		goFirst();
		// Locked at first: no flipping until the home page is unlocked.
		setKPagerFlipEnable(false);
	}

	/**
	 * Shows the home page (page 0), deep inside the endless range so paging works both ways.
	 */
	public final void goFirst() {
		if (kPager == null) {
			return;
		}
		kPager.setCurrentItem(adapter.getPageCount() * 100000, false);
	}

	public final void setKPagerFlipEnable(boolean enable) {
		Log.i(logTag, "setKPagerFlipEnable() -- enable:" + enable);
		if (kPager != null) {
			// Not the intercept flag: LockButton sets that one back on every drag of its own.
			kPager.setKPagerFlipEnable(enable);
		}
	}

	public final void updateLockView() {
		if (adapter != null) {
			adapter.updateLockView();
		}
	}

	public final void updateClock() {
		if (adapter != null) {
			adapter.updateClock();
		}
	}

	public final void updateChildStateDestory() {
		if (adapter != null) {
			adapter.updateChildStateDestory();
		}
	}

	/**
	 * 2 onCreate, 1 onPause, 3 onRestart, 4 onDestory, for every page.
	 */
	public final void notifyChildStateChange(int state) {
		Log.i(logTag, "notifyChildStateChange() -- state:" + state);
		if (adapter != null) {
			adapter.notifyChildStateChange(state);
		}
	}

	/**
	 * Unread SMS go to the home page's unlock button; -1 keeps its missed-call count.
	 */
	@Override
	public final void onSmsReviced(int count) {
		if (adapter != null) {
			adapter.updateNotReadMessage(count, -1);
		}
	}

	/**
	 * Missed calls go to the home page's unlock button; -1 keeps its SMS count.
	 */
	@Override
	public final void onMissCallReviced(int count) {
		if (adapter != null) {
			adapter.updateNotReadMessage(-1, count);
		}
	}

	/**
	 * A ringing call (state 2) opens the call screen with the caller; from then on the call screen
	 * follows the call as a phone-state listener of its own.
	 */
	@Override
	public final void onPhoneStateChanged(int simCard, String number, int action, int state, Bitmap avatar, String name, String location) {
		if (state == 2) {
			ContactInfo caller = new ContactInfo();
			caller.setPhonenumber(number);
			caller.setName(name);
			caller.setAddress(location);
			caller.setICON(avatar);
			AnswerPhoneView.startAnswerPhoneView(this, caller, state);
		}
	}

	@Override
	public final void onRemoteNumberInfo(String number, String name, String location, String type, String tag) {
	}

	@Override
	public final void onPause() {
	}

	@Override
	public final void onRestart() {
	}
}
