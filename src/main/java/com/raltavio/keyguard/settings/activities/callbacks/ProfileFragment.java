/*
 * Shows and edits the user profile. Name, phone and email come from a cached or fetched profile,
 * while the registration code and date come from AuthPlug or the stored install time. onClick
 * validates a commit, and postUserInfo packs it into one URL-encoded JSON parameter and queues
 * SubmitUserInfoTask on requestHandler. HeadUploadTask and ProfileFetchTask apply the replies
 * through the shared fields userInfo, headName, committing and uploadingHead. committing blocks a
 * second commit until a reply arrives, and uploadingHead marks the avatar step so its reply
 * triggers a resubmit.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;
import cc.pelbedor.plugs.auth.AuthPlug;

import com.raltavio.common.storage.AppConfig;
import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.utils.CacheUtils;
import com.raltavio.common.utils.DeviceUtils;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.TimeUtils;
import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.utils.http.CacheUtil;
import com.raltavio.common.utils.http.HttpCallback;
import android.text.TextUtils;
import com.raltavio.common.utils.http.parser.JacksonUtils;
import com.raltavio.common.view.CircleImageView;
import com.raltavio.keyguard.cover.api.ApiUrls;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;
import com.raltavio.keyguard.settings.activities.entity.UserInfoEntity;
import com.raltavio.keyguard.settings.widgets.ImagePickerDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class ProfileFragment extends BackListener implements View.OnClickListener {
	private com.raltavio.keyguard.settings.AppSettings settingsStore;
	private CircleImageView avatarView;
	private EditText nameEdit;// 用户名
	private EditText phoneEdit;// 电话,可以是手机号码,也可以是电话机号码
	private EditText emailEdit;// 电子邮箱
	private EditText registCodeEdit;// 注册码
	private EditText registDateEdit;// 注册时间
	private RelativeLayout registCodeLayout;
	private Button commitButton;
	/**
	 * Used as the Log tag by this fragment's reply tasks.
	 */
	String logTag = getClass().getSimpleName();
	UserInfoEntity userInfo = null;// 缓存用户信息
	private UserInfoEntity pendingUserInfo = null;// 待提交用户信息
	/**
	 * Rebuilt by postUserInfo on each submit; after a successful encode it holds only the single
	 * "data" entry.
	 */
	Map params = null;
	/**
	 * Stored avatar file name. It is set from the cached or fetched profile and from an avatar
	 * reply, and copied into each new commit.
	 */
	String headName = "";
	/**
	 * Read in onActivityCreated and null before that, so refreshUserInfo and commits depend on
	 * that order.
	 */
	private String deviceImei;
	/**
	 * 注册码与注册时间的来源
	 */
	private AuthPlug authPlug;
	/**
	 * True from a commit's submit until HeadUploadTask clears it.
	 */
	boolean committing = false;
	/**
	 * Created on the first avatar tap and reused after that.
	 */
	ImagePickerDialog photoDialog = null;
	public AdapterView.OnItemClickListener photoItemClickListener = new PhotoItemClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.settingsStore = com.raltavio.keyguard.settings.AppSettings.load(getActivity());
		this.authPlug = new AuthPlug(getActivity());
		// 读取配置值, 确保配置类已初始化
			String QQShareAppID = AppConfig.QQ_SHARE_APP_ID;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.setting_mine, container, false);
		this.avatarView = (CircleImageView) view.findViewById(R.id.setting_mine_image_take_photo);
		this.registCodeLayout =  (RelativeLayout) view.findViewById(R.id.relay_mine_regist_code);
		this.nameEdit = (EditText) view.findViewById(R.id.setting_mine_editext_name);
		this.phoneEdit = (EditText) view.findViewById(R.id.setting_mine_editext_phone);
		this.emailEdit = (EditText) view.findViewById(R.id.setting_mine_editext_email);
		this.registDateEdit = (EditText) view.findViewById(R.id.setting_mine_editext_regist_date);
		this.registCodeEdit = (EditText) view.findViewById(R.id.setting_mine_editext_regist_code);
		this.commitButton = (Button) view.findViewById(R.id.setting_mine_button_commit);
		this.registCodeEdit.setText(this.authPlug.getSN());
		long get_app_install_time = com.raltavio.keyguard.settings.AppSettings.load(getActivity()).get_app_install_time();
		// With no AuthPlug time, the stored install time is shown, or on first visit now is
		// recorded as the install time. Install time is in milliseconds and divided by 1000 (5000
		// becomes 5), while getRegisterTime goes to the formatter unchanged.
		if (this.authPlug.getRegisterTime() == 0) {
			if (get_app_install_time != 0) {
				this.registDateEdit.setText(TimeUtils.secondFomatTime(get_app_install_time / 1000));
			
			} else {
				this.registDateEdit.setText(TimeUtils.secondFomatTime(System.currentTimeMillis() / 1000));
				com.raltavio.keyguard.settings.AppSettings.load(getActivity()).set_app_install_time(
						System.currentTimeMillis());
			}
		} else {
			this.registDateEdit.setText(TimeUtils.secondFomatTime(this.authPlug
					.getRegisterTime()));
		}
		this.commitButton.setOnClickListener(this);
		this.avatarView.setOnClickListener(this);
		// Cover type 4 hides the registration-code row; INVISIBLE keeps its space in the layout.
		if(CoverHelper.getCoverType() == 4){
			this.registCodeLayout.setVisibility(View.INVISIBLE);
		}
		return view;
		
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must come before refreshUserInfo, which uses the IMEI for both the cache key and the
		// fetch.
		deviceImei = DeviceUtils.getDeviceImei(getActivity());
		refreshUserInfo();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
	}

	/**
	 * Serialises seven profile fields to JSON, URL-encodes the whole string as UTF-8, replaces
	 * params with one "data" entry and queues SubmitUserInfoTask with fileName. A plain save
	 * passes an empty fileName, and the avatar step passes the image path. If encoding throws,
	 * nothing is queued.
	 */
	void postUserInfo(UserInfoEntity userInfo, String fileName) {
		params = new HashMap();
		params.put("i", userInfo.getI()); // 设备ID
		params.put("d", userInfo.getD()); // 头像文件名称
		Logger.i("----head name:" + headName);
		params.put("n", userInfo.getN()); // 用户名
		params.put("m", userInfo.getM()); // 电话号码
		params.put("e", userInfo.getE()); // 邮箱
		params.put("a", userInfo.getA()); // 注册时间
		params.put("r", userInfo.getR()); // 注册码
		String data = JacksonUtils.shareJacksonUtils().parseObj2Json(params);
		try {
			// Encodes the entire JSON text, e.g. {"n":"a b"} becomes %7B%22n%22%3A%22a+b%22%7D.
			data = URLEncoder.encode(data, "UTF-8"); // 整体url编码
			params.clear();
			params.put("data", data);
			requestHandler.post(new SubmitUserInfoTask(this,fileName));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.i("onActivityResult -- requestCode:" + requestCode);
		
	}

	private Uri cameraUri = null;
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// The dialog is reused across taps; its item listener only closes it.
		case R.id.setting_mine_image_take_photo:
			if (photoDialog == null) {
				photoDialog = new ImagePickerDialog(getActivity(), R.style.theme_dialog);
			}
			photoDialog.setTitle(R.string.setting_dilog_title_head);
			photoDialog.show();
			photoDialog.setOnItemClickListener(photoItemClickListener);

			break;
		case R.id.setting_mine_button_commit:
			// A commit still waiting for its reply makes further taps do nothing.
			if (committing) {
				return;
			}
			// Reset so that any failed check below leaves it null and returns before anything is
			// sent.
			pendingUserInfo = null;
			String name = this.nameEdit.getText().toString();
			// Checks run in the order name, phone, email, and the first failure shows its toast
			// and stops. The phone must be non-empty and pass the fixed-line or the mobile check;
			// the email must be non-empty and pass the email check.
			if (TextUtils.isEmpty(name)) {
				CustomToast.makeText(getActivity(),
						getActivity().getResources().getString(R.string.setting_mine_correct_name),
						Toast.LENGTH_SHORT).show();
			} else {
				String phone = this.phoneEdit.getText().toString();
				if (!TextUtils.isEmpty(phone)
						&& (CallHelper.isPhone(phone) || CallHelper
								.isMobile(phone))) {
					String email = this.emailEdit.getText().toString();
					if (!TextUtils.isEmpty(email) && CallHelper.isEmail(email)) {
						// Built from the form plus the device id, the current avatar name and
						// AuthPlug data. The cached userInfo stays untouched until a reply
						// replaces it.
						pendingUserInfo = new UserInfoEntity();
						pendingUserInfo.setI(deviceImei);
						pendingUserInfo.setE(email);
						pendingUserInfo.setD(headName);
						pendingUserInfo.setN(name);
						pendingUserInfo.setM(phone);
						pendingUserInfo.setA(this.authPlug.getRegisterTime());
						pendingUserInfo.setR(this.authPlug.getSN());
					} else {
						CustomToast.makeText(
								getActivity(),
								getActivity().getResources().getString(R.string.setting_mine_correct_email),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					CustomToast.makeText(
							getActivity(),
							getActivity().getResources().getString(R.string.setting_mine_correct_phone),
							Toast.LENGTH_SHORT).show();
				}
			}
			committing = false;
			if (pendingUserInfo == null) {
				committing = false;
				return;
			}
			// Drops everything queued on requestHandler, so a pending query or avatar step cannot
			// run after this commit.
			requestHandler.removeCallbacksAndMessages(null);
			// Cleared because any pending avatar step was just dropped, so this reply is handled
			// as a plain save.
			uploadingHead = false;
			committing = true;
			postUserInfo(pendingUserInfo, "");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Set by uploadHead and cleared by HeadUploadTask; it selects which branch that task takes.
	 */
	boolean uploadingHead;
	
	public static int maxImageWidth = 400;
	public static int maxImageHeight = 400;
	/**
	 * 用户信息提交回调
	 */
	HttpCallback headUploadCallback = new HeadUploadCallback(this);
	/**
	 * 用户信息请求回调
	 */
	HttpCallback profileFetchCallback = new ProfileFetchCallback(this);
	
	/**
	 * With no profile in memory, it shows the cached copy keyed by the query URL for this device
	 * and queues QueryUserInfoTask to fetch a fresh one. With a profile in memory, it saves that
	 * profile to the same cache instead. A fetch reply sets userInfo and calls back here through
	 * the save branch, so a fetched profile is cached and then shown.
	 */
	final void refreshUserInfo() {
		if (userInfo == null) {
			userInfo = (UserInfoEntity) CacheUtil.readCache(ApiUrls.queryUserInfo(deviceImei));
			if (userInfo != null) {
				headName = userInfo.getD();
			}

			String imei = deviceImei;
			requestHandler.post(new QueryUserInfoTask(this,imei));
		} else {
			try {
				Logger.i("sava head name:" + userInfo.getD());
				CacheUtil.saveCache(userInfo, ApiUrls.queryUserInfo(deviceImei));
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		// Any profile present now fills the form and resyncs headName with its avatar name.
		if (userInfo != null) {
			headName = userInfo.getD();
			nameEdit.setText(userInfo.getN());
			phoneEdit.setText(userInfo.getM());
			emailEdit.setText(userInfo.getE());

			// A null or empty avatar name skips loading, and the view keeps its own image.
			if (userInfo.getD() != null && !userInfo.getD().equals("")) {
				CacheUtils.getInstance(getActivity()).displayImage(
						ApiUrls.getUserHead(userInfo.getD()), avatarView, displayOptions);
			}
		}
		
	}
	
	/**
	 * Avatar load options: EXIF-aware, RGB_565 at two bytes per pixel instead of four for
	 * ARGB_8888, cached in memory and on disk, with the take-photo image for an empty URL or a
	 * failed load.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
	.cacheInMemory(true).cacheOnDisk(true)
	.showImageForEmptyUri(R.drawable.setting_mine_take_photo_selector)
	.showImageOnFail(R.drawable.setting_mine_take_photo_selector).build();



	/**
	 * Starts the avatar step: it makes sure a profile with a device id exists, sets uploadingHead
	 * and submits with the image path as fileName. HeadUploadTask then stores the returned name
	 * and submits the profile again.
	 */
	public void uploadHead(String path) {
		if (userInfo == null) {
			userInfo = new UserInfoEntity();
		}
		// A missing or empty id is filled in so the submit carries this device's id.
		if (this.userInfo.getI() == null || this.userInfo.getI().equals("")) {
			this.userInfo.setI(deviceImei);
		}
		uploadingHead = true;
		postUserInfo(userInfo, path);
	}
	
}
