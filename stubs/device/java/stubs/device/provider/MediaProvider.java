// Part of the device stand-in (stubs/device): the phone's media store (content://media), its images and audio
// on the external volume with the columns of MediaStore (_data, _display_name, mime_type, bucket_id,
// bucket_display_name, datetaken, width, height; title, artist, album, album_id, duration, is_music, ...),
// the albums (audio/albums), and album art: audio/albumart/ALBUM and audio/media/ID/albumart open the picture
// of the album's folder (AlbumArt.jpg, cover.jpg, folder.jpg), as the phone's media scanner finds it. A row
// inserted with only _data gets the rest from the file. Like the phone's scanner it answers
// ACTION_MEDIA_SCANNER_SCAN_FILE: a file that is there gets its row, one that is gone loses it.
package stubs.device.provider;

import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.UriMatcher;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Locale;

public class MediaProvider extends SqlProvider {
    private static final String AUTH = MediaStore.AUTHORITY;
    private static final int IMAGES = 1, IMAGES_ID = 2, AUDIO = 10, AUDIO_ID = 11, AUDIO_ART = 12, ALBUMS = 13,
            ALBUMS_ID = 14, ALBUM_ART = 15;
    private static final String[] FOLDER_ART = {"AlbumArt.jpg", "albumart.jpg", "cover.jpg", "folder.jpg"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTH, "*/images/media", IMAGES);
        MATCHER.addURI(AUTH, "*/images/media/#", IMAGES_ID);
        MATCHER.addURI(AUTH, "*/audio/media", AUDIO);
        MATCHER.addURI(AUTH, "*/audio/media/#", AUDIO_ID);
        MATCHER.addURI(AUTH, "*/audio/media/#/albumart", AUDIO_ART);
        MATCHER.addURI(AUTH, "*/audio/albums", ALBUMS);
        MATCHER.addURI(AUTH, "*/audio/albums/#", ALBUMS_ID);
        MATCHER.addURI(AUTH, "*/audio/albumart/#", ALBUM_ART);
    }

    private final BroadcastReceiver scanner = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getData() != null && "file".equals(intent.getData().getScheme())) {
                scan(new File(intent.getData().getPath()));
            }
        }
    };

    @Override
    public boolean onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        filter.addDataScheme("file");
        getContext().registerReceiver(scanner, filter);
        return true;
    }

    @Override
    String[] schema() {
        String file = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, _size INTEGER,"
                + " mime_type TEXT, title TEXT, date_added INTEGER, date_modified INTEGER, bucket_id TEXT,"
                + " bucket_display_name TEXT, relative_path TEXT, is_pending INTEGER NOT NULL DEFAULT 0,"
                + " volume_name TEXT NOT NULL DEFAULT 'external_primary'";
        return new String[]{
                "CREATE TABLE images (" + file + ", datetaken INTEGER, width INTEGER, height INTEGER,"
                        + " orientation INTEGER NOT NULL DEFAULT 0, mini_thumb_magic INTEGER, description TEXT,"
                        + " latitude DOUBLE, longitude DOUBLE)",
                "CREATE TABLE albums (_id INTEGER PRIMARY KEY AUTOINCREMENT, album TEXT, artist TEXT, album_art TEXT)",
                "CREATE TABLE artists (_id INTEGER PRIMARY KEY AUTOINCREMENT, artist TEXT)",
                "CREATE TABLE audio (" + file + ", artist TEXT, artist_id INTEGER, album TEXT, album_id INTEGER,"
                        + " album_artist TEXT, duration INTEGER, track INTEGER, year INTEGER, composer TEXT,"
                        + " is_music INTEGER NOT NULL DEFAULT 1, is_ringtone INTEGER NOT NULL DEFAULT 0,"
                        + " is_alarm INTEGER NOT NULL DEFAULT 0, is_notification INTEGER NOT NULL DEFAULT 0,"
                        + " is_podcast INTEGER NOT NULL DEFAULT 0)",
                "CREATE VIEW album_info AS SELECT _id, _id AS album_id, album, artist, album_art,"
                        + " (SELECT COUNT(*) FROM audio WHERE audio.album_id = albums._id) AS numsongs,"
                        + " (SELECT MIN(year) FROM audio WHERE audio.album_id = albums._id) AS minyear,"
                        + " (SELECT MAX(year) FROM audio WHERE audio.album_id = albums._id) AS maxyear FROM albums",
        };
    }

    /** Which volume's rows a URI means: content://media/internal/... has none of the external ones. */
    private static String volume(Uri uri) {
        String v = uri.getPathSegments().get(0);
        return v.equals("internal") ? "volume_name = 'internal'" : "volume_name <> 'internal'";
    }

    private String own(Uri uri) {
        switch (MATCHER.match(uri)) {
            case IMAGES:
            case AUDIO:
                return volume(uri);
            case IMAGES_ID:
            case AUDIO_ID:
                return volume(uri) + " AND _id = ?";
            case ALBUMS:
                return null;
            case ALBUMS_ID:
                return "_id = ?";
            default:
                throw unknown(uri);
        }
    }

    /** The arguments of own(uri)'s "?" marks. */
    private String[] ownArgs(Uri uri) {
        switch (MATCHER.match(uri)) {
            case IMAGES_ID:
            case AUDIO_ID:
            case ALBUMS_ID:
                return new String[]{String.valueOf(id(uri))};
            default:
                return null;
        }
    }

    private static String table(Uri uri) {
        switch (MATCHER.match(uri)) {
            case IMAGES:
            case IMAGES_ID:
                return "images";
            case AUDIO:
            case AUDIO_ID:
                return "audio";
            case ALBUMS:
            case ALBUMS_ID:
                return "album_info";
            default:
                throw unknown(uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return select(table(uri), projection, own(uri), ownArgs(uri), selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case IMAGES:
                return "vnd.android.cursor.dir/image";
            case AUDIO:
                return "vnd.android.cursor.dir/audio";
            case IMAGES_ID:
            case AUDIO_ID: {
                Cursor c = query(uri, new String[]{"mime_type"}, null, null, null);
                try {
                    return c.moveToFirst() ? c.getString(0) : null;
                } finally {
                    c.close();
                }
            }
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int m = MATCHER.match(uri);
        if (m != IMAGES && m != AUDIO) {
            throw new UnsupportedOperationException("cannot insert into " + uri);
        }
        ContentValues v = new ContentValues(values);
        if (uri.getPathSegments().get(0).equals("internal")) {
            v.put("volume_name", "internal");
        }
        fillFromFile(v, m == AUDIO);
        long id = db.insertOrThrow(m == IMAGES ? "images" : "audio", null, v);
        Uri row = ContentUris.withAppendedId(uri, id);
        readable(row);
        if (m == AUDIO) {
            String volume = uri.getPathSegments().get(0);
            readable(Uri.parse("content://" + AUTH + "/" + volume + "/audio/media/" + id + "/albumart"));
            readable(Uri.parse("content://" + AUTH + "/" + volume + "/audio/albumart/" + v.getAsLong("album_id")));
        }
        notifyChange(row);
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = table(uri);
        if (table.equals("album_info")) {
            throw new UnsupportedOperationException("cannot update " + uri);
        }
        int n = db.update(table, values, and(own(uri), selection), args(ownArgs(uri), selectionArgs));
        if (n > 0) {
            notifyChange(uri);
        }
        return n;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        if (table.equals("album_info")) {
            throw new UnsupportedOperationException("cannot delete " + uri);
        }
        int n = db.delete(table, and(own(uri), selection), args(ownArgs(uri), selectionArgs));
        if (n > 0) {
            notifyChange(uri);
        }
        return n;
    }

    @Override
    File file(Uri uri) {
        String path;
        switch (MATCHER.match(uri)) {
            case IMAGES_ID:
            case AUDIO_ID:
                path = string("SELECT _data FROM " + table(uri) + " WHERE _id = ?", String.valueOf(id(uri)));
                break;
            case ALBUM_ART:
                path = string("SELECT album_art FROM albums WHERE _id = ?", String.valueOf(id(uri)));
                break;
            case AUDIO_ART:
                path = string("SELECT album_art FROM albums WHERE _id = (SELECT album_id FROM audio WHERE _id = ?)",
                        uri.getPathSegments().get(3));
                break;
            default:
                return null;
        }
        return path == null ? null : new File(path);
    }

    private String string(String sql, String arg) {
        Cursor c = db.rawQuery(sql, new String[]{arg});
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** What the media scanner reads off a file: names, size, type, times, its folder (bucket), picture size, song length. */
    private void fillFromFile(ContentValues v, boolean audio) {
        String path = v.getAsString(MediaStore.MediaColumns.DATA);
        if (path == null) {
            return;
        }
        File f = new File(path);
        long seconds = stubs.device.Phone.now() / 1000;
        String name = f.getName();
        String base = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
        putIfAbsent(v, "_display_name", name);
        putIfAbsent(v, "title", base);
        putIfAbsent(v, "_size", f.length());
        putIfAbsent(v, "mime_type", mime(name));
        putIfAbsent(v, "date_added", seconds);
        putIfAbsent(v, "date_modified", f.exists() ? f.lastModified() / 1000 : seconds);
        File parent = f.getParentFile();
        if (parent != null) {
            putIfAbsent(v, "bucket_id", String.valueOf(parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode()));
            putIfAbsent(v, "bucket_display_name", parent.getName());
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (parent.getAbsolutePath().startsWith(root + "/")) {
                putIfAbsent(v, "relative_path", parent.getAbsolutePath().substring(root.length() + 1) + "/");
            }
        }
        if (!audio) {
            putIfAbsent(v, "datetaken", stubs.device.Phone.now());
            if (!v.containsKey("width") && f.isFile()) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, o);
                v.put("width", o.outWidth);
                v.put("height", o.outHeight);
            }
            putIfAbsent(v, "mini_thumb_magic", seconds);
            return;
        }
        putIfAbsent(v, "artist", "<unknown>");
        putIfAbsent(v, "album", parent != null ? parent.getName() : "<unknown>");
        if (!v.containsKey("duration")) {
            v.put("duration", wavMillis(f));
        }
        if (!v.containsKey("artist_id")) {
            v.put("artist_id", rowFor("artists", "artist", v.getAsString("artist")));
        }
        if (!v.containsKey("album_id")) {
            long album = rowFor("albums", "album", v.getAsString("album"));
            v.put("album_id", album);
            ContentValues a = new ContentValues();
            a.put("artist", v.getAsString("artist"));
            for (String art : FOLDER_ART) {
                if (parent != null && new File(parent, art).isFile()) {
                    a.put("album_art", new File(parent, art).getAbsolutePath());
                    break;
                }
            }
            db.update("albums", a, "_id = ?", new String[]{String.valueOf(album)});
        }
    }

    private static void putIfAbsent(ContentValues v, String key, Object value) {
        if (!v.containsKey(key)) {
            if (value instanceof Long) {
                v.put(key, (Long) value);
            } else {
                v.put(key, (String) value);
            }
        }
    }

    private long rowFor(String table, String column, String name) {
        Cursor c = db.query(table, new String[]{"_id"}, column + " = ?", new String[]{name}, null, null, null);
        try {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        } finally {
            c.close();
        }
        ContentValues v = new ContentValues();
        v.put(column, name);
        return db.insertOrThrow(table, null, v);
    }

    static String mime(String name) {
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime == null) {
            mime = ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg" : ext.equals("png") ? "image/png"
                    : ext.equals("wav") ? "audio/x-wav" : ext.equals("mp3") ? "audio/mpeg" : "application/octet-stream";
        }
        return mime;
    }

    /** The length of a PCM WAV file from its header (byte rate and data size), 0 for other files. */
    static long wavMillis(File f) {
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            byte[] h = new byte[44];
            in.readFully(h);
            if (h[0] != 'R' || h[8] != 'W') {
                return 0;
            }
            long byteRate = (h[28] & 0xffL) | (h[29] & 0xffL) << 8 | (h[30] & 0xffL) << 16 | (h[31] & 0xffL) << 24;
            long size = (h[40] & 0xffL) | (h[41] & 0xffL) << 8 | (h[42] & 0xffL) << 16 | (h[43] & 0xffL) << 24;
            return byteRate == 0 ? 0 : size * 1000 / byteRate;
        } catch (IOException e) {
            return 0;
        }
    }

    /** The media scanner's answer to a file: its row made (or kept), or removed when the file is gone. */
    private void scan(File f) {
        String type = mime(f.getName());
        boolean image = type.startsWith("image/");
        boolean audio = type.startsWith("audio/");
        if (!image && !audio) {
            return;
        }
        String table = image ? "images" : "audio";
        Uri base = image ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        List<Long> rows = ids(table, "_data = ?", new String[]{f.getAbsolutePath()});
        if (!f.exists()) {
            if (!rows.isEmpty()) {
                db.delete(table, inIds(rows), idArgs(rows));
                notifyChange(base);
            }
        } else if (rows.isEmpty()) {
            ContentValues v = new ContentValues();
            v.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
            insert(base, v);
        }
    }
}
