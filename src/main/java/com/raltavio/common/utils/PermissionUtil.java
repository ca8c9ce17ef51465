package com.raltavio.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime permissions the app works with: calls and their log, contacts, messages, the camera,
 * the location for the weather and the stored pictures and music. Before API 23 they are granted at
 * install. RaltaVioMainActivity.onRequestPermissionsResult handles the answer.
 */
public final class PermissionUtil {

    static final int REQUEST_CODE = 100;

    static String[] getPermissions() {
        List<String> permissions = new ArrayList<String>();
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        permissions.add(Manifest.permission.CALL_PHONE);
        permissions.add(Manifest.permission.READ_CALL_LOG);
        permissions.add(Manifest.permission.WRITE_CALL_LOG);
        // The number of an outgoing call (CallStateMonitor).
        permissions.add(Manifest.permission.PROCESS_OUTGOING_CALLS);
        permissions.add(Manifest.permission.READ_CONTACTS);
        permissions.add(Manifest.permission.READ_SMS);
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (Build.VERSION.SDK_INT >= 26) {
            permissions.add(Manifest.permission.ANSWER_PHONE_CALLS);
            permissions.add(Manifest.permission.READ_PHONE_NUMBERS);
        }
        // Storage: the media permissions replace the storage ones from API 33; writing needs a
        // permission only before API 29.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            permissions.add(Manifest.permission.READ_MEDIA_AUDIO);
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (Build.VERSION.SDK_INT < 29) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        return permissions.toArray(new String[permissions.size()]);
    }

    static List<String> getMissing(Context context) {
        List<String> missing = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : getPermissions()) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        return missing;
    }

    /**
     * Asks for the permissions not granted yet; does nothing when all are.
     */
    public static void doRequest(Activity activity) {
        List<String> missing = getMissing(activity);
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_CODE);
        }
    }

    public static boolean permissionPass(Context context) {
        return getMissing(context).isEmpty();
    }
}
