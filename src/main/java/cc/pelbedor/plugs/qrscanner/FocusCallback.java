/*
 * Keeps autofocus cycling: after each focus pass, successful or not, it reposts the scanner's
 * autofocus runnable 150 ms later on the shared handler.
 */
package cc.pelbedor.plugs.qrscanner;

import android.hardware.Camera;

final class FocusCallback implements Camera.AutoFocusCallback {

    final Scanner scanner;

    FocusCallback(Scanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void onAutoFocus(boolean flag, Camera paramCamera) {
        Scanner.handler.postDelayed(scanner.autoFocusRunnable, 150L);
    }

}
