// Part of the device stand-in (stubs/device): "photo add [DIR]", the phone's camera app takes a picture: a small
// real JPEG (640x480) in DCIM/Camera (or DIR, relative to the external storage, e.g. DCIM/Nillkin) and its row
// in the media store, as the camera app saves it.
package stubs.device.cmd;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;

import stubs.device.Device;
import stubs.device.DeviceCommand;
import stubs.device.Phone;

public class Photo implements DeviceCommand {
    private static int taken = 0;

    @Override
    public String run(Device device, String[] args) throws IOException {
        if (args.length < 1 || args.length > 2 || !args[0].equals("add")) {
            return "usage: photo add [DIR] (DIR under the external storage, default DCIM/Camera)";
        }
        File dir = new File(Environment.getExternalStorageDirectory(), args.length == 2 ? args[1] : "DCIM/Camera");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date(Phone.now()));
        File file = new File(dir, "IMG_" + stamp + ".jpg");
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, "IMG_" + stamp + "_" + i + ".jpg");
        }
        taken++;
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(jpeg(640, 480, 0x2060a0 + taken * 0x301810));
        }
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        v.put(MediaStore.Images.Media.DATE_TAKEN, Phone.now());
        v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri row = device.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        device.waitSeconds(0.5);
        return "photo: " + file.getAbsolutePath() + " (" + file.length() + " bytes, " + row + ")";
    }

    /** A real JPEG picture of a colour fading to black, top to bottom. */
    public static byte[] jpeg(int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            float f = 1f - 0.7f * y / height;
            int row = (int) (((rgb >> 16) & 0xff) * f) << 16 | (int) (((rgb >> 8) & 0xff) * f) << 8 | (int) ((rgb & 0xff) * f);
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!ImageIO.write(image, "jpg", out)) {
            throw new IOException("no JPEG writer");
        }
        return out.toByteArray();
    }
}
