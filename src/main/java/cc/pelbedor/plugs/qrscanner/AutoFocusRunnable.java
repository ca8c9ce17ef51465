/*
 * Runs one autofocus pass through the scanner's camera manager, only while autofocus is enabled
 * and the camera is open; FocusCallback reposts it, which forms the focus loop.
 */
package cc.pelbedor.plugs.qrscanner;

final class AutoFocusRunnable implements Runnable {

    final Scanner scanner;

    AutoFocusRunnable(Scanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void run() {
        if (scanner.autoFocusEnabled && scanner.cameraManager.isOpen()) {
            try {
                scanner.cameraManager.autoFocus(scanner.autoFocusCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
