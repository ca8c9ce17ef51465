package com.raltavio.keyguard.cover.simplefull.pages;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.keyguard.cover.PhoneStateListener2;
import com.raltavio.keyguard.cover.rectangular.activities.AnswerPhonePrefs;
import com.raltavio.keyguard.cover.simplecover.BasePanel;

/**
 * In-call page of the simple full cover: it shows the caller, answers or ends the call, and counts
 * talk time. SimpleFullCover shows it while the phone is not idle.
 */
public class CallPage extends BasePanel implements View.OnClickListener,
		PhoneStateListener2 {
	private ImageView headImage;
	private TextView nameText;
	private TextView placeText;
	private TextView numberText;
	private ImageView openButton;
	private ImageView closeButton;
	private ImageView ringCloseButton;
	private TextView ringRecordText;
	TextView callingTimeText;
	/**
	 * Passed as -1 to both answer and end.
	 */
	private int simSlot = -1;
	/**
	 * Created on the constructing thread. The talk-time ticks run there.
	 */
	Handler timeHandler = new Handler();
	private CallTimeTicker ticker = null;

	public CallPage() {
		super(R.layout.yuanhan_page_phone);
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
		Logger.i("CallPage onPhoneStateChanged() -- state:" + state + ", number:" + number);
		// State 2 shows the ring view, 1 shows the call and starts the timer, 0 stops the timer.
		switch (state) {
		case 2:
			showRingView(number, number_name, number_head_img);
			placeText.setText(source);
			break;
		case 1:
			showCallingView();
			startTimer();
			break;
		case 0:
			stopTimer();
			break;
		default:
			break;
		}
	}

	private void initViews() {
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
		int id = v.getId();
		if (id == R.id.qc_phone_open) {
			Logger.w("CallPage answer");
			CallHelper.answerRingingCall(getContext(), simSlot);
			showCallingView();
		} else if (id == R.id.qc_phone_close || id == R.id.qc_phone_ring_close) {
			Logger.w("CallPage end call");
			CallHelper.endCall(getContext(), simSlot);
		}
	}

	private void showRingView(String number, String name, Bitmap head) {
		placeText.setVisibility(View.VISIBLE);
		ringRecordText.setVisibility(View.GONE);
		callingTimeText.setVisibility(View.GONE);
		closeButton.setVisibility(View.VISIBLE);
		openButton.setVisibility(View.VISIBLE);
		ringCloseButton.setVisibility(View.GONE);
		// An empty or missing name shows the unknown-caller string.
		if (TextUtils.isEmpty(name)) {
			nameText.setText(R.string.str_unkown_phone_name);
		} else {
			nameText.setText(name);
		}
		numberText.setText(number);
		if (head != null) {
			headImage.setImageBitmap(head);
		}
	}

	private void showCallingView() {
		placeText.setVisibility(View.GONE);
		ringRecordText.setVisibility(View.VISIBLE);
		callingTimeText.setVisibility(View.VISIBLE);
		closeButton.setVisibility(View.GONE);
		openButton.setVisibility(View.GONE);
		ringCloseButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Counts from the answer time stored in the answer-phone preferences; with none stored it
	 * counts from now. A repeated state 1 keeps the running count.
	 */
	private void startTimer() {
		if (ticker == null) {
			long start = AnswerPhonePrefs.getAnswerPhoneTime();
			if (start < 0) {
				start = System.currentTimeMillis();
			}
			ticker = new CallTimeTicker(this, start);
			timeHandler.post(ticker);
		}
	}

	private void stopTimer() {
		if (ticker != null) {
			timeHandler.removeCallbacks(ticker);
			ticker = null;
		}
	}

	@Override
	public void onRemoteNumberInfo(String source, String name, String number,
			String name_type, String loge) {

	}

	@Override
	public void onViewDestroyed() {
		super.onViewDestroyed();
		stopTimer();
	}
}
