/*
 * Routes play/pause, next, previous and repeat commands to KeyGuardService as service intents,
 * tagged with the name of the current target player held in the static appName. PlayerManager sets
 * that name through setAppName each time a player starts, and until then every command is dropped.
 * isPkgInstalled is the shared package check that the player classes use.
 */
package com.raltavio.common.utils.music;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.raltavio.common.KApp;
import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.services.KeyGuardService;

public final class MusicControl {
    private static String appName = "";

    private static void sendCommand(String cmd) {
        Logger.d( "cmd:" + cmd + ",appName:" + getAppName());
        // An empty appName means no player has started yet, so nothing is sent.
        if (!TextUtils.isEmpty(appName)) {
            String action = "cc.pelbedor.kview.music.playcommand";
            Intent intent = new Intent(KApp.appContext, KeyGuardService.class);
            intent.setAction(action);
            intent.putExtra("command", cmd);
            intent.putExtra("app", appName);
            KApp.appContext.startService(intent);
        }
    }

    public static void changemode() {
        sendCommand("repeat");
    }

    public static String getAppName() {
        return appName;
    }


    public static boolean isPkgInstalled(Context context,String packageName) {
        boolean isInstalled;
        // A null or empty name returns false without a lookup. A missing package makes
        // getPackageInfo throw NameNotFoundException, which also yields false.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            isInstalled = null != context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }


    public static void next() {
        sendCommand("next");
    }

    public static void previous() {
        sendCommand("previous");
    }

    public static void setAppName(String appName) {
        // Empty names are ignored, so the target can be replaced but never cleared.
        if (!TextUtils.isEmpty(appName)) {
            MusicControl.appName = appName;
        }
    }

    /**
     * 播放/暂停
     */
    public static void togglepause() {
        sendCommand("togglepause");
    }

}
