/*
 * Static camera helpers for the cover screen: switch a torch by system broadcast, build photo
 * paths on external storage, open the gallery or a capture app, and fit a Camera's picture and
 * preview sizes to a screen Point. The two resolution methods share one rule. Supported sizes are
 * sorted largest area first, sizes whose short/long side ratio is more than 0.16 away from
 * point.x/point.y are dropped, and the first size left wins. getPictureStorageFile writes into
 * DCIM/<KApp.oemName>, the folder PhotoUtils lists. Most methods swallow failures and report
 * through a boolean, while getPictureStorageFile rethrows unchecked.
 */
package com.raltavio.keyguard.cover.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import com.raltavio.common.KApp;
import com.raltavio.common.utils.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class CameraHelper
{

    public static void MiLight(Context context, boolean on)
    {
        try
        {
            boolean torchOn;
            // Reads the current torch state from the system setting "torch_state", and treats a
            // missing setting as off.
            if (Settings.System.getInt(context.getContentResolver(), "torch_state", 0) != 0)
            {
                torchOn = true;
            } else
            {
                torchOn = false;
            }
            // The broadcast toggles the torch rather than setting it, so it is sent only when the
            // stored state differs from the request. Calling twice with true leaves the light on
            // instead of flipping it back off.
            if (torchOn != on)
            {
                Intent intent = new Intent("miui.intent.action.TOGGLE_TORCH");
                intent.putExtra("miui.intent.extra.IS_TOGGLE", on);
                context.sendBroadcast(intent);
            }
            return;
        }
        catch (Exception exception)
        {
            // Every exception is dropped, so the caller cannot tell whether the torch changed.
            return;
        }
    }

    public static File getPictureStorageFile()
    {
        try
        {
            // "mounted" is the value of Environment.MEDIA_MOUNTED. Any other state, including
            // mounted read-only, ends in an exception.
            if (!"mounted".equals(Environment.getExternalStorageState()))
            {
                throw new Exception("no sdcard found or can't write in the sdcard!");
            }

            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), KApp.oemName);

            // Creates the folder on first use, and reports a failed mkdirs instead of returning a
            // path inside a folder that does not exist.
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    throw new Exception("failed to create directory: " + mediaStorageDir.getAbsolutePath());
                }
            }

            // The name has only second resolution, IMG_yyyyMMdd_HHmmss.jpg, so two calls within
            // the same second return the same path. The file itself is not created here.
            String timeStampTmp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            return new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStampTmp + ".jpg");
        }
        catch (Exception exception)
        {
            // sneakyThrow lets the checked Exception reach the caller unchanged, even though this
            // signature declares no throws clause.
            throw sneakyThrow(exception);
        }
    }

    public static void openAlbum(Context context)
    {
        // startActivity throws ActivityNotFoundException when no installed app can handle this
        // view intent.
        Intent intent = new Intent("android.intent.action.VIEW", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.addFlags(0x34220000);
        intent.setType("image/*");
        context.startActivity(intent);
    }

    public static void openCamera(Context context)
    {
        // Capture starts only while external storage is mounted; otherwise the method only logs
        // and returns.
        if (Environment.getExternalStorageState().equals("mounted"))
        {
            // The context must be an Activity, because the result goes to its onActivityResult
            // with request code 1. Any other Context fails the cast.
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!pictureDir.exists())
            {
                pictureDir.mkdirs();
            }
            // "output" is the value of MediaStore.EXTRA_OUTPUT, so the capture app writes the
            // image to Pictures/<current millis>.jpg.
            intent.putExtra("output", Uri.fromFile(new File(pictureDir, System.currentTimeMillis() + ".jpg")));
            intent.putExtra("android.intent.extra.videoQuality", 1);
            ((Activity)context).startActivityForResult(intent, 1);
        } else
        {
            Logger.e("\u8BF7\u786E\u8BA4\u5DF2\u7ECF\u63D2\u5165SD\u5361");
        }
    }

    /**
     * Returns true only when some supported picture size passes the ratio filter and has been
     * applied. A null camera, a null point or size list, or any camera error gives false.
     */
    public static boolean setBestCameraPictureResolution(Camera camera, Point point)
    {
        boolean result = false;
        if (camera == null)
        {
            return false;
        }
        try
        {
            Camera.Parameters parameters = camera.getParameters();
            List list = parameters.getSupportedPictureSizes();
            ArrayList sizes = new ArrayList(list);
            Collections.sort(sizes, new PictureSizeComparator());
            // point.x is taken as the short side. A 1080x1920 point gives a target of 0.5625. A
            // landscape point such as 1920x1080 gives 1.78, and no size can come within 0.16 of
            // that.
            Double targetRatio = Double.valueOf((double)point.x / (double)point.y);
            Iterator iterator = sizes.iterator();
            while (iterator.hasNext())
            {
                Camera.Size size = (Camera.Size)iterator.next();
                int width = size.width;
                int height = size.height;
                boolean landscape;
                int shortSide;
                int longSide;
                if (width > height)
                {
                    landscape = true;
                } else
                {
                    landscape = false;
                }
                if (landscape)
                {
                    shortSide = height;
                } else
                {
                    shortSide = width;
                }
                if (landscape)
                {
                    longSide = width;
                } else
                {
                    longSide = height;
                }
                // Example against 0.5625: 1920x1080 gives 0.5625 and stays. 4000x3000 gives 0.75,
                // which is off by 0.1875, so it is removed.
                if (Math.abs((double)shortSide / (double)longSide - targetRatio.doubleValue()) > 0.160000000000000005D)
                {
                    iterator.remove();
                }
            }
            if (!sizes.isEmpty())
            {
                // Because the list is sorted in descending order, index 0 is the largest-area size
                // that fits the ratio.
                Camera.Size bestSize = (Camera.Size)sizes.get(0);
                parameters.setPictureSize(bestSize.width, bestSize.height);
                camera.setParameters(parameters);
                result = true;
            }
        }
        catch (Exception exception)
        {
        }
        return result;
    }

    /**
     * Uses the same ratio filter plus a minimum area, but an exact match is applied at once.
     * Example with point 1080x1920 and sizes 2560x1440 and 1920x1080: both have ratio 0.5625.
     * 2560x1440 comes first but is not exact, so it is kept. 1920x1080 has shortSide 1080 and
     * longSide 1920, so it is set and the method returns.
     */
    public static boolean setBestCameraPreviewResolution(Camera camera, Point point)
    {
        if (camera == null)
        {
            return false;
        }
        try
        {
            Camera.Parameters parameters = camera.getParameters();
            List list = parameters.getSupportedPreviewSizes();
            // A null size list returns false before any parameter is changed.
            if (list == null)
            {
                return false;
            }
            ArrayList sizes = new ArrayList(list);
            Collections.sort(sizes, new PreviewSizeComparator());
            Double targetRatio = Double.valueOf((double)point.x / (double)point.y);
            Iterator iterator = sizes.iterator();
            Camera.Size size;
            do
            {
                if (!iterator.hasNext())
                {
                    break;
                }
                Camera.Size candidate = (Camera.Size)iterator.next();
                int width = candidate.width;
                int height = candidate.height;
                // Drop sizes smaller than 480x320 pixels
                if (width * height < 0x25800)
                {
                    iterator.remove();
                } else
                {
                    boolean landscape;
                    int shortSide;
                    int longSide;
                    if (width > height)
                    {
                        landscape = true;
                    } else
                    {
                        landscape = false;
                    }
                    if (landscape)
                    {
                        shortSide = height;
                    } else
                    {
                        shortSide = width;
                    }
                    if (landscape)
                    {
                        longSide = width;
                    } else
                    {
                        longSide = height;
                    }
                    if (Math.abs((double)shortSide / (double)longSide - targetRatio.doubleValue()) > 0.160000000000000005D)
                    {
                        iterator.remove();
                    } else
                    if (shortSide == point.x && longSide == point.y)
                    {
                        parameters.setPreviewSize(width, height);
                        camera.setParameters(parameters);
                        return true;
                    }
                }
            } while (true);
            // With no exact match, the largest-area size left after filtering is used.
            if (!sizes.isEmpty())
            {
                size = (Camera.Size)sizes.get(0);
                parameters.setPreviewSize(size.width, size.height);
                camera.setParameters(parameters);
                return true;
            } else
            {
                return true;
            }
        }
        catch (Exception exception)
        {
            // Any failure in getParameters or setParameters gives false.
            return false;
        }
    }

    /**
     * takePicture returns at once and the JPEG arrives later in pictureCallback. True means only
     * that the request did not throw. Passing null shutter and raw callbacks means no callback
     * runs for those stages.
     */
    public static boolean takeCameraPicture(Camera camera, Camera.PictureCallback pictureCallback)
    {
        if (camera != null)
        {
            try
            {
                camera.takePicture(null, null, pictureCallback);
                return true;
            }
            catch (Exception exception)
            {
            }
        }
        return false;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
    {
        // The unchecked cast lets T be inferred as RuntimeException at the call site, so no throws
        // clause is needed while the real checked exception is thrown. The RuntimeException return
        // type is never produced; it exists so callers can write throw sneakyThrow(e).
        throw (T) throwable;
    }
}
