/*
 * Handles each preview frame. It rotates the luminance plane to portrait, maps the on-screen
 * preview container into image coordinates and passes that crop to the native decoder. On a
 * non-empty result it stops preview and marks the scanner ready, then restarts scanning only when
 * the listener returns true.
 */
package cc.pelbedor.plugs.qrscanner;

import android.graphics.Rect;
import android.hardware.Camera;
import android.text.TextUtils;

final class PreviewFrameCallback implements Camera.PreviewCallback {

    final Scanner scanner;

    PreviewFrameCallback(Scanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        // Rotate the luminance plane 90 degrees clockwise
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // For a 4x2 frame, pixel (x=0, y=0) lands at 0*2+2-0-1 = 1, the second slot of the
                // first rotated row; only width*height bytes are copied, so the remaining bytes
                // stay zero.
                rotatedData[x * size.height + size.height - y - 1] = data[x + y * size.width];
            }
        }
        int tmp = size.width;
        size.width = size.height;
        size.height = tmp;
        data = rotatedData;
        if (scanner.cameraManager == null) {
            scanner.cameraManager = CameraManager.getManager(scanner.context);
        }
        // Resolution axes are swapped to match the rotated portrait frame.
        final int imgWidth = scanner.cameraManager.getCameraResolution().y;
        final int imgHeight = scanner.cameraManager.getCameraResolution().x;
        int[] arrayOfInt = new int[2];
        scanner.previewContainer.getLocationInWindow(arrayOfInt);
        int cropLeft = arrayOfInt[0];
        // Window coordinates include the status bar, so its height is subtracted to measure from
        // below it.
        int cropTop = arrayOfInt[1] - scanner.getStatusBarHeight();
        int cropWidth = scanner.previewContainer.getWidth();
        int cropHeight = scanner.previewContainer.getHeight();
        int previewWidth = scanner.surfaceView.getWidth();
        int previewHeight = scanner.surfaceView.getHeight();
        // Scales view pixels to image pixels: cropLeft 100 in a 1080-wide surface with a 720-wide
        // image gives x1 = 66.
        int x1 = cropLeft * imgWidth / previewWidth;
        int y1 = cropTop * imgHeight / previewHeight;
        int x2 = cropWidth * imgWidth / previewWidth;
        int y2 = cropHeight * imgHeight / previewHeight;
        scanner.cropRect = new Rect(x1, y1, x1 + x2, y1 + y2);
        String zxResult = scanner.decodeCrop(data, size.width, size.height, scanner.cropRect.left, scanner.cropRect.top, scanner.cropRect.width(), scanner.cropRect.height());
        if (!TextUtils.isEmpty(zxResult)) {
            boolean doRestart = false;
            if (scanner.scanListener != null) {
                doRestart = scanner.scanListener.onSuccess(zxResult);
            }
            scanner.autoFocusEnabled = false;
            scanner.cameraManager.setPreviewCallback(null);
            scanner.cameraManager.stopPreview();
            scanner.scanReady = true;
            if (doRestart) {
                scanner.startScan();
            }
        }
    }
}
