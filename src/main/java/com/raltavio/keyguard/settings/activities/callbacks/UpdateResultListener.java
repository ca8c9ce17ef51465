/*
 * Fills AboutKviewFragment's update dialog from the result of an update check. A positive ret
 * means the check succeeded: a server code above the installed versionCode shows the new version,
 * its description and the bottom container, and hides the know button; otherwise the not-new texts
 * appear. ret -11 shows the network message without a title, and any other value shows the not-new
 * texts with the know button. The progress container is hidden in every case.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import cc.pelbedor.kview.oem.nillkin.R;
import cc.pelbedor.plugs.ObjectResultCallback;
import cc.pelbedor.plugs.update.UpdateInfo;

import com.raltavio.common.utils.Logger;

class UpdateResultListener implements ObjectResultCallback<UpdateInfo> {
    final AboutKviewFragment fragment;
    UpdateResultListener(AboutKviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int ret, String message, UpdateInfo info) {

        Logger.i("----ret:"+ret+"---result:"+info.toString());

        if(ret>0){
            fragment.updateDialog.showUpdateTitle(true);
            // For example, versionCode 12 and code 15 give a new-version title ending in 15; equal
            // codes count as up to date.
            if (info.versionCode < info.code) {
                fragment.updateDialog.setVerisonTitle(fragment.getString(R.string.setting_checked_new_version)+info.code);
                fragment.updateDialog.setUpdateContent(info.desc);
                fragment.updateDialog.showBottomContainer(true);
                fragment.updateDialog.showKnowBtn(false);
            } else {
                fragment.updateDialog.setVerisonTitle(R.string.setting_update_check_not_new);
                fragment.updateDialog.setUpdateContent(R.string.setting_update_check_is_new);
            }
        }else if(ret == -11){
            fragment.updateDialog.showKnowBtn(true);
            fragment.updateDialog.showUpdateTitle(false);
            fragment.updateDialog.setUpdateContent(R.string.setting_update_check_network);

        }else{
            fragment.updateDialog.showKnowBtn(true);
            fragment.updateDialog.setVerisonTitle(R.string.setting_update_check_not_new);
            fragment.updateDialog.setUpdateContent(R.string.setting_update_check_is_new);
        }
        fragment.updateDialog.showProgressContainer(false);
    }
}
