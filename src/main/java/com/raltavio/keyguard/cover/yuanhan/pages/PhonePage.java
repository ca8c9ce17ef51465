/*
 * Call page driven by the state argument of onPhoneStateChanged: 2 shows the ringing layout with
 * caller name, number and source, 1 starts a call timer, and 0 stops it. The timer reports through
 * TimeCallback, which posts message 101 to timeHandler, and TimeHandler writes callingTimeText on
 * the handler's thread. The answer button answers the call and switches to the in-call layout,
 * while both hang-up buttons end the call. Views are looked up in initViews, on creation and on
 * each show.
 */
package com.raltavio.keyguard.cover.yuanhan.pages;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.helpers.SmsContactUtils;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.keyguard.cover.CoverPanel;
import com.raltavio.keyguard.cover.PhoneStateListener2;
import com.raltavio.keyguard.cover.rectangular.activities.AnswerPhonePrefs;
import com.raltavio.keyguard.cover.yuanhan.YuanhanBasePage;

public class PhonePage extends YuanhanBasePage implements View.OnClickListener,
		PhoneStateListener2 {
	private ImageView headImage;
	private TextView nameText;
	private TextView placeText;
	private TextView numberText;
	private ImageView openButton;
	private ImageView closeButton;
	private ImageView ringCloseButton;
	private TextView ringRecordText;
	/**
	 * Stays -1 in this class and is passed to every CallHelper call.
	 */
	private int simSlot = -1;
	// 通话时间计时器
	private TimerThread holdTimer = null;
	/**
	 * Package-private because TimeHandler writes it.
	 */
	TextView callingTimeText;
	/**
	 * A no-argument Handler binds to the Looper of the thread that builds this page.
	 */
	Handler timeHandler = new TimeHandler(PhonePage.this);

	public PhonePage() {
		super(R.layout.yuanhan_page_phone);
	}

	@Override
	public void excuteInAnimation(CoverPanel cover) {
		super.excuteInAnimation(cover);
	}

	@Override
	public void excuteOutAnimation(CoverPanel cover) {
		super.excuteOutAnimation(cover);
	}

	@Override
	public void onViewCreated() {
		super.onViewCreated();
		initViews();
	}

	@Override
	public void onPhoneStateChanged(final int stat, final String number,
			int call_end_reason, final int state, Bitmap number_head_img,
			String number_name, final String source) {

		String names = SmsContactUtils.getPeopleNameFromPerson(getContext(),
				number);
		Logger.e("simCard=" + stat + "    names=" + names + "   number="
				+ number + "  location:" + source);
		if ("".equals(names)) {
		}
		switch (state) {
		// If the page is hidden it first switches to itself, then fills the ringing views.
		// placeText gets the source after showRingView has made it visible.
		case 2:
			if (getView().getVisibility() == View.GONE) {
				go(PhonePage.class);
			}
			showRingView(number, number_name);
			Logger.e("------------onPhoneStateChanged-----------:" + source);
			placeText.setText(source);
			break;

		case 1:
			call_got();
			break;

		case 0:
			if (holdTimer != null) {

				// Clears the timer's running flag and drops the timer, so the next call_got starts
				// a fresh one.
				holdTimer.running = false;
				holdTimer = null;
			}
			break;
		default:
			break;
		}
	}

	// 初始化布局文件界面
	private void initViews() {
		// Runs on each show, so listeners are registered again and the fields point at the current
		// views.
		headImage = (ImageView) findViewById(R.id.qc_phone_head);
		nameText = (TextView) findViewById(R.id.qc_phone_name);
		placeText = (TextView) findViewById(R.id.qc_phone_place);
		numberText = (TextView) findViewById(R.id.qc_phone_number);
		ringRecordText = (TextView) findViewById(R.id.qc_phone_ring_record);
		callingTimeText = (TextView) findViewById(R.id.qc_calling_time);
		closeButton = (ImageView) findViewById(R.id.qc_phone_close);
		openButton = (ImageView) findViewById(R.id.qc_phone_open);
		ringCloseButton = (ImageView) findViewById(R.id.qc_phone_ring_close);
		closeButton.setOnClickListener(this);
		openButton.setOnClickListener(this);
		ringCloseButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 开始通话
		case R.id.qc_phone_open:
			// The timer is not started here; it starts when state 1 arrives.
			Logger.w("QuanchuangPhone 接电话");
			CallHelper.answerRingingCall(getContext(), simSlot);
			placeText.setVisibility(View.GONE);
			ringRecordText.setVisibility(View.VISIBLE);
			callingTimeText.setVisibility(View.VISIBLE);

			closeButton.setVisibility(View.GONE);
			openButton.setVisibility(View.GONE);
			ringCloseButton.setVisibility(View.VISIBLE);
			break;
		// There is no break: the close button logs, then falls through to end the call like the
		// ring-close button.
		case R.id.qc_phone_close:
			Logger.w("QuanchuangPhone 挂电话");
		case R.id.qc_phone_ring_close:
			CallHelper.endCall(getContext(), simSlot);
			break;
		default:
			break;
		}
	}

	// 电话正在响起
	private void showRingView(String number, String name) {
		Logger.w("--------showRingView---------:");
		// Reverses the in-call layout that the answer button sets.
		placeText.setVisibility(View.VISIBLE);
		ringRecordText.setVisibility(View.GONE);
		callingTimeText.setVisibility(View.GONE);
		closeButton.setVisibility(View.VISIBLE);
		openButton.setVisibility(View.VISIBLE);
		ringCloseButton.setVisibility(View.GONE);
		showContactInfo(name, number);
	}

	private void showContactInfo(String name, String number) {
		Logger.w("-------------showContactInfo-------------+name" + name);
		// name must not be null; an empty name shows the unknown-caller string.
		if (name.isEmpty()) {
			nameText.setText(R.string.str_unkown_phone_name);
		} else {
			nameText.setText(name);
		}
		Logger.w("-------------showContactInfo-------------+number" + number);
		numberText.setText(number);
	}

	private void call_got() {
		if (getView().getVisibility() == View.GONE) {
			go(PhonePage.class);
		}
		Logger.w("------startTimer-------");
		// Only one timer runs per call, starting from the value saved in AnswerPhonePrefs. The
		// callback is replaced on every call_got, even for a timer that is already running.
		if (holdTimer == null) {
			holdTimer = new TimerThread(PhonePage.this);
			Logger.w("------startTimer-------mHoldingtimeTimer:"
					+ holdTimer);
			holdTimer.initTime(AnswerPhonePrefs.getAnswerPhoneTime());
			holdTimer.start();
		}

		holdTimer.setHoldingtimeTimerCallbackInterface(new TimeCallback(
				PhonePage.this));
	}


	@Override
	public void onRemoteNumberInfo(String source, String name, String number,
			String name_type, String loge) {

	}

	@Override
	public void onVisibilityChanged(boolean isShow) {
		// Runs initViews again on show; hiding changes nothing.
		if (isShow) {
			initViews();
		}
	}

}
