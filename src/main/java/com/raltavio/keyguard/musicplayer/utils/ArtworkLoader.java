package com.raltavio.keyguard.musicplayer.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.rectangular.activities.entity.MusicEntity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The songs of the phone's media store and their album pictures, for the music players of the
 * covers.
 */
public final class ArtworkLoader {

    private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

    /** Album pictures are decoded to about this size or a little more. */
    private static final int ARTWORK_SIZE = 300;

    /**
     * Every piece of music on the external storage, by title; an empty list when the media store
     * cannot be read.
     */
    public static List getAllSongs(Context context) {
        List songs = new ArrayList();
        String[] projection = { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.MIME_TYPE, MediaStore.Audio.Media.YEAR };
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection, MediaStore.Audio.Media.IS_MUSIC + " != 0", null,
                    MediaStore.Audio.Media.TITLE);
            while (cursor != null && cursor.moveToNext()) {
                MusicEntity song = new MusicEntity(cursor.getInt(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getInt(4));
                song.setFileUrl(cursor.getString(5));
                song.setType(cursor.getString(6));
                song.setYear(cursor.getString(7));
                songs.add(song);
            }
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return songs;
    }

    /**
     * The album picture of a song (its media store id): the song's own picture, else its album's;
     * null when there is none.
     */
    public static Bitmap getArtwork(int songId, Context context) {
        ContentResolver resolver = context.getContentResolver();
        Bitmap bitmap = decode(resolver, Uri.parse("content://media/external/audio/media/" + songId + "/albumart"));
        if (bitmap == null) {
            long albumId = getAlbumId(resolver, songId);
            if (albumId >= 0) {
                bitmap = decode(resolver, ContentUris.withAppendedId(ALBUM_ART_URI, albumId));
            }
        }
        return bitmap;
    }

    private static long getAlbumId(ContentResolver resolver, int songId) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[] { MediaStore.Audio.Media.ALBUM_ID }, MediaStore.Audio.Media._ID + " = ?",
                    new String[] { String.valueOf(songId) }, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * Reads the picture twice: once for its size, once scaled down by a power of two.
     */
    private static Bitmap decode(ContentResolver resolver, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            int sample = 1;
            while (options.outWidth / (sample * 2) >= ARTWORK_SIZE && options.outHeight / (sample * 2) >= ARTWORK_SIZE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
