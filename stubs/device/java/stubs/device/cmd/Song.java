// Part of the device stand-in (stubs/device): "song TITLE ARTIST ALBUM [SECONDS]", a song on the phone: a real
// audio file (a WAV of silence, 8 kHz mono, 30 s unless SECONDS) in Music/ALBUM/, the album's cover picture
// (AlbumArt.jpg) beside it, and its row in the media store (title, artist, album, duration, _data). The phone's
// media player (Robolectric's) can play it. Words with spaces go in double quotes: song "Blue Sky" Ann "Summer".
package stubs.device.cmd;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.device.Device;
import stubs.device.DeviceCommand;

public class Song implements DeviceCommand {
    static final int RATE = 8000;

    @Override
    public String run(Device device, String[] args) throws IOException {
        List<String> words = new ArrayList<String>();
        Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(String.join(" ", Arrays.asList(args)));
        while (m.find()) {
            words.add(m.group(1) != null ? m.group(1) : m.group(2));
        }
        if (words.size() < 3 || words.size() > 4) {
            return "usage: song TITLE ARTIST ALBUM [SECONDS] (quote words with spaces)";
        }
        String title = words.get(0), artist = words.get(1), album = words.get(2);
        int seconds = words.size() == 4 ? Integer.parseInt(words.get(3)) : 30;
        File dir = new File(Environment.getExternalStorageDirectory(), "Music/" + safe(album));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File file = new File(dir, safe(title) + ".wav");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(wav(seconds));
        }
        File art = new File(dir, "AlbumArt.jpg");
        if (!art.exists()) {
            try (OutputStream out = new FileOutputStream(art)) {
                out.write(Photo.jpeg(300, 300, 0x904020 ^ (album.hashCode() & 0x7f7f7f)));
            }
        }
        ContentValues v = new ContentValues();
        v.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
        v.put(MediaStore.Audio.Media.TITLE, title);
        v.put(MediaStore.Audio.Media.ARTIST, artist);
        v.put(MediaStore.Audio.Media.ALBUM, album);
        v.put(MediaStore.Audio.Media.DURATION, seconds * 1000L);
        v.put(MediaStore.Audio.Media.MIME_TYPE, "audio/x-wav");
        v.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        Uri row = device.app().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), info);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(device.app(), row), info);
        device.waitSeconds(0.5);
        return "song: " + title + " by " + artist + " on " + album + ", " + seconds + " s, " + file.getAbsolutePath() + " (" + row + ")";
    }

    private static String safe(String name) {
        return name.replaceAll("[/\\\\:*?\"<>|]", "_");
    }

    /** A PCM WAV file of silence: 8 kHz, 8-bit, mono. */
    static byte[] wav(int seconds) {
        int data = RATE * seconds;
        byte[] b = new byte[44 + data];
        System.arraycopy("RIFF".getBytes(), 0, b, 0, 4);
        le(b, 4, 36 + data);
        System.arraycopy("WAVEfmt ".getBytes(), 0, b, 8, 8);
        le(b, 16, 16);
        b[20] = 1;
        b[22] = 1;
        le(b, 24, RATE);
        le(b, 28, RATE);
        b[32] = 1;
        b[34] = 8;
        System.arraycopy("data".getBytes(), 0, b, 36, 4);
        le(b, 40, data);
        Arrays.fill(b, 44, b.length, (byte) 0x80);
        return b;
    }

    private static void le(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (v >> (8 * i));
        }
    }
}
