/*
 * Orders camera preview sizes by pixel area, largest first; the raw Comparator overload casts both
 * arguments and delegates to the typed compare.
 */
package cc.pelbedor.plugs.qrscanner;

import android.hardware.Camera;

import java.util.Comparator;

final class AreaComparator implements Comparator {

    final CameraConfigManager configManager;

    AreaComparator(CameraConfigManager configManager) {
        this.configManager = configManager;
    }

    public final int compare(Camera.Size cameraSize, Camera.Size cameraSize1) {
        int ans = 0;
        int pre = cameraSize.height * cameraSize.width;
        int next = cameraSize1.height * cameraSize1.width;
        // For 640x480 against 320x240, pre is 307200 and next is 76800, so -1 puts the larger size
        // first; equal areas give 0.
        if (next < pre) {
            ans = -1;
        } else if (next > pre) {
            ans = 1;
        }
        return ans;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        return compare((Camera.Size) obj, (Camera.Size) obj1);
    }
}
