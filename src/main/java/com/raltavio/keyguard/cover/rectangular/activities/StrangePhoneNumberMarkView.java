/*
 * Shows a caller's company name, icon and call time, with a grid of marks for the number.
 * startStrangePhoneNumberMarkView packs these values into the args table, and onCreate reads them
 * back and fills the views. Choosing any grid item after the first posts MarkPhoneNumberRunnable,
 * whose reply flows through ResponseForwarder and UserInfoResponseLogger, and then closes the
 * panel. The first item instead arms a five-second window: destroying the panel within it opens
 * the system add-contact screen for the number.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.BitmapUtil;
import com.raltavio.common.utils.CacheUtils;
import com.raltavio.common.utils.http.HttpCallback;
import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.rectangular.activities.entity.ContactInfo;
import com.raltavio.keyguard.cover.rectangular.adapter.MarkGridAdapter;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;
import com.raltavio.keyguard.musicplayer.view.HaoImageView;

import java.util.Hashtable;

public class StrangePhoneNumberMarkView extends CoverPanelView implements
		AdapterView.OnItemClickListener {

	private HaoImageView iconView;
	private TextView companyNameText;
	private TextView callTimeText;
	private GridView finishGrid;
	/**
	 * Read from args in onCreate and sent by MarkPhoneNumberRunnable.
	 */
	String phoneNumber;

	/**
	 * Taken from getHandler in onCreate; the mark request and its reply are both posted to it.
	 */
	Handler handler;
	com.nostra13.universalimageloader.core.ImageLoader imageOptions = null;
	HttpCallback responseCallback = new ResponseForwarder(this);
	/**
	 * Set together with markTime2 when the first grid item is tapped, and cleared by touches seen
	 * in onInterceptTouchEvent.
	 */
	private boolean markRequested = false;
	private long markTime2 = 0;

	public StrangePhoneNumberMarkView(Context context, Hashtable args) {
		super(context, args);
		setContent(R.layout.strange_phonenumber_markview);
	}

	public StrangePhoneNumberMarkView(Context context) {
		super(context);
		setContent(R.layout.strange_phonenumber_markview);
	}

	public static void startStrangePhoneNumberMarkView(CoverPanelView context,
			ContactInfo info, String time) {
		Hashtable mHashtable = new Hashtable();
		// Nothing starts unless the number has at least five characters, so a number such as 1234
		// opens no panel; other null fields become empty strings.
		if (info != null && info.getPhonenumber() != null
				&& info.getPhonenumber().length() >= 5) {
			mHashtable.put("companyName", info.getCompanyName() == null ? ""
					: info.getCompanyName());
			mHashtable.put("url", info.getIconUrl() == null ? "" : info
					.getIconUrl());
			mHashtable.put("time", time == null ? "" : time);
			mHashtable.put("phoneNumber", info.getPhonenumber() == null ? ""
					: info.getPhonenumber());
			context.startView(StrangePhoneNumberMarkView.class, mHashtable);
		}
	}

	public void cancelToast() {
		CustomToast.cancelKToast();
	}

	@Override
	protected void initHeader() {
		super.initHeader();
		setLeftButton(new FinishClickListener(this));
		setRightButton(new OpenViewClickListener(this));
		setTitle(R.string.answerphone_endcall_title);
	}

	@Override
	public void onCreate(Context context) {
		iconView = (HaoImageView) findViewById(R.id.answerphone_icon);
		companyNameText = (TextView) findViewById(R.id.answerphone_company_name);
		callTimeText = (TextView) findViewById(R.id.answerphone_call_time);
		finishGrid = (GridView) findViewById(R.id.answerphone_finish_gridview);
		finishGrid.setAdapter(new MarkGridAdapter(getContext()));
		finishGrid.setOnItemClickListener(this);
		finishGrid.requestFocus();
		finishGrid.setSelector(new ColorDrawable(0));
		imageOptions = CacheUtils.getInstance(getContext());
		handler = getHandler();
		Hashtable args = getArgs();
		String url = null;
		String time = null;
		String companyName = null;
		if (args != null) {
			// String.valueOf turns a missing key into the text "null"; the static starter always
			// puts all four keys.
			url = String.valueOf(args.get("url"));
			time = String.valueOf(args.get("time"));
			companyName = String.valueOf(args.get("companyName"));
			phoneNumber = String.valueOf(args.get("phoneNumber"));
		}
		companyNameText.setText(companyName);
		callTimeText.setText(time);
		BitmapUtil.loadBitmap(getContext(), imageOptions, iconView, url);
		initHeader();
	}

	@Override
	public void onDestory() {
		// Example: tapping the first item at 10 000 ms and destroying the panel at 13 000 ms opens
		// the add-contact screen. Destroying it at 16 000 ms, or after any further touch, does
		// not.
		if (markRequested && System.currentTimeMillis() - markTime2 < 5000) {
			String phoneNumber = "";
			Hashtable args = getArgs();
			if (args != null) {
				phoneNumber = String.valueOf(args.get("phoneNumber"));
			}
			Intent intent = new Intent(
					android.provider.ContactsContract.Intents.Insert.ACTION);
			// Needed to start an activity from a context that may not be an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setType("vnd.android.cursor.dir/person");
			intent.setType("vnd.android.cursor.dir/contact");
			intent.setType("vnd.android.cursor.dir/raw_contact");
			intent.putExtra(android.provider.ContactsContract.Intents.Insert.PHONE,
					phoneNumber);
			getContext().startActivity(intent);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Any touch passing through the panel clears the pending add-contact request armed by the
		// first grid item.
		markRequested = false;
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		int markType = 0;
		switch (position) {
		case 0:
			showToast(getContext(), getResources().getString(
					R.string.answerphone_finish_mark_open_phone_pitao));
			markRequested = true;
			markTime2 = System.currentTimeMillis();
			break;
		default:
			// Items after the first must carry an Integer tag, which becomes the mark type sent by
			// MarkPhoneNumberRunnable.
			markType = (Integer) view.getTag();
			handler.post(new MarkPhoneNumberRunnable(this, markType));
			showToast(getContext(), getResources().getString(
					R.string.answerphone_finish_mark_success));
			// The panel closes at once, after the mark request has already been posted to the
			// handler.
			finish();
			break;
		}
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onRestart() {

	}

	public void showToast(Context context, String text) {
		CustomToast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
}
