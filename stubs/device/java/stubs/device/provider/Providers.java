// Part of the device stand-in (stubs/device): puts the phone's system content providers in place (contacts,
// call log, SMS, media store), each under its platform authority, as Device.boot() does.
package stubs.device.provider;

import android.content.Context;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

public final class Providers {
    private Providers() {
    }

    public static void install(Context app) {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }
}
