/*
 * Callback for call state changes and for remote number details, called by the dispatch and replay
 * runnables in this package.
 */
package com.raltavio.keyguard.cover;

import android.graphics.Bitmap;

public interface PhoneStateListener2 {
    void onPhoneStateChanged(int call_id, String info1, int info2, int callType, Bitmap image, String name, String number);

    void onRemoteNumberInfo(String info1, String info2, String city, String isp, String addr);
}
