/*
 * Quick-dial page of the round cover with three contact slots. Each time it becomes visible, it
 * binds its views, reads three numbers and names from the KView_Setting preferences and looks up
 * contact photos. It then posts message 1 to QuickDialHandler, which fills the slots and sets
 * firstSet, secondSet and thirdSet. Tapping a set slot dials its number, and CallResultListener
 * shows the outcome as a tip. Tapping an unset slot shows a tip and calls regisOpenActivity;
 * openActivity starts the quick-call settings screen.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.KApp;
import com.raltavio.common.utils.ContactSmsUtil;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.view.CircleImageView;
import com.raltavio.common.view.ControlMemoryImageView;
import com.raltavio.keyguard.cover.round.RoundPage;
import com.raltavio.keyguard.settings.activities.SettingShortCallPhoneActivity;

public class RoundQuickDialActivity extends RoundPage implements View.OnClickListener {
	private SharedPreferences prefs;
	private String firstPhone;
	private String secondPhone;
	private String thirdPhone;

	/**
	 * Package-private so QuickDialHandler can read them when filling the slots.
	 */
	String firstName;
	String secondName;
	String thirdName;

	Bitmap firstHead;
	Bitmap secondHead;
	Bitmap thirdHead;

	RelativeLayout tipLayout;
	private TextView tipText;
	/**
	 * Static, so every instance shares it; here it only delays the hiding of tips.
	 */
	static Handler handler = new Handler();

	CircleImageView firstHeadView;
	CircleImageView secondHeadView;
	CircleImageView thirdHeadView;

	TextView firstNameView;
	TextView secondNameView;
	TextView noSettingNameView;

	/**
	 * Applies loaded slot data to the views once onVisibilityChanged sends message 1.
	 */
	private Handler updateHandler = new QuickDialHandler(
			RoundQuickDialActivity.this);

	/**
	 * These stay false until QuickDialHandler has handled a load, so taps before then prompt for
	 * setup instead of dialling.
	 */
	boolean firstSet = false;
	boolean secondSet = false;
	boolean thirdSet = false;

	public RoundQuickDialActivity() {
		super(R.layout.round_quickdial);
	}

	/**
	 * The call outcome comes back through CallResultListener, which shows it with showTips.
	 */
	private void callNumber(String number) {
		CallHelper.sendCall(getContext(), number,
				new CallResultListener(this));
	}

	@Override
	public boolean isOpenActivityActive() {
		return super.isOpenActivityActive();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Head views map to slots in order: round_quickdial_head is the first, default_setting the
		// second and no_setting the third.
		case R.id.round_quickdial_head:
			if (firstSet)
				callNumber(firstPhone);
			else {
				showTips(getContext().getResources().getString(
						R.string.shortcut_callphone_open_protect_cover));
				// Calls RoundPage's regisOpenActivity; this class's openActivity override starts
				// the quick-call settings screen.
				regisOpenActivity();
			}
			break;
		case R.id.default_setting:
			if (secondSet)
				callNumber(secondPhone);
			else {
				showTips(getContext().getResources().getString(
						R.string.shortcut_callphone_open_protect_cover));
				regisOpenActivity();
			}
			break;
		case R.id.no_setting:
			if (thirdSet)
				callNumber(thirdPhone);
			else {
				showTips(getContext().getResources().getString(
						R.string.shortcut_callphone_open_protect_cover));
				regisOpenActivity();
			}
			break;
		case R.id.round_return:
			// No break follows, so control falls into default, which only breaks.
			go(FunctionPage.class);
		default:
			break;
		}
	}

	@Override
	public void onVisibilityChanged(boolean isVisible) {
		if (isVisible) {
			// Views are bound here, on each show, rather than in onViewCreated, and showTips and
			// QuickDialHandler depend on them, so neither may run before the page has first become
			// visible.
			this.tipLayout = ((RelativeLayout) findViewById(R.id.round_rl));
			this.tipText = ((TextView) findViewById(R.id.round_text));
			this.firstHeadView = ((CircleImageView) findViewById(R.id.round_quickdial_head));
			this.secondHeadView = ((CircleImageView) findViewById(R.id.default_setting));
			this.thirdHeadView = ((CircleImageView) findViewById(R.id.no_setting));

			ControlMemoryImageView returnImgview = (ControlMemoryImageView) findViewById(R.id.round_return);

			this.firstHeadView.setOnClickListener(RoundQuickDialActivity.this);
			this.secondHeadView.setOnClickListener(RoundQuickDialActivity.this);
			this.thirdHeadView.setOnClickListener(RoundQuickDialActivity.this);
			returnImgview.setOnClickListener(RoundQuickDialActivity.this);

			this.firstNameView = ((TextView) findViewById(R.id.quckdial_name));
			this.secondNameView = ((TextView) findViewById(R.id.default_headname));
			this.noSettingNameView = ((TextView) findViewById(R.id.no_settingname));

			// Mode 4 is Context.MODE_MULTI_PROCESS.
			this.prefs = KApp.appContext.getSharedPreferences("KView_Setting",
					4);
			// The message is sent only after every field below is filled, so the handler sees a
			// complete set.
			Message msg = Message.obtain();
			msg.what = 1;
			// Keys phone0 to phone2 and name0 to name2 hold slots one to three; a missing key
			// reads as "", which QuickDialHandler treats as unset.
			firstPhone = this.prefs.getString("phone0", "");
			secondPhone = this.prefs.getString("phone1", "");
			thirdPhone = this.prefs.getString("phone2", "");

			firstName = this.prefs.getString("name0", "");
			secondName = this.prefs.getString("name1", "");
			thirdName = this.prefs.getString("name2", "");

			// A null bitmap makes QuickDialHandler show the default avatar for that slot.
			firstHead = ContactSmsUtil.getPeopleHeadBitmapFromNum(
					getContext(), firstPhone);
			secondHead = ContactSmsUtil.getPeopleHeadBitmapFromNum(
					getContext(), secondPhone);
			thirdHead = ContactSmsUtil.getPeopleHeadBitmapFromNum(
					getContext(), thirdPhone);

			Logger.e("number0===" + firstPhone + "       bitur0=="
					+ firstHead);
			updateHandler.sendMessage(msg);
		}
	}

	@Override
	public void openActivity() {
		super.openActivity();
		// Opens the quick-call settings screen with the arguments 1 and -1.
		SettingShortCallPhoneActivity.startSettingShortCallPhoneActivity(
				getContext(), 1, -1);
	}

	/**
	 * Shows the tip, then schedules QuickDialTipHider on the shared static handler to hide the
	 * whole tip layout after 1000 ms. Repeated calls each post their own hider, and the first one
	 * to fire hides the layout.
	 */
	public void showTips(String tip) {
		this.tipText.setText(tip);
		this.tipLayout.setVisibility(View.VISIBLE);
		handler.postDelayed(new QuickDialTipHider(RoundQuickDialActivity.this),
				1000L);
	}
}
