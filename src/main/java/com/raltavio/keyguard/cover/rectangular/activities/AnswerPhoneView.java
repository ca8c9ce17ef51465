/*
 * Drives the call screen on a phone cover: the ringing layout with slide-to-answer and
 * slide-to-end buttons, the answered layout with a call timer and mic-mute and speaker toggles, a
 * second-caller layout, and a short end screen. Arguments supply a ContactInfo and a "phone_state"
 * value. onPhoneStateChanged and onRemoteNumberInfo update shortcutEntity or thirdPartyEntity, and
 * initData redraws the caller details from them. View fields stay null until create runs, so
 * several methods return early when nameView or endCallButton is null. Mute, mic and speaker state
 * are kept in AnswerPhonePrefs under "mute", "voice" and "loud_speaker".
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.CacheUtils;
import com.raltavio.common.utils.ContactHelper;
import com.raltavio.common.utils.DeviceUtils;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.utils.preferences.DisplaySettings;
import com.raltavio.common.view.LockButton;
import com.raltavio.common.view.LockEventListener;
import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.PhoneStateListener2;
import com.raltavio.keyguard.cover.helpers.CoverImageUtils;
import com.raltavio.keyguard.cover.helpers.ViewAnimations;
import com.raltavio.keyguard.cover.rectangular.RectangularCoverView;
import com.raltavio.keyguard.cover.rectangular.activities.entity.ContactInfo;
import com.raltavio.keyguard.musicplayer.view.HaoImageView;
import com.raltavio.keyguard.services.SensorService;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Hashtable;

/**
 * 接电话
 *
 */
public class AnswerPhoneView extends CoverPanelView implements View.OnClickListener, LockEventListener, PhoneStateListener2 {
	
	/**
	 * With this constructor openState stays -1, so create never reaches its openState 2 or 3
	 * branches.
	 */
	public AnswerPhoneView(Context context) {
		super(context);
		setContent(R.layout.answerphone);
		Log.i(tag, "创建通话界面..1");
		initView2();
	}

	/**
	 * getOpenState reads the arguments stored by super, so openState must be set after the super
	 * call.
	 */
	public AnswerPhoneView(Context context, Hashtable<String, Object> args) {
		super(context, args);
		setContent(R.layout.answerphone);
		openState = getOpenState(); //当前状态
		Log.i(tag, "创建通话界面..2");
		initView2();
	}
	
	/**
	 * Starts SensorService with "start" only when DisplaySettings.isShowLiteByCalling(false)
	 * returns true. stopSensorService tests the same setting.
	 */
	private void initView2() {
		if (DisplaySettings.isShowLiteByCalling(false)) {
			//默认是关闭的
			SensorService.startSensorService(getContext(), "start");
		}
	}
	
	/**
	 * Static, so every instance shares it. -1 means no mode is saved. Any other value is the
	 * ringer mode in force before toggleRingerMute2 silenced the phone.
	 */
	private static int savedRingerMode = -1;
	/**
	 * Toggles on savedRingerMode. If it is -1, the current mode is saved and the ringer is set
	 * silent. Otherwise the saved mode is restored and the field returns to -1. For example,
	 * NORMAL is saved while SILENT is set, and the next call restores NORMAL.
	 */
	private void toggleRingerMute2(Context context) {
		AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		if (savedRingerMode == -1) {
			savedRingerMode = audioManager.getRingerMode();
			audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		} else {
			audioManager.setRingerMode(savedRingerMode);
			savedRingerMode = -1;
		}
		Log.i(tag, "toggleRingerMute() -- RingerMode:" + audioManager.getRingerMode());
	}
	
	/**
	 * Sends "stop_delay" when isDelay is true and "stop" otherwise. It sends nothing when the lite
	 * display setting is off.
	 */
	private void stopSensorService(boolean isDelay) {
		if(DisplaySettings.isShowLiteByCalling(false) && isDelay) {
			SensorService.startSensorService(getContext(), "stop_delay");
		} else if (DisplaySettings.isShowLiteByCalling(false) && !isDelay){
			SensorService.startSensorService(getContext(), "stop");
		}
	}
	
	/**
	 * Clears the timer's running flag and drops the reference, so a later startHoldingTimer builds
	 * a new thread. When the views are not bound yet it finishes at once.
	 */
	private void endCallView() {
		if (holdingTimer != null) {
			holdingTimer.running = false;
		}
		holdingTimer = null;
		Log.e(tag, "endCallView() -- isCalled:" + isCalled + ", type:" + openState + ",answerphone_end_call:" + endCallButton);
		if(endCallButton == null) {
			finish();
		} else {
			Logger.i("mAction:" + actionInt + ", 是否是联系人:" + shortcutEntity.isFriend());
			// A non-contact caller whose last action was OFFHOOK is sent to
			// StrangePhoneNumberMarkView with the shown call duration. The panel then finishes
			// after 500 ms. Any other call shows the finish header and closes after 2000 ms.
			if (!shortcutEntity.isFriend() && actionInt == TelephonyManager.CALL_STATE_OFFHOOK) {
				//非联系人挂断的电话号码, 跳转到未知号码标记界面
				StrangePhoneNumberMarkView.startStrangePhoneNumberMarkView(this, shortcutEntity, callTimeView.getText().toString());
				handler.postDelayed(new FinishRunnable(this), 500);
			} else {
				Log.e(tag, "showEndCallView()");
				setVoiceVisiable(View.GONE);
				endCallButton.setVisibility(View.GONE);
				pickCallButton.setVisibility(View.GONE);
				centerLayout.setVisibility(View.GONE);
				initHeader();
				handler.postDelayed(new CloseActivityRunnable(this), 2000);
			}
		}
	}
	
	/**
	 * 实现动画
	 * @param showImgvae
	 */
	private void animateTopLayout(boolean showImgvae){
		// moveTo is the shift that centres iconView in topLayout. With topLayout width 400, icon
		// width 80 and icon left 20, it is 200 - 40 - 20 = 140.
		View topLayout = findViewById(R.id.topLayout);
		//图片的位移距离
		int moveTo = (topLayout.getWidth() / 2 - iconView.getWidth() / 2 - iconView.getLeft());
		Log.i(tag, "excuteTopLayoutAnimation() -- moveTo:" + moveTo 
				+ ", ceter parent:" + (topLayout.getWidth() / 2 + topLayout.getLeft()) + ", child center:" + (iconView.getWidth() + iconView.getLeft()) 
				+ ",child width:" + iconView.getWidth() + ", child x:" + iconView.getLeft());
		VoiceVisibilityAnimatorListener listener = new VoiceVisibilityAnimatorListener(this, showImgvae);
		// true plays the reverse animation back to the icon's place and ignores moveTo. false
		// slides the icon by moveTo. The listener handles visibility once the animation ends.
		if (showImgvae) { //显示图标   不要在这里去显示,要结束时的回调接口才显示
			ViewAnimations.excuteTranslationXRotateYBackAnimation(iconView, listener);
		} else {
			ViewAnimations.excuteTranslationXRotateYAnimation(iconView, moveTo, listener);
		}
	}
	
	/**
	 * Switches from the ringing layout to the answered one. The answer button, title, silence
	 * button and quick-reply row are hidden, the timer row is shown, the end button slides left
	 * and the icon moves to the centre.
	 */
	private void showAnsweringView() {
		pickCallButton.setVisibility(View.INVISIBLE);
		findViewById(R.id.answerphone_bottom_call_info_time).setVisibility(View.VISIBLE);
		titleView.setVisibility(View.GONE);
		muteButton.setVisibility(View.GONE);
		sendMessageLayout.setVisibility(View.GONE);
		endCallButton.setVisibility(View.VISIBLE);
		
		findViewById(R.id.background_layout).setVisibility(View.INVISIBLE);
		
		//动画 向左侧结束排挤
		int moveTo = -getEndCallMoveTo();
		ViewAnimations.excuteTranslationXRotateYAnimation(endCallButton, moveTo, null);

		animateTopLayout(false);
		setTopLayoutVisiable(View.INVISIBLE);
	}

	HaoImageView iconView;
	TextView nameView;
	TextView addressView;
	TextView phoneNumberView;
	TextView markView;
	TextView titleView;
	Button muteButton;
	LinearLayout sendMessageLayout;
	RelativeLayout centerLayout;
	LockButton pickCallButton;
	LockButton endCallButton;
	ImageButton loudspeakerButton;
	ImageButton micNoVoiceButton;
	TextView companyNameView;
	TextView callTimeView;
	TextView pickCallTitleView;
	
	String tag = this.getClass().getSimpleName();
	
	/**
	 * Set from the "phone_state" argument, or -1 when there is none. create treats 2 and 3
	 * specially.
	 */
	int openState = -1;
	private int lastIndex = -1;
	private boolean flag = false;
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Caller of the main call. create replaces it with the argument entity or an empty
	 * ContactInfo, so it is non-null once create has run.
	 */
	ContactInfo shortcutEntity = null;
	/**
	 * Caller of the second call. create sets it to the same object as shortcutEntity when
	 * openState is 3, and onThirdPhoneCalling replaces it.
	 */
	ContactInfo thirdPartyEntity = null;
	/**
	 * 是否打开免提
	 */
	private boolean loudspeakerOn = false;
	/**
	 * 是否静音
	 */
	private boolean micMuted = false;
	/**
	 * AudioManager
	 */
	AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
	
	/**
	 * Parses through String.valueOf, so an Integer or a numeric String both work. It returns -1
	 * when the arguments or the key are missing. A non-numeric value makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	private int getOpenState() {
		return getArgs() == null || getArgs().get("phone_state") == null ? -1 : Integer.valueOf(String.valueOf(getArgs().get("phone_state")));
	}
	
	boolean isCalled = false;

	//通话计时器
	private CallTimerThread holdingTimer = null;
	
	/**
	 * Rebuilds the answered layout for the main call, for example after a second call ends. The
	 * mic and speaker state are reloaded from prefs into micMuted and loudspeakerOn.
	 */
	final void showOffhookView() {
		Log.i(tag, "showOfflookView() -- shortcutCallPhoneViewAdapterEntity:" + shortcutEntity);
		initData(shortcutEntity);
		showAnsweringView();
		//静音和排挤 免提
		setVoiceVisiable(View.VISIBLE);
		
		endCallButton.setVisibility(View.VISIBLE);
		endCallButton.set_always_show_arrow(false);
		endCallButton.set_left_arrow_show(true);
		endCallButton.set_right_arrow_show(true);
		findViewById(R.id.answerphone_mute_show_container_parent).setVisibility(View.GONE);
		
		//若是静音，则为选择器
		boolean b = AnswerPhonePrefs.getPhoneCallingLoudState("voice");
		micMuted = b;
		int resID1 = R.drawable.answerphone_mic_no_voice_pressed;
		findViewById(R.id.answerphone_mic_no_voice).setBackgroundResource(R.drawable.answerphone_mic_no_voice_selector);
		Log.i(tag, "showVoiceBackground() -- 默认返回:" + (false) + ",   b:" + b);
		if (!b) {
			resID1 = R.drawable.answerphone_mic_no_voice_selector;
			findViewById(R.id.answerphone_mic_no_voice).setBackgroundResource(R.drawable.answerphone_mic_no_voice_pressed);
		}
		findViewById(R.id.answerphone_mic_no_voice).setTag(resID1);
		int resID2 = R.drawable.answerphone_loudspeaker_selector;
		//若开启扬声器 ，则为点击
		b = AnswerPhonePrefs.getPhoneCallingLoudState("loud_speaker");
		loudspeakerOn = b;
		Log.i(tag, "showSpeakLouderBackground() -- 默认返回:" + (false) + ",   b:" + b);
		findViewById(R.id.answerphone_loudspeaker).setBackgroundResource(R.drawable.answerphone_loudspeaker_pressed);
		if (!b) {
			findViewById(R.id.answerphone_loudspeaker).setBackgroundResource(R.drawable.answerphone_loudspeaker_selector);
			resID2 = R.drawable.answerphone_loudspeaker_pressed;
		}
		findViewById(R.id.answerphone_loudspeaker).setTag(resID2);
	}
	
	/**
	 * Returns before create has bound the views. Otherwise the running timer is kept and the
	 * second caller's details are shown, with the answer, end and audio controls hidden.
	 */
	final void showThirdPhoneCallView() {
		if(nameView == null) {
			return;
		}
		startHoldingTimer();
		initData(thirdPartyEntity);
		animateTopLayout(true);
		findViewById(R.id.background_layout).setVisibility(View.INVISIBLE);
		pickCallButton.setVisibility(View.GONE);
		endCallButton.setVisibility(View.GONE);
		setVoiceVisiable(View.GONE);
		setTopLayoutVisiable(View.VISIBLE);
		findViewById(R.id.answerphone_bottom_call_info_time).setVisibility(View.GONE);
		titleView.setVisibility(View.VISIBLE);
	}

	/**
	 * 启动定时器
	 */
	private void startHoldingTimer() {
		if (holdingTimer == null) {
			holdingTimer = new CallTimerThread(this);
			holdingTimer.initTime(AnswerPhonePrefs.getAnswerPhoneTime());
			holdingTimer.start();
			Log.i(tag, "excuteAnswerPhoneAnimation() -- 创建通话计时器.....");
		}
		holdingTimer.setHoldingtimeTimerCallbackInterface(new TimeUpdateCallback(this));
	}
	
	/**
	 * 显示通话时长
	 * @param time
	 */
	void setCallTime(String time) {
		// Ignores a null time and calls made before create has bound callTimeView.
		if (time != null && callTimeView != null) {
			callTimeView.setText(time);
		}
	}
	
	final void showRingView2() {
		Log.i(tag, "showRingView() -- 显示来电响铃的界面.......");
		endCallButton.setVisibility(View.VISIBLE);
		pickCallButton.setVisibility(View.VISIBLE);
		// While ringing, only the end button's right arrow stays on. create turns it on, and the
		// answer button keeps its left arrow.
		endCallButton.set_left_arrow_show(false);
		findViewById(R.id.background_layout).setVisibility(View.VISIBLE);
		// The silence button shows while the call rings; answering hides it again.
		findViewById(R.id.answerphone_mute_show_container_parent).setVisibility(View.VISIBLE);
		// A true "mute" pref means the ringer was already silenced for this call. The container and
		// the mute button are disabled so a second tap cannot toggle the ringer back on.
		boolean b = AnswerPhonePrefs.getPhoneCallingLoudState("mute");
		// round_corner is the normal look. The pressed look shows only when the "mute" pref says
		// the ringer was already silenced.
		int resID1 = R.drawable.round_corner;
		if (b) {
			resID1 = R.drawable.answerphone_round_corner_pressed;
			findViewById(R.id.answerphone_mute_show_container).setEnabled(false);
			muteButton.setEnabled(false);
		}
		findViewById(R.id.answerphone_mute_show_container).setBackgroundResource(resID1);
	}
	
	final int[] getCenterLayoutPositions() {
		int[] xy = new int[2];
		// getLocationOnScreen fills xy with absolute screen coordinates, not coordinates relative
		// to the parent.
		centerLayout.getLocationOnScreen(xy); //获取在屏幕中的xy坐标
		Log.i(tag, "getCenterLayoutPositions() -- centerLayout x:" + xy[0] + ", centerLayout y:" + xy[1]);
		return xy;
	}
	
	/**
	 * 按中间布局的位置重新摆放接听和挂断按钮
	 */
	void resetLockButtonPosition() {
		int[] xy = getCenterLayoutPositions();
		Log.i(tag, "resetLockButtonPosition() -- x:" + xy[0] + ", y:" + xy[1]);
		int width = pickCallButton.getMeasuredWidth();
		int height = pickCallButton.getMeasuredHeight();
		Log.i(tag, "resetLockButtonPosition() -- width:" + width + ", pick_height:" + height);
		int margin = (int) getContext().getResources().getDimension(R.dimen.size_2dp);
		FrameLayout.LayoutParams pickParams = new FrameLayout.LayoutParams(pickCallButton.getMeasuredWidth(), pickCallButton.getMeasuredHeight());
		pickParams.leftMargin = xy[0] - (pickCallButton.getMeasuredWidth() - pickCallButton.getIconSrcWidth()) / 2 + margin;
		// Centres the button on centerLayout's middle height. It subtracts the button's own top
		// and this view's top and padding to turn screen y into a layout margin.
		pickParams.topMargin = xy[1] + centerLayout.getMeasuredHeight() / 2 - (width / 2 + pickCallButton.getTop()) - getPaddingTop() - getTop();
		Log.e(tag, "resetLockButtonPosition() -- topMargin:" + pickParams.topMargin + ", leftMargin:" + pickParams.leftMargin 
				+ ", this height:" + getMeasuredHeight() + ", this top:" + getTop() + ", paddingTop" + getPaddingTop());
		pickCallButton.setLayoutParams(pickParams);
		// Puts the end icon against centerLayout's right edge. With x 40, centre width 300, width
		// 120, icon 60 and margin 2, this gives 40 + 300 - 60 - 30 - 2 = 248.
		int endLeftMargin = xy[0] + centerLayout.getMeasuredWidth() - width / 2 - pickCallButton.getIconSrcWidth() / 2 - margin;
		int pickWidth = pickCallButton.getMeasuredWidth();
		FrameLayout.LayoutParams endParams = new FrameLayout.LayoutParams(pickCallButton.getMeasuredWidth(), pickCallButton.getMeasuredHeight());
		endParams.leftMargin = endLeftMargin;
		// Simplifies to y + centreHeight / 2 - width / 2 - paddingTop - top. It is the same as the
		// answer button's margin, except it does not subtract a button top.
		endParams.topMargin = xy[1] + (xy[1] + centerLayout.getMeasuredHeight() / 2) - (xy[1] + pickWidth / 2) - getPaddingTop() - getTop();
		endCallButton.setLayoutParams(endParams);
	}
	
	/**
	 * Distance from the answer button's left margin to the spot that centres the end button in
	 * centerLayout. Left 20, width 300, end width 120 and margin 12 give |20 + 150 - 60 - 12| =
	 * 98.
	 */
	private int getEndCallMoveTo() {
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pickCallButton.getLayoutParams();
		int moveTo = Math.abs(centerLayout.getLeft() + centerLayout.getWidth() / 2 - endCallButton.getWidth() / 2 - layoutParams.leftMargin);
		Log.i(tag, "getEndCallMoveTo() -- moveTo:" + moveTo + ", answerphone_end_call.getLeft():" + endCallButton.getLeft());
		return moveTo;
	}
	
	final void setLayoutProperty(View view) {
		view.setClickable(true);
	}
	
	/**
	 * Applies the mic mute and saves it as "voice", which showOffhookView reads back.
	 */
	private void setMicNoVoice(boolean muted) {
		audioManager.setMicrophoneMute(muted);
		AnswerPhonePrefs.setPhoneCallingLoudState("voice", muted);
	}
	
	/**
	 * 设置扬声器
	 * @param on
	 */
	private void setSpeakerphoneOn(boolean on) {
		if (on) {
			audioManager.setSpeakerphoneOn(true);
			// 为通话模式
			audioManager.setMode(AudioManager.MODE_IN_CALL);
		} else {
			audioManager.setSpeakerphoneOn(false);
			audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
			audioManager.setMode(AudioManager.MODE_NORMAL);
		}
		AnswerPhonePrefs.setPhoneCallingLoudState("loud_speaker", on);
	}
	
	/**
	 * 设置通话信息
	 * @param visiablity
	 */
	private void setTopLayoutVisiable(int visiablity) {
		findViewById(R.id.answerphone_top_right_info).setVisibility(visiablity);
	}
	
	/**
	 * 设置 静音 扬声器 排挤提示
	 * @param visiable
	 */
	final void setVoiceVisiable(int visiable) {
		// The log prints "gone" for any value other than VISIBLE, including INVISIBLE.
		Log.i(tag, "setVoiceVisiable() -- visiable:" + (visiable == View.VISIBLE ? "visiable" : "gone"));
		micNoVoiceButton.setVisibility(visiable);
		loudspeakerButton.setVisibility(visiable);
	}
	
	/**
	 * Puts the entity and type under the keys that create and getOpenState read, then opens this
	 * panel through the cover view.
	 */
	public static void startAnswerPhoneView(CoverPanelView coverView, ContactInfo shortcutCallPhoneViewAdapterEntity, int type) {
		Logger.e("startAnswerPhoneView() -- 打开拨打电话界面.. type:" + type);
		Hashtable<String, Object> args = new Hashtable<String, Object>();
		args.put("shortcut_callphone_entity", shortcutCallPhoneViewAdapterEntity);
		
		args.put("phone_state", type);
		coverView.startView(AnswerPhoneView.class, args);
	}
	
	/**
	 * 拨打参数中传入的电话
	 */
	void callPhone() {
		Hashtable args = getArgs();
		Logger.i("callPhone");
		if (args != null) {
			ContactInfo entity = (ContactInfo) args.get("shortcut_callphone_entity");
			Logger.i("callPhone() -- isCallPhone:" + entity.isCallPhone());
			if (entity.isCallPhone()) {
				String phonenumber = entity.getPhonenumber();
				String str = "name:" + entity.getName() + ",电话号码:" + phonenumber;
				Logger.i("callPhone() -- str:" + str);
				isCalled = true;
				CallHelper.sendCall(getContext(), phonenumber, new ResultToastListener(this));
			}
		}
	}

	/**
	 * Caller id from the latest onPhoneStateChanged. onUnlock passes it to answer or end the call.
	 */
	private int callIdInt = -1;
	/**
	 * Last action from onPhoneStateChanged. endCallView compares it with CALL_STATE_OFFHOOK.
	 */
	private int actionInt = -1;
	/**
	 * Returns when the entity is null or the views are not bound. Null name, address and number
	 * show the "unknown" strings, and a null mark shows as empty. The company view shows the name.
	 */
	public void initData(ContactInfo shortcutCallPhoneViewAdapterEntity) {
		Log.i(tag, "initData() -- entity:" + shortcutCallPhoneViewAdapterEntity);
		Log.i(tag, "initData() -- answerphone_name:" + nameView);
		
		if(shortcutCallPhoneViewAdapterEntity == null || nameView == null) {
			return;
		}
		
		Log.i(tag, "initData() -- location:" + shortcutCallPhoneViewAdapterEntity.getAddress() + ", 标记:" + shortcutCallPhoneViewAdapterEntity.getMark());
		
		if (shortcutCallPhoneViewAdapterEntity != null) {
			nameView.setText(shortcutCallPhoneViewAdapterEntity.getName() == null ? getContext().getString(R.string.answerphone_unkonw_name) : shortcutCallPhoneViewAdapterEntity.getName());
			addressView.setText(shortcutCallPhoneViewAdapterEntity.getAddress() == null ? getContext().getString(R.string.answerphone_unkonw_address) : shortcutCallPhoneViewAdapterEntity.getAddress());
			phoneNumberView.setText(shortcutCallPhoneViewAdapterEntity.getPhonenumber() == null ? getContext().getString(R.string.answerphone_unkonw_phonenumber) : shortcutCallPhoneViewAdapterEntity.getPhonenumber());
			markView.setText(shortcutCallPhoneViewAdapterEntity.getMark() == null ? "" : shortcutCallPhoneViewAdapterEntity.getMark());
			companyNameView.setText(shortcutCallPhoneViewAdapterEntity.getName() == null ? getContext().getString(R.string.answerphone_unkonw_name) : shortcutCallPhoneViewAdapterEntity.getName());
			// A bitmap carried by the entity wins. Otherwise ContactHelper looks up the head image
			// by phone number, with answerphone_head_icon as the default.
			if (shortcutCallPhoneViewAdapterEntity.getICON() != null) {
				iconView.setImageBitmap(shortcutCallPhoneViewAdapterEntity.getICON());
			} else {
				ContactHelper.showContactHead(getContext(), shortcutCallPhoneViewAdapterEntity.getPhonenumber(), iconView, R.drawable.answerphone_head_icon);
			}
		}
	}
	
	Handler handler = new TimeMessageHandler(this);

	@Override
	public void initHeader() {
		// Replaces the header_margin padding set in create with the status bar height.
		super.initHeader();
		setTopPadding((int) getResources().getDimension(R.dimen.home_rectangular_statusbar_height));
		setTitle(getResources().getString(R.string.answerphone_finish_title));//set title must after initHeader
	}

	@Override
	public void onClick(View view) {
		Log.i(tag, "onClick()");
		int resID1, resID2;
		switch (view.getId()) {
		// Silencing is one-way. The container background switches, the ringer is silenced, the
		// button is disabled, and "mute" is saved so showRingView2 keeps it disabled.
		case R.id.answerphone_mute: //静音
			Log.i(tag, "onClick() -- 静音免打扰....");
			resID1 = R.drawable.round_corner;
			resID2 = R.drawable.answerphone_round_corner_pressed;
			CoverImageUtils.setVieClickBackground(resID1, resID2, findViewById(R.id.answerphone_mute_show_container));
			toggleRingerMute2(getContext());
			view.setEnabled(false);
			AnswerPhonePrefs.setPhoneCallingLoudState("mute", true);
			break;
		case R.id.answerphone_send_message: //发送短信
			startView(QuickReplyView.class);
			break;
		case R.id.answerphone_mic_no_voice: //麦克风静音
			Log.i(tag, "onClick() -- 点击了麦克风静音");
			resID1 = R.drawable.answerphone_mic_no_voice_selector;
			resID2 = R.drawable.answerphone_mic_no_voice_pressed;
			CoverImageUtils.setVieClickBackground(resID1, resID2, view);
			//若是静音，则为选择器
			if (micMuted) {
				micMuted = false;
			} else {
				micMuted = true;
			}
			setMicNoVoice(micMuted);
			break;
		case R.id.answerphone_loudspeaker: //扬声器
			Log.i(tag, "onClick() -- 点击了扬声器按钮， tag:" + view.getTag() + ",resId1:2130837523,resID2:2130837522");
			resID1 = R.drawable.answerphone_loudspeaker_selector;
			resID2 = R.drawable.answerphone_loudspeaker_pressed;
			CoverImageUtils.setVieClickBackground(resID1, resID2, view);
			// loudspeakerOn flips the same way, and setSpeakerphoneOn applies and saves it.
			if (!loudspeakerOn) {
				loudspeakerOn = true;
			} else {
				loudspeakerOn = false;
			}
			setSpeakerphoneOn(loudspeakerOn);
			break;
		default:
			Toast.makeText(getContext(), "你点了其他按钮", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	public void onCreate(Context context) {
		Log.i(tag, "onCreate()");
		// The setup work is posted to the handler instead of being run inside onCreate.
		handler.post(new CallViewRunnable(this));
	}
	
	/**
	 * 初始化界面控件和数据
	 */
	void create() {
		Log.i(tag, "create()");
		setTopPadding((int) getResources().getDimension(R.dimen.header_margin));
		iconView = (HaoImageView) findViewById(R.id.answerphone_icon);
		nameView = (TextView) findViewById(R.id.answerphone_name);
		addressView = (TextView) findViewById(R.id.answerphone_address);
		phoneNumberView = (TextView) findViewById(R.id.answerphone_phonenumber);
		markView = (TextView) findViewById(R.id.answerphone_mark);
		titleView = (TextView) findViewById(R.id.answerphone_title);
		pickCallTitleView = (TextView) findViewById(R.id.answerphone_text_50_pickcall_title);
		pickCallTitleView.setVisibility(View.GONE);
		muteButton = (Button) findViewById(R.id.answerphone_mute);
		findViewById(R.id.answerphone_mute_show_container_parent).setVisibility(View.GONE);
		sendMessageLayout = (LinearLayout) findViewById(R.id.answerphone_send_message);
		centerLayout = (RelativeLayout) findViewById(R.id.centerLayout);
		pickCallButton = (LockButton) findViewById(R.id.answerphone_pick_call);
		endCallButton = (LockButton) findViewById(R.id.answerphone_end_call);
		// In state 2 both slide buttons keep their arrows showing.
		if (openState == 2) {
			pickCallButton.set_always_show_arrow(true);
			endCallButton.set_always_show_arrow(true);
		}
		micNoVoiceButton = (ImageButton) findViewById(R.id.answerphone_mic_no_voice);
		loudspeakerButton = (ImageButton) findViewById(R.id.answerphone_loudspeaker);
		companyNameView = (TextView) findViewById(R.id.answerphone_company_name);
		callTimeView = (TextView) findViewById(R.id.answerphone_call_time);
		pickCallButton.setOnLockEventListener(this);
		endCallButton.setOnLockEventListener(this);
		pickCallButton.set_left_arrow_show(true);
		endCallButton.set_right_arrow_show(true);
		muteButton.setOnClickListener(this);
		sendMessageLayout.setOnClickListener(this);
		setLayoutProperty(muteButton);
		setLayoutProperty(sendMessageLayout);
		micNoVoiceButton.setOnClickListener(this);
		loudspeakerButton.setOnClickListener(this);
		imageLoader = CacheUtils.getInstance(getContext());
		shortcutEntity = new ContactInfo();
		if (getArgs() != null && getArgs().get("shortcut_callphone_entity") != null) {
			shortcutEntity = (ContactInfo) getArgs().get("shortcut_callphone_entity");
		}
		shortcutEntity.setContext(getContext());
		// mark holds whatever onRemoteNumberInfo last stored, or null if that has not run yet.
		shortcutEntity.setMark(mark);
		// In state 3 the argument entity is also the second caller, so updates to either field
		// reach the same object.
		if (openState == 3) {
			thirdPartyEntity = shortcutEntity;
		}
		if (shortcutEntity != null) {
			Log.i(tag, "create() -- location:" + shortcutEntity.getAddress());
		}
		Log.i(tag, "create() -- shortcutCallPhoneViewAdapterEntity:" + shortcutEntity);
		initData(shortcutEntity);
		Log.i(tag, "applyBlur()");
		// The pre-draw listener gets the bound views with measured sizes.
		getViewTreeObserver().addOnPreDrawListener(new CallPreDrawListener(this));
	}
	
	@Override
	public void onDestory() {
		Log.i(tag, "onDestory() -- 通话界面退出...关闭计时器....");
		if (holdingTimer != null) {
			holdingTimer.running = false;
		}
		holdingTimer = null;
		stopSensorService(false);
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onRestart() {
		Log.i(tag, "onRestart");
	}

	@Override
	public void onUnlock(LockButton v) {
		switch (v.getId()) {
		case R.id.answerphone_pick_call: //接电话
			endCallButton.set_always_show_arrow(false);
			endCallButton.set_left_arrow_show(true);
			endCallButton.set_right_arrow_show(true);
			findViewById(R.id.answerphone_mute_show_container_parent).setVisibility(View.GONE);
			titleView.setVisibility(View.VISIBLE);
			showAnsweringView();
			Logger.i("开始接电话....");
			isCalled = true;
			CallHelper.answerRingingCall(getContext(), callIdInt);
			break;
		case R.id.answerphone_end_call: //结束电话

			CallHelper.endCall(getContext(), callIdInt);
			Bundle args = new Bundle();
			args.putString("toClazz", RectangularCoverView.class.getName());
			args.putInt("state", 0);
			setResult(args);
			endCallView();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected final void onResult(Bundle args) {
		super.onResult(args);
		if (args != null) {
			String message = args.getString("message");
			Toast.makeText(getContext(), "返回的结果是:" + message, Toast.LENGTH_SHORT).show();
		}
	}


	@Override
	public void onPhoneStateChanged(int callerId, String phoneNumber, int action, int state, Bitmap bm, String name, String location) {
		Log.e(tag, "onPhoneStateChanged() -- 接电话界面:" + action + ", state:" + state + ",name:" + name + ", location:" + location);
		callIdInt = callerId;
		if (shortcutEntity != null) {
			if (state != 3 && state != 4) {
				shortcutEntity.setName(name);
				if (DeviceUtils.isChinaLocal(getContext())) { //国内的显示 归属地
					shortcutEntity.setAddress(location);
				} else {
					shortcutEntity.setAddress("");
				}
			}
		}
		actionInt = action;
		switch (state) {
		case 2: //来电响铃中
			// A ringing event before create has run is ignored.
			if( endCallButton != null) {
				Log.i(tag, "onPhoneStateChanged() -- RINGING 马上调用initData");
				showRingView2();
				initData(shortcutEntity);
			}
			break;
		// Marks the call as connected, refreshes the caller details and starts the timer, or
		// re-attaches its callback if it already runs.
		case 1:  //接电话中
			isCalled = true;
			actionInt = action;
			Log.i(tag, "onPhoneStateChanged() --OFFHOOK  马上调用initData, mAction:" + actionInt);
			initData(shortcutEntity);
			startHoldingTimer();
			break;
		// The call has ended. The end view is built first, while actionInt and shortcutEntity
		// still describe the finished call. Then the audio prefs are reset so the next call starts
		// with the speaker off, the microphone on and the mute button enabled.
		case 0: //空闲中
			Log.e(tag, "onPhoneStateChanged() -- 挂断电话界面");
			endCallView();
			setSpeakerphoneOn(false);
			setMicNoVoice(false);
			AnswerPhonePrefs.setPhoneCallingLoudState("mute", false);
			// Only runs if this class silenced the ringer, so the shared saved mode is restored
			// once and reset to -1.
			if(savedRingerMode != -1) { //来电界面需要解除免打扰
				toggleRingerMute2(getContext());
			}
			// Uses the delayed stop here, while onDestory stops the sensor service at once.
			stopSensorService(true);
			break;
		case 3: //第三方来电中  
			// The second caller gets no bitmap and no company name from this path.
			onThirdPhoneCalling(phoneNumber, name, location, null, null);
			break;
		case 4: //第三方通话结束
			onThirdPhoneCallFinish();
			break;
		default:
			break;
		}
	}
	
	private String phoneNumber;
	private String numberType;
	String mark;
	private String address;
	private String fromSource;
	/**
	 * Stores every field, and create later uses mark. The entity whose number matches is updated
	 * and redrawn. If both match, the second caller is drawn because it is checked last. If
	 * neither matches, initData gets null and draws nothing.
	 */
	@Override
	public void onRemoteNumberInfo(String phoneNumber, String numberType,
			String mark, String address, String fromSource) {
		ContactInfo entity = null;
		this.phoneNumber = phoneNumber;
		this.numberType = numberType;
		this.mark = mark;
		this.address = address;
		this.fromSource = fromSource;
		Log.i(tag, "onRemoteNumberInfo() -- result:" + mark + ", type:" + numberType + ", from:" + fromSource);
		if (shortcutEntity != null) {
			if(shortcutEntity.getPhonenumber() != null && shortcutEntity.getPhonenumber().equals(phoneNumber)) {
				shortcutEntity.setAddress(address);
				shortcutEntity.setMark(mark);
				entity = shortcutEntity;
			}
			if (thirdPartyEntity != null && thirdPartyEntity.getPhonenumber() != null && thirdPartyEntity.getPhonenumber().equals(phoneNumber)) {
				thirdPartyEntity.setAddress(address);
				entity = thirdPartyEntity;
				thirdPartyEntity.setMark(mark);
			}
		}
		Log.i(tag, "onRemoteNumberInfo() -- 马上调用initData -- location:" + address);
		initData(entity);
	}
	
	/**
	 * Builds a new ContactInfo for each second call, so details from an earlier second call are
	 * not kept.
	 */
	public void onThirdPhoneCalling(String phoneNumber, String name, String location, Bitmap bm, String companyName) {
		thirdPartyEntity = new ContactInfo();
		thirdPartyEntity.setPhonenumber(phoneNumber);
		thirdPartyEntity.setICON(bm);
		thirdPartyEntity.setAddress(location);
		thirdPartyEntity.setName(name);
		thirdPartyEntity.setCompanyName(companyName);
		showThirdPhoneCallView();
	}

	/**
	 * Returns to the main call's answered layout, restoring its caller and audio toggles.
	 */
	public void onThirdPhoneCallFinish() {
		showOffhookView();
	}
	
	
}
