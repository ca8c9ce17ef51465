/*
 * Lets the user register by scanning a QR code or by typing a code. onCreate wires the Scanner
 * into the capture layout and creates an AuthPlug whose result goes to RegisterResultCallback. It
 * also hooks the edit field, the layout and the commit button to listener classes in this package.
 * A commit passes through handleCommitClick, which rejects an empty field, then submitRegistCode,
 * which shows a progress dialog and sends the code. The static helpers take the activity as a
 * parameter so those listeners can drive it. At most one alert dialog and one progress dialog are
 * held at a time, and each field is set to null when its dialog is dismissed.
 */
package com.raltavio.keyguard.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cc.pelbedor.kview.oem.nillkin.R;
import cc.pelbedor.plugs.auth.AuthPlug;
import cc.pelbedor.plugs.qrscanner.Scanner;

import com.raltavio.common.config.CoverLauncher;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.view.dialog.KContentDialog;
import com.raltavio.common.view.dialog.KDialog2;
import com.raltavio.keyguard.settings.compose.SelectWindowActivity;
import com.raltavio.keyguard.settings.widgets.VersionUpdateDialog;

public class RegisterActivity extends Activity{

	Scanner scanner;
	Vibrator vibrator;
	View scanPanel;
	View previewMask;
	private View captureContainer;
	EditText registCodeEdit;

	private Button commitButton;
	AuthPlug registRequest;

	/**
	 * Starts false; markRegistered sets it to true.
	 */
	boolean registered = false;

	VersionUpdateDialog progressDialog = null;
	/**
	 * Dismisses and forgets the current progress dialog. With none open it does nothing.
	 */
	final void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	KDialog2 alertDialog = null;

	/**
	 * Any open alert is closed first, so the new one replaces it. btnLabel and listener2 go to the
	 * right button, btn2Label and listener1 to the left, and a null label leaves that button out.
	 */
	final void showAlertDialog(String message, String btnLabel, String btn2Label, View.OnClickListener listener2, View.OnClickListener listener1) {
		dismissAlertDialog();
		alertDialog = new KContentDialog(this);
		alertDialog.setDialogGravity(Gravity.CENTER);
		alertDialog.setContent(message);
		alertDialog.setKDialogWidthHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		if (btnLabel != null)
			alertDialog.setRightButton(btnLabel, listener2);
		if (btn2Label != null)
			alertDialog.setLeftButton(btn2Label, listener1);

		alertDialog.show();
	}

	final void dismissAlertDialog() {
		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}
	}

	/** Shows a message with cancel and rescan buttons. */
	static void showScanResultDialog(RegisterActivity activity, String message) {
		// The cancel label goes to the right button with RegisterScanClickListener, and the rescan
		// label goes to the left with RegisterRescanClickListener.
		activity.showAlertDialog(message, activity.getString(R.string.label_cancel), activity.getString(R.string.scan_regist_rescan),
				new RegisterScanClickListener(activity), new RegisterRescanClickListener(activity));
		// Depends on showAlertDialog having just assigned alertDialog. Touches outside do not
		// close it, and every dismissal reaches RegisterDismissListener.
		activity.alertDialog.setCanceledOnTouchOutside(false);
		activity.alertDialog.setOnDismissListener(new RegisterDismissListener(activity));
	}

	/**
	 * Always returns true after setting the flag.
	 */
	static boolean markRegistered(RegisterActivity activity) {
		activity.registered = true;
		return true;
	}

	/**
	 * The commit button: an empty code is caught here, before anything is sent.
	 */
	static void handleCommitClick(RegisterActivity activity) {
		// length() counts the entered characters, so any non-empty text passes, even text made
		// only of spaces.
		if (activity.registCodeEdit.length() == 0) {
			activity.registCodeEdit.setError(activity.getString(R.string.regist_code_hint));
			return;
		}
		submitRegistCode(activity);
	}

	/** Shows the progress dialog and sends the entered registration code. */
	static void submitRegistCode(RegisterActivity activity) {
		// Logs only the length of the code, not its text.
		Logger.d("RAText:" + activity.registCodeEdit.length());
		// Any earlier progress dialog is closed before the new one replaces it.
		activity.dismissProgressDialog();
		activity.progressDialog = new VersionUpdateDialog(activity);
		activity.progressDialog.showProgressContainer(true);
		// Touches outside do not close the progress dialog while the request runs.
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.setProgressContent(activity.getString(R.string.scan_regist_request));
		activity.progressDialog.show();
		// The code goes to the same AuthPlug created in onCreate, whose callback receives the
		// result.
		activity.registRequest.SetData(activity.registCodeEdit.getText().toString());
		activity.registRequest.Do();
	}

	static void openSelectWindow(RegisterActivity activity) {
		SelectWindowActivity.startActivity(activity);
	}

	static void openMain(RegisterActivity activity) {
		CoverLauncher.openMainActivity(activity);
	}

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, RegisterActivity.class));
	}

	/**
	 * Maps an AuthPlug result code to a message. -1 means no network, and each listed positive and
	 * negative code has its own string. Any other code, for example 42, uses register_msg_error
	 * formatted with that number.
	 */
	public String getRetDescription(int code) {
		String info;
		switch (code) {
			case -1:
				info = getString(R.string.scan_regist_failed_no_network);
				break;
			case 10000:
				info = getString(R.string.register_msg_10000);
				break;
			case 10001:
				info = getString(R.string.register_msg_10001);
				break;
			case 10002:
				info = getString(R.string.register_msg_10002);
				break;
			case -10000:
				info = getString(R.string.register_msg__10000);
				break;
			case -10001:
				info = getString(R.string.register_msg__10001);
				break;
			case -10002:
				info = getString(R.string.register_msg__10002);
				break;
			case -10003:
				info = getString(R.string.register_msg__10003);
				break;
			case -10004:
				info = getString(R.string.register_msg__10004);
				break;
			case -10005:
				info = getString(R.string.register_msg__10005);
				break;
			case -10010:
				info = getString(R.string.register_msg__10010);
				break;
			case -10021:
				info = getString(R.string.register_msg__10021);
				break;
			case -10022:
				info = getString(R.string.register_msg__10022);
				break;
			default:
				info = getString(R.string.register_msg_error, code);
				break;
		}
		return info;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_scan);

		captureContainer = findViewById(R.id.capture_containter);
		registCodeEdit = (EditText) findViewById(R.id.capture_edittext_regist_code);
		commitButton = (Button) findViewById(R.id.capture_button_regist_commit);

		vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);

		registCodeEdit.setTransformationMethod(new RegisterPasswordTransformer(this));
		registCodeEdit.setOnTouchListener(new RegisterTouchListener(this));

		// The request object and its callback are made once here and reused by every submit.
		registRequest = new AuthPlug(this);
		registRequest.SetCallBack(new RegisterResultCallback(this));
		scanner = new Scanner();

		scanner.setScanListener(new QrScanResultListener(this));
		// The scanner receives the capture container and the ids of the preview and crop views
		// inside it.
		scanner.onCreate(captureContainer, R.id.capture_preview, R.id.capture_crop_layout);
		scanPanel = findViewById(R.id.panel_scan);
		previewMask = findViewById(R.id.prevView_mask);
		findViewById(R.id.capture_containter).addOnLayoutChangeListener(new RegisterLayoutChangeListener(this));
		commitButton.setOnClickListener(new RegisterClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and replaced by a confirmation dialog, so this key never closes the
		// activity directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			String okLabel = getString(R.string.label_cancel);
			String cancelLabel = getString(R.string.label_ok);
			View.OnClickListener listener2 = new RegisterBackClickListener(this);
			View.OnClickListener listener1 = new RegisterExitClickListener(this);
			// The cancel label and RegisterBackClickListener go to the right button, and the ok
			// label and RegisterExitClickListener go to the left.
			showAlertDialog(getString(R.string.scan_regist_back_alert_title), okLabel, cancelLabel, listener2, listener1);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
