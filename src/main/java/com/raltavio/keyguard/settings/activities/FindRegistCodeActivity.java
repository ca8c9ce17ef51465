/*
 * Requests a registration code for the address typed into the form. The OK button validates the
 * address with CallHelper and sends RegistCodeApi.findRegistCode only when no earlier request is
 * outstanding. The response goes to requestCallback, and markRequestEnded reopens the guard.
 */
package com.raltavio.keyguard.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.utils.http.HttpCallback;
import com.raltavio.keyguard.cover.api.RegistCodeApi;

/**
 * 手机获取注册码
 */
public class FindRegistCodeActivity extends BaseActivity implements View.OnClickListener {
	String tag = getClass().getSimpleName();
	/**
	 * True when no request is in flight; it starts true so the first valid tap sends.
	 */
	boolean  requestEnded = true;

	/** Called when a request ends, so the next OK tap can send again. */
	static void markRequestEnded(FindRegistCodeActivity activity) {
		activity.requestEnded = true;
	}
	Handler handler3 = new Handler();	
	
	private EditText addressInput;
	private EditText phoneInput;
	private Button   cancelButton;
	private Button   okButton;
	
	/**
	 * 手机获取注册码页面跳转
	 * 
	 * @param context
	 */
	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, FindRegistCodeActivity.class));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.find_regist_code_button_cancel:
			FindRegistCodeActivity.this.finish();
			break;
		
		case R.id.find_regist_code_button_ok:
		    String address = addressInput.getEditableText().toString();
			Log.i(tag, "request() -- isRequestEnd:" + requestEnded);
			// Results -1 and 0 reject the address with a toast and send no request; every other
			// result continues.
			switch (CallHelper.validateFindRegistCode(address)) {
			case -1:
			case 0:
				Toast.makeText(this, R.string.find_regist_code_contact_error, Toast.LENGTH_SHORT).show();
				return;
			}
			
			// The flag is cleared before the call, so taps during a pending request are dropped
			// without feedback.
			if (requestEnded) {
				requestEnded = false;
				RegistCodeApi.findRegistCode(this, address, this.requestCallback);
			}
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_regist_code_layout);

		addressInput = (EditText) findViewById(R.id.find_regist_code_edittext_input_address);
		phoneInput   = (EditText) findViewById(R.id.find_regist_code_edittext_input_phone);
		cancelButton = (Button) findViewById(R.id.find_regist_code_button_cancel);
		okButton     = (Button) findViewById(R.id.find_regist_code_button_ok);
		
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}
	
	
	/**
	 * Initialised at construction, so it already exists by the first click even though it is
	 * declared last.
	 */
	private HttpCallback requestCallback = new FindRegistCodeResponseListener(this);
}
