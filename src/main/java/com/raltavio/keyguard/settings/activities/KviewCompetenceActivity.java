/*
 * Guides the user to a permission setting. Tapping the button shows a half-transparent full-screen
 * tip window and opens a fixed security-center activity in another package. tipShown ties the two
 * together: onClick sets it, a failed launch removes the tip and clears it at once, and otherwise
 * onResume removes the tip and clears it when the user comes back.
 */
package com.raltavio.keyguard.settings.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.ToastUtils;

public class KviewCompetenceActivity extends BaseActivity implements View.OnClickListener {
	private String tag = "KviewCompetenceActivity";
	/**
	 * Package and activity class of the external screen launched from onClick.
	 */
	private final String securityPackage = "com.aliyun.SecurityCenter";
	private final String securityActivity = "com.aliyun.SecurityCenter.ui.SecurityCenterActivity";
	private WindowManager windowManager;
	private View      tipView;
	private boolean   tipShown = false;
	private Button    setButton;
	
	public static void startActivity(Context paramContext) {
		Intent intent = new Intent();
		intent.setClass(paramContext, KviewCompetenceActivity.class);
		paramContext.startActivity(intent);
	}
	
	/**
	 * Builds fresh params on each call. Alpha 0.5 makes the whole window half transparent even
	 * though the format is opaque, and keep-screen-on holds while the tip is attached.
	 */
	public WindowManager.LayoutParams getDisplayParams() {
		WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
		localLayoutParams.type = WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG;
		localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_FULLSCREEN
		        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		localLayoutParams.format = PixelFormat.OPAQUE;
		localLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		localLayoutParams.gravity = (Gravity.START | Gravity.TOP);
		localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		localLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		localLayoutParams.alpha = 0.5F;
		return localLayoutParams;
	}

	/** 
	 * 初始化头部，取消事件 
	 */
	@Override
	protected final void initHeader() {
		super.initHeader();
		this.setLeftButton(new CompetenceCloseClickListener(this));
		this.setHeaderTitle("权限设置");
	}
	
	@Override
	public void onClick(View v) {
		tipShown = true;
		windowManager = (WindowManager) getApplication().getApplicationContext().getSystemService("window");
		WindowManager.LayoutParams localLayoutParams = getDisplayParams();
		this.tipView = LayoutInflater.from(this).inflate(R.layout.square_competence_tip_view, null);
		if ((this.tipView != null) && (this.tipView.getParent() != null)) {
			this.windowManager.removeViewImmediate(this.tipView);
		}
		Log.i(tag, "init() -- 开始往windowManager中填装浮窗...");
		// The tip is added before the launch, so it is already showing when the external screen
		// opens.
		this.windowManager.addView(this.tipView, localLayoutParams);
		ComponentName localComponentName = new ComponentName(securityPackage, securityActivity);
		Intent localIntent = new Intent();
		localIntent.setComponent(localComponentName);
		localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// If the launch throws, the tip is removed and tipShown is reset here, and the
			// exception message is shown in a toast.
			startActivity(localIntent);
		} catch (SecurityException e) {
			this.windowManager.removeViewImmediate(this.tipView);
			tipShown = false;
			ToastUtils.show(this, e.getMessage());
			e.printStackTrace();
		} catch (Exception e1){
			this.windowManager.removeViewImmediate(this.tipView);
			tipShown = false;
			ToastUtils.show(this, e1.getMessage());
		    e1.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.square_competence_view);
		setButton = (Button) findViewById(R.id.btn_competence_set);
		setButton.setOnClickListener(this);
		initHeader();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Sets a fixed Chinese label each time the screen pauses, such as when the external screen
		// opens.
		setButton.setText("立即体验");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs when the user returns from the external screen; the parent check skips removal if
		// the tip is no longer attached.
		if (tipShown) {
			if ((this.tipView != null) && (this.tipView.getParent() != null)) {
				this.windowManager.removeViewImmediate(this.tipView);
			}
			tipShown = false;
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
}
