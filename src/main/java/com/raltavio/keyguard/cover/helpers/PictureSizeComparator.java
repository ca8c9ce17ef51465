/*
 * Sorts camera sizes by pixel area, largest first, so CameraHelper can take the first size that
 * passes its ratio filter.
 */
package com.raltavio.keyguard.cover.helpers;

import android.hardware.Camera;

import java.util.Comparator;

final class PictureSizeComparator
    implements Comparator<Camera.Size>
{

    PictureSizeComparator()
    {
    }

    @Override
    public final int compare(Camera.Size size, Camera.Size size1)
    {
        int i = size.height * size.width;
        int j = size1.height * size1.width;
        // Example: 1920x1080 (2073600 pixels) against 1280x720 (921600) returns -1, which puts
        // 1920x1080 first.
        if (j < i)
        {
            return -1;
        }
        return j <= i ? 0 : 1;
    }
}
