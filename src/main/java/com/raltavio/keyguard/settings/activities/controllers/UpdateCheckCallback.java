/*
 * Fills the update dialog from the UpdatePlug result and finally hides its progress area. A
 * positive code shows version details, -11 shows the network message with the Know button, and any
 * other code shows the up-to-date texts with the Know button.
 */
package com.raltavio.keyguard.settings.activities.controllers;

import cc.pelbedor.kview.oem.nillkin.R;
import cc.pelbedor.plugs.ObjectResultCallback;
import cc.pelbedor.plugs.update.UpdateInfo;
import com.raltavio.common.utils.Logger;

final class UpdateCheckCallback implements ObjectResultCallback
{
	final AboutUpdatePage page;

	UpdateCheckCallback(AboutUpdatePage aboutupdatepage)
	{
		super();
		page = aboutupdatepage;
	}

	public final void onResult(int code, String message, UpdateInfo info)
	{
		Logger.i((new StringBuilder("----ret:")).append(code).append("---result:")
				.append(info.toString()).toString());
		if (code > 0)
		{
			page.updateDialog.showUpdateTitle(true);
			// A newer build exists when info.versionCode is below info.code. For example,
			// versionCode 5 and code 7 shows the new-version title ending in 7, the description
			// and the bottom container.
			if (info.versionCode < info.code)
			{
				page.updateDialog.setVerisonTitle((new StringBuilder())
						.append(page.getString(R.string.setting_checked_new_version))
						.append(info.code).toString());
				page.updateDialog.setUpdateContent(info.desc);
				page.updateDialog.showBottomContainer(true);
				page.updateDialog.showKnowBtn(false);
			}
			else
			{
				page.updateDialog.setVerisonTitle(R.string.setting_update_check_not_new);
				page.updateDialog.setUpdateContent(R.string.setting_update_check_is_new);
			}
		}
		else
		if (code == -11)
		{
			page.updateDialog.showKnowBtn(true);
			page.updateDialog.showUpdateTitle(false);
			page.updateDialog.setUpdateContent(R.string.setting_update_check_network);
		}
		else
		{
			page.updateDialog.showKnowBtn(true);
			page.updateDialog.setVerisonTitle(R.string.setting_update_check_not_new);
			page.updateDialog.setUpdateContent(R.string.setting_update_check_is_new);
		}
		page.updateDialog.showProgressContainer(false);
	}

	@Override
	public final void onResult(int code, String message, Object obj)
	{
		// Casts the generic result; an object that is not an UpdateInfo throws ClassCastException.
		onResult(code, message, (UpdateInfo)obj);
	}
}
