package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.MissCallListener;
import com.raltavio.keyguard.cover.SmsListener;

/**
 * Opened on unlock when there are both missed calls and unread messages. It shows the two counts;
 * tapping one opens the recent calls or the message list in its place. The counts come from the
 * window, which replays them when the panel attaches.
 */
public final class UnreadNotificationView extends CoverPanelView implements MissCallListener, SmsListener {
	private String tag = getClass().getSimpleName();
	TextView missedCallsText;
	TextView unreadSmsText;

	public UnreadNotificationView(Context context) {
		super(context);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		missedCallsText = createItem(context);
		missedCallsText.setOnClickListener(new UnreadItemClickListener(this, RecentPhoneView2.class));
		unreadSmsText = createItem(context);
		unreadSmsText.setOnClickListener(new UnreadItemClickListener(this, SmsListView.class));
		content.addView(missedCallsText);
		content.addView(unreadSmsText);
		setContent(content);
		onMissCallReviced(0);
		onSmsReviced(0);
	}

	private static TextView createItem(Context context) {
		TextView item = new TextView(context);
		int padding = Math.round(context.getResources().getDimension(R.dimen.size_10) * 2);
		item.setPadding(padding, padding, padding, padding);
		item.setGravity(Gravity.CENTER);
		item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);
		item.setTextColor(context.getResources().getColor(R.color.white));
		item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return item;
	}

	public static void startUnreadNotificationView(CoverPanelView parentView) {
		parentView.startView(UnreadNotificationView.class);
	}

	@Override
	public final void onMissCallReviced(int count) {
		missedCallsText.setText(getResources().getString(R.string.str_txt_recent_phone) + " (" + count + ")");
	}

	@Override
	public final void onSmsReviced(int count) {
		unreadSmsText.setText(getResources().getString(R.string.str_txt_msg) + " (" + count + ")");
	}

	@Override
	public final void onCreate(Context context) {
		Log.i(tag, "onCreate()");
	}

	@Override
	public final void onPause() {
		Log.i(tag, "onPause()");
	}

	@Override
	public final void onRestart() {
		Log.i(tag, "onRestart()");
	}
}
