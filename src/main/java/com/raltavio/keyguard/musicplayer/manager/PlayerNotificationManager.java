/*
 * Builds and posts an ongoing music-player notification with a compact and an expanded layout,
 * filled from a MusicEntity and from the play state read from MusicPlayerManager. One lazily
 * created instance holds the context, the NotificationManager, the last built views and the last
 * Notification. showPlayerNotification rebuilds everything through initNotification and posts it
 * under id 50. Buttons on both layouts send broadcasts with action
 * "com.notifications.intent.action.player" and a ButtonId extra: 1 is attached to previous, 2 to
 * play, 3 to next and 4 to close. setPlayButtonState edits the compact view built by the last
 * initNotification, so initNotification must have run first.
 */
package com.raltavio.keyguard.musicplayer.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import cc.pelbedor.kview.oem.nillkin.R;
import com.raltavio.keyguard.cover.rectangular.activities.entity.MusicEntity;
import com.raltavio.keyguard.musicplayer.utils.ArtworkLoader;

public final class PlayerNotificationManager {

    /**
     * Created on the first getInstence call and returned by every later call.
     */
    private static PlayerNotificationManager mInstence;

    private String tag = "PlayerNotification";

    private Context mContext;

    private NotificationManager mNotificationManager;

    private Notification mNotification;

    /**
     * Compact layout used as the notification content; rebuilt by each initNotification and also
     * edited by setPlayButtonState.
     */
    private RemoteViews mNotificationSmallView;
    /**
     * Expanded layout attached as bigContentView after the notification is built.
     */
    private RemoteViews mNotificationBigView;

    private PlayerNotificationManager(Context context) {
        this.mContext = context;
        mNotificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The context passed on the first call is kept; the argument of any later call is ignored.
     */
    public static PlayerNotificationManager getInstence(Context context) {
        if (mInstence == null)
            mInstence = new PlayerNotificationManager(context);
        return mInstence;
    }

    /**
     * Cancels every notification this app has posted, not only the player one.
     */
    public final void clearAllNotify() {
        this.mNotificationManager.cancelAll();
    }

    public final void clearNotify(int id) {
        this.mNotificationManager.cancel(id);
    }

    public final Notification getmNotification() {
        return this.mNotification;
    }

    /**
     * Both layouts are rebuilt from scratch on each call, so nothing from an earlier track carries
     * over; the result is also stored in mNotification for getmNotification and
     * showPlayerNotification.
     */
    public final Notification initNotification(MusicEntity entity) {
        Notification.Builder builder = new Notification.Builder(this.mContext);
        mNotificationSmallView = new RemoteViews(mContext.getPackageName(), R.layout.player_notification_view);
        mNotificationSmallView.setImageViewResource(R.id.notify_next, R.drawable.player_notifycation_next);
        // Must follow the RemoteViews creation above, because setPlayButtonState writes into
        // mNotificationSmallView.
        setPlayButtonState(MusicPlayerManager.getInstance(mContext).getIsPlaying());

        if (entity != null) {
            // Artwork is looked up only when the entity has a file URL; otherwise no album image
            // is set here. A null bitmap falls back to the launcher icon.
            if (entity.getFileUrl() != null) {
                Bitmap bitmap = ArtworkLoader.getArtwork(entity.getId(), mContext);
                if (bitmap != null)
                    mNotificationSmallView.setImageViewBitmap(R.id.notify_head_album, bitmap);
                else
                    mNotificationSmallView.setImageViewResource(R.id.notify_head_album, R.mipmap.ic_launcher);
            }

            // A null name or singer shows the unknown-song string instead of leaving the field
            // empty.
            if (entity.getName() != null) {
                mNotificationSmallView.setTextViewText(R.id.notify_name, entity.getName());
            } else {
                mNotificationSmallView.setTextViewText(R.id.notify_name, mContext.getResources().getString(R.string.unkown_song_info));
            }

            if (entity.getSinger() != null) {
                mNotificationSmallView.setTextViewText(R.id.notify_singer, entity.getSinger());
            } else {
                mNotificationSmallView.setTextViewText(R.id.notify_singer, mContext.getResources().getString(R.string.unkown_song_info));
            }
        } else {
            // With no entity, both text fields show the unknown-song string and no artwork is set.
            mNotificationSmallView.setTextViewText(R.id.notify_name, mContext.getResources().getString(R.string.unkown_song_info));
            mNotificationSmallView.setTextViewText(R.id.notify_singer, mContext.getResources().getString(R.string.unkown_song_info));
        }


        //大布局
        mNotificationBigView = new RemoteViews(mContext.getPackageName(), R.layout.player_big_notification);
        mNotificationBigView.setImageViewResource(R.id.notify_big_next, R.drawable.player_notifycation_next);
        mNotificationBigView.setImageViewResource(R.id.notify_big_prev, R.drawable.player_notifycation_prev);
        mNotificationBigView.setImageViewResource(R.id.notify_big_close, R.drawable.player_notifycation_close);

        // The expanded play icon is set here directly, since setPlayButtonState only touches the
        // compact view.
        if (MusicPlayerManager.getInstance(mContext).getIsPlaying()) {
            mNotificationBigView.setImageViewResource(R.id.notify_big_play, R.drawable.player_notifycation_play);
        } else {
            mNotificationBigView.setImageViewResource(R.id.notify_big_play, R.drawable.player_notifycation_pause);
        }
        // The expanded layout gets artwork and name, but no singer.
        if (entity != null) {
            if (entity.getFileUrl() != null) {
                Bitmap bitmap = ArtworkLoader.getArtwork(entity.getId(), mContext);
                if (bitmap != null)
                    mNotificationBigView.setImageViewBitmap(R.id.notify_big_head_album, bitmap);
                else
                    mNotificationBigView.setImageViewResource(R.id.notify_big_head_album, R.mipmap.ic_launcher);
            }
            if (entity.getName() != null) {
                mNotificationBigView.setTextViewText(R.id.notify_big_name, entity.getName());
            } else {
                mNotificationBigView.setTextViewText(R.id.notify_big_name, mContext.getResources().getString(R.string.unkown_song_info));
            }
        } else {
            mNotificationBigView.setTextViewText(R.id.notify_big_name, mContext.getResources().getString(R.string.unkown_song_info));
        }


        //通知按钮点击事件处理
        Intent intent = new Intent("com.notifications.intent.action.player");
        // One Intent is reused for all four buttons, each with its own request code (2, 3, 1, 4).
        // Without distinct codes the intents would match, FLAG_UPDATE_CURRENT would overwrite the
        // earlier extras, and every button would send the last ButtonId, 4.
        intent.putExtra("ButtonId", 2);
        PendingIntent playIntent = PendingIntent.getBroadcast(mContext, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotificationSmallView.setOnClickPendingIntent(R.id.notify_play, playIntent);
        mNotificationBigView.setOnClickPendingIntent(R.id.notify_big_play, playIntent);

        intent.putExtra("ButtonId", 3);
        PendingIntent nextIntent = PendingIntent.getBroadcast(mContext, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotificationSmallView.setOnClickPendingIntent(R.id.notify_next, nextIntent);
        mNotificationBigView.setOnClickPendingIntent(R.id.notify_big_next, nextIntent);


        intent.putExtra("ButtonId", 1);
        PendingIntent prevIntent = PendingIntent.getBroadcast(mContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Previous exists only on the expanded layout.
        mNotificationBigView.setOnClickPendingIntent(R.id.notify_big_prev, prevIntent);


        intent.putExtra("ButtonId", 4);
        PendingIntent closeIntent = PendingIntent.getBroadcast(mContext, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotificationBigView.setOnClickPendingIntent(R.id.notify_big_close, closeIntent);

        // Close shares one PendingIntent across both layouts.
        mNotificationSmallView.setOnClickPendingIntent(R.id.notify_close, closeIntent);


        // setOngoing keeps the notification from being swiped away by the user.
        builder.setContent(mNotificationSmallView).setWhen(System.currentTimeMillis())
                .setTicker(mContext.getResources().getString(R.string.app_name))
                .setOngoing(true).setSmallIcon(R.mipmap.ic_launcher);
        this.mNotification = builder.build();
        // Assigned after build() because the builder here is given only the compact content.
        this.mNotification.bigContentView = mNotificationBigView;

        // Replaces the flags that build() set with just FLAG_ONGOING_EVENT.
        this.mNotification.flags = Notification.FLAG_ONGOING_EVENT;
        this.mNotification.priority = Notification.PRIORITY_DEFAULT;

        return this.mNotification;
    }


    public final void showPlayerNotification(MusicEntity entity) {
        initNotification(entity);//音乐通知
        // The fixed id 50 means each call replaces the previous player notification, and
        // clearNotify(50) removes it.
        mNotificationManager.notify(50, mNotification);
    }


    /**
     * Changes only the compact view's play icon and does not post anything; the change shows once
     * mNotification is notified again.
     */
    public final void setPlayButtonState(boolean isPlay) {
        if (isPlay) {
            mNotificationSmallView.setImageViewResource(R.id.notify_play, R.drawable.player_notifycation_play);
        } else {
            mNotificationSmallView.setImageViewResource(R.id.notify_play, R.drawable.player_notifycation_pause);
        }
    }


    /**
     * Replaces only the stored Notification; the cached views are left as they are.
     */
    public final void setmNotification(Notification mNotification) {
        this.mNotification = mNotification;
    }
}
