package com.raltavio.common.utils.music;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.raltavio.common.utils.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

public final class AlbumArtLoader {

    private static Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

    private Context context;

    private ImageLoader  imageLoader;


    public AlbumArtLoader(Context context) {
        this.context = context;
    }

    /**
     * Configures and calls the ImageLoader singleton on every call. The load runs on the loader's
     * thread pool, so this method returns before the image appears. resId is used both for an
     * empty URI and for a failed load.
     */
    private void displayAlbumArt(String uri, ImageView imageView, int resId) {
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .build();

        // Decoded images are capped at 800x800 in memory, and at most 5 worker threads run below
        // normal priority. LIFO order loads the newest request first, so the last view asked for
        // gets its art before older ones. Files are cached under raltavio/music/images on external
        // storage, and the downloader waits 5000 ms to connect and 30000 ms to read.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(800, 800)
                .threadPoolSize(5)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
                .memoryCacheSize(2 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCacheFileCount(50)
                .discCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(new
                        File(Environment.getExternalStorageDirectory() + "/raltavio/music/images")))
                .defaultDisplayImageOptions(options)
                .imageDownloader(new BaseImageDownloader(context,5000,30000))
                .writeDebugLogs()
                .build();

        //初始化
        imageLoader.init(config);

        imageLoader.displayImage(uri, imageView);
    }


    /**
     * Looks the song up by title when track is non-empty (null counts as empty), otherwise by
     * media id song. Any exception along the way shows the resId image.
     */
    public final void showSongAlbumByTrack(ImageView imageView, String track, String song , int resId) {

        Cursor cursor = null;
        try {
            // Any value below 0 means no id for the checks below.
            long songid = -1;
            long albumid = -1;
            try {
                String selection = null;
                String[] selectionArgs = null;
                // 查询专辑歌曲id及 seslection 创建
                if (track != null && !track.isEmpty()) {
                    selection = MediaStore.Audio.Media.TITLE + "=?";
                    selectionArgs = new String[] {track};
                    Logger.e("selection--- :" + selection);

                } else{
                    selection = MediaStore.Audio.Media._ID + "=?";
                    selectionArgs = new String[] {song};
                    Logger.e("selection--- :" + selection);
                }


                // The projection order makes column 0 the song id and column 1 the album id for
                // the reads below.
                cursor = context.getContentResolver().query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        new String[] {
                                MediaStore.Audio.Media._ID,
                                MediaStore.Audio.Media.ALBUM_ID
                        },
                         selection,
                        selectionArgs,
                        null);

                // 查询专辑id
                if(cursor !=null) {
                    // Only the first row is used when several songs share a title. If no row
                    // matches, the cursor has no current row, so getLong throws and the catch
                    // shows the default image.
                    cursor.moveToFirst();
                    Logger.e("cursor---count :" + cursor.getCount());
                    Logger.e("cursor---songid :" + cursor.getLong(0));
                    Logger.e("cursor---albumid :" + cursor.getLong(1));

                    songid = cursor.getLong(0);
                    albumid = cursor.getLong(1);
                } else {
                    Logger.e("cursor is null");
                    displayAlbumArt("drawable://" + resId, imageView, resId);
                    return;
                }
                        /* albumid 和 songid 均小于 0 时显示默认图片 */
                if (albumid < 0 && songid < 0) {
                    Logger.e("albumid--" + albumid + "---songid :" + songid);
                    displayAlbumArt("drawable://" + resId, imageView, resId);
                    return;

                }

                Logger.e("showArtworkFromFile");
                Uri aoUri = null;
                Uri ablumUri;

                if (albumid < 0) {
                            /* 小于0 使用歌曲的专辑图 uri */
                    aoUri = Uri.parse(
                            "content://media/external/audio/media/"
                                    + songid + "/albumart");
                    Logger.e("albumID <0 uri:" + aoUri.toString());
                } else {
                            /* 大于等于0 */
                    ablumUri = ContentUris.withAppendedId(ALBUM_ART_URI, albumid);
                    aoUri = ablumUri;
                    Logger.e("albumID >0 uri:" + aoUri.toString());
                }
                displayAlbumArt(aoUri.toString(), imageView, resId);
            } catch(Exception e) {
                e.printStackTrace();
                displayAlbumArt("drawable://"+ resId, imageView,resId);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
