// Part of the device stand-in (stubs/device): a screen of the phone's system (not of the app) that the app
// opens with an intent, such as the permission prompt or the device-admin prompt. Implementations live in
// stubs.device.system, named after the intent's action in CamelCase
// (android.app.action.ADD_DEVICE_ADMIN -> AddDeviceAdmin).
package stubs.device;

import android.app.Activity;
import android.content.Intent;

public interface SystemScreen {
    /** Acts as the user does on that screen and returns what the app gets back. */
    Answer open(Device device, Intent intent);

    /** The result code and data that the screen returns to an activity that started it for a result. */
    final class Answer {
        public final int resultCode;
        public final Intent data;

        public Answer(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }

        public static Answer ok() {
            return new Answer(Activity.RESULT_OK, null);
        }

        public static Answer cancelled() {
            return new Answer(Activity.RESULT_CANCELED, null);
        }
    }
}
