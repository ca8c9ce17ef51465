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
			String retStr = this.activity.getRetDescription(ret);
			this.activity.dismissProgressDialog();
			Logger.i(" ret:" + ret +",  msg:" + retCode);
			if (ret > 0) {
				StatService.trackCustomEvent(this.activity, "kview_activate");
				AppSettings.load(this.activity).set_regist_code(result.sn);						
				
				ToastUtils.show(this.activity, retStr);
				//按封套类型保存相对应注册状态
				if (8 == CoverHelper.getCoverType())
				{
					RegisterActivity.saveCoverRegist(this.activity);
				}
				else RegisterActivity.saveRegist(this.activity);
				this.activity.finish();
			} else {
				if (ret == -11) {
					
					this.activity.showAlertDialog(this.activity.getString(R.string.scan_regist_failed_no_network),
							null,
							this.activity.getString(R.string.label_ok),
							new RegisterNoNetworkClickListener(this),
							new RegisterRetryClickListener(this));
					
				} else {
					this.activity.scanner.startScan();
					
					this.activity.showAlertDialog(retStr,
							this.activity.getString(R.string.label_cancel),
							this.activity.getString(R.string.scan_regist_rerequest),
							new RegisterRefreshClickListener(this),
							new RegisterSubmitClickListener(this));
				}
			}
		}

		@Override
		public final void onResult(
				final int ret,
				final String retCode, 
				final Object result) {
			onResult(ret, retCode, (AuthResult)result);
		}

		
	}
