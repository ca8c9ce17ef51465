/*
 * Handles the result of a register request for a RegisterActivity, closing the progress dialog
 * before branching. A positive code stores the returned serial, shows a toast and moves on to the
 * next screen. Any other code shows an alert with retry or refresh choices. The Object overload
 * casts its result to AuthResult and delegates to the typed overload.
 */
package com.raltavio.keyguard.settings.activities;

import cc.pelbedor.kview.oem.nillkin.R;
import cc.pelbedor.plugs.ObjectResultCallback;
import cc.pelbedor.plugs.auth.AuthResult;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.ToastUtils;
import com.raltavio.keyguard.settings.AppSettings;
import com.tencent.stat.StatService;

final class RegisterResultCallback implements ObjectResultCallback
	{
		final RegisterActivity activity;
		RegisterResultCallback(final RegisterActivity anActivity)
		{
			this.activity = anActivity;
		}
		public final void onResult(
				final int ret,
				final String retCode,
				final AuthResult result) {
			// Looked up before the branch so the success toast and the general failure alert share
			// the same description.
			String retStr = this.activity.getRetDescription(ret);
			this.activity.dismissProgressDialog();
			Logger.i(" ret:" + ret +",  msg:" + retCode);
			// Zero counts as failure, the same as negative codes.
			if (ret > 0) {
				StatService.trackCustomEvent(this.activity, "kview_activate");
				AppSettings.load(this.activity).set_regist_code(result.sn);						
				
				ToastUtils.show(this.activity, retStr);
				// By cover type: cover 8 goes on to choose its window form, the others open the main screen.
				if (8 == CoverHelper.getCoverType())
				{
					RegisterActivity.openSelectWindow(this.activity);
				}
				else RegisterActivity.openMain(this.activity);
				// Finishes after the next screen is started, so the register screen does not stay
				// behind it.
				this.activity.finish();
			} else {
				// -11 gets its own no-network alert with only an OK button. Every other
				// non-positive code first restarts the scanner, then offers cancel or rerequest.
				if (ret == -11) {
					
					this.activity.showAlertDialog(this.activity.getString(R.string.scan_regist_failed_no_network),
							null,
							this.activity.getString(R.string.label_ok),
							new RegisterNoNetworkClickListener(this),
							new RegisterResultRetryClickListener(this));
					
				} else {
					this.activity.scanner.startScan();
					
					this.activity.showAlertDialog(retStr,
							this.activity.getString(R.string.label_cancel),
							this.activity.getString(R.string.scan_regist_rerequest),
							new RegisterResultRefreshClickListener(this),
							new RegisterResultSubmitClickListener(this));
				}
			}
		}

		@Override
		public final void onResult(
				final int ret,
				final String retCode, 
				final Object result) {
			// A non-null result that is not an AuthResult throws ClassCastException here.
			onResult(ret, retCode, (AuthResult)result);
		}

		
	}
