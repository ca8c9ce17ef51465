/*
 * Turns cover and phone broadcasts into queued messages and applies them to a CoverManager window
 * and its panel group. onReceive maps each intent action to a message code and posts it with
 * postMessage. handleMessage later reads the bundle and calls the matching panelGroup update, or
 * shows, hides or unlocks. The CoverManager exists only between startListener and stopListener,
 * and messages that arrive while it or its panelGroup is null are dropped. isNear and musicPlaying
 * carry state from one message to the next.
 */
package com.raltavio.keyguard.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.raltavio.common.model.CallInfo;
import com.raltavio.common.utils.DeviceHelper;
import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.CoverManager;
import com.raltavio.keyguard.cover.unlock_activity;

public final class KeyguardHandler extends KeyguardScreenHandler
{

	/**
	 * Created in startListener and destroyed and cleared in stopListener; handleMessage and
	 * onReceive do nothing useful while it is null.
	 */
	private CoverManager coverView;

    /**
     * Last play state from a music message (240), returned by isMusicPlaying; stays false until
     * such a message is handled while the cover exists.
     */
    private boolean musicPlaying = false;


    public KeyguardHandler(Context context)
    {
        super(context);

    }

    /**
     * Coalesces by code: pending messages with the same code are removed before sending. For
     * example, three signal broadcasts that arrive before the queue runs deliver only the last
     * one's bundle.
     */
    private void postMessage(int action, Bundle bundle)
    {
        removeMessages(action);
        Message msg = obtainMessage(action);
        if (bundle != null)
        {
            msg.setData(bundle);
        }
        sendMessage(msg);
    }

    /**
     * Hides the cover at once rather than through the queue, and does nothing when no CoverManager
     * exists.
     */
    @Override
    protected final void onStateChanged()
    {
        Logger.i("直接隐藏view...");
        if (coverView != null){
            coverView.hideWindow();
        }
    }
    /**
     * Proximity flag: set by a near message (30), then read and cleared by a far message (31). A
     * far message therefore counts as following a near only once.
     */
    private boolean isNear = true;

    @Override
    public final void handleMessage(Message msg)
    {
        Bundle bundle = msg.getData();
        // Messages are dropped, not kept for later, when the cover or its panel group is missing.
        if ((this.coverView == null) || coverView.panelGroup == null) {
            return;
        }
        switch (msg.what)
        {
            case 10:

                Logger.i("收到显示的消息，屏幕是否亮屏:" + super.isScreenInteractive());
                // Shows only when the screen is interactive and getScreenPortrait reports true;
                // otherwise the show request is discarded.
                if (super.isScreenInteractive() && DeviceHelper.getScreenPortrait(context)) {
                    coverView.showWindow();
                }
                break;
            case 20:
                Logger.i("handler 收到消息，隐藏视窗....");
                coverView.hideWindow();

                break;
            case 30:

                this.isNear = true;

                break;
            case 31:
                Logger.i("接收到打开皮套的消息,屏幕是否锁住:" + isScreenInteractive());
                // Starts unlock_activity in a new task when the screen is not interactive, or when
                // a near preceded this far and the keyguard is locked. For example, near then far
                // on a lit, locked screen starts it, but a second far right after does not.
                if ((isScreenInteractive() == false) ||
                        ((this.isNear) && (isKeyguardLocked())))
                {
                    Logger.w("aaaaaaaaaaaaaa");
                    Intent intent = new Intent(this.context, unlock_activity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(intent);

                }

                // Cleared in every case, so the next far needs a fresh near to pass the
                // locked-screen branch.
                isNear = false;
                break;
            case 40:
                if (bundle == null) {
                    break;
                }
                CallInfo callInfo = CallInfo.fromBundle(bundle);
                Logger.e("-------model-----" + callInfo.toString());

                coverView.panelGroup.onPhoneStateChanged(callInfo.simCard, callInfo.number, callInfo.action, callInfo.state, callInfo.avatar, callInfo.name, callInfo.location);
                break;
            case 50:
                if (bundle == null) {
                    break;
                }
                // A missing count reads as 0.
                int misscount = bundle.getInt("count", 0);
                coverView.panelGroup.onMissCallReviced(misscount);
                break;

            case 60:
                if (bundle == null) {
                    break;
                }
                int unReadSMSCount = bundle.getInt("count", 0);
                coverView.panelGroup.onSmsReviced(unReadSMSCount);
                break;

            case 70:
                if (bundle == null) {
                    break;
                }
                String number = bundle.getString("number");
                String type = bundle.getString("type");
                String result = bundle.getString("result");
                String location = bundle.getString("location");
                String from = bundle.getString("from");
                coverView.panelGroup.onRemoteNumberInfo(number, type, result, location, from);
                break;

            case 80:
                if (bundle == null) {
                    break;
                }
                int networktype = bundle.getInt("network_type", 0);
                coverView.panelGroup.onNetworkTypeChanged(networktype);
                break;

            case 90:
                if (bundle == null) {
                    break;
                }
                int simCard = bundle.getInt("SimCard", 0);
                int ls1 = bundle.getInt("signal_lv_4", 0);
                int ls2 = bundle.getInt("signal_lv_5", 0);
                coverView.panelGroup.onSignalChanged(simCard, ls1, ls2);
                break;

            case 100:
                if (bundle == null) {
                    break;
                }
                int wifiSignal = bundle.getInt("wifi_signal_lv", 0);
                coverView.panelGroup.onWifiSignalChanged(wifiSignal);
                break;

            case 110:
                if (bundle == null) {
                    break;
                }
                // Plug defaults to -1 so that a missing value differs from a real 0; level
                // defaults to 0.
                int plug = bundle.getInt("plug", -1);
                int level = bundle.getInt("level", 0);
                coverView.panelGroup.onBatteryChanged(plug, level);
                break;

            case 111:
                coverView.panelGroup.onBatteryLow();
                break;

            case 120:
                if (bundle == null) {
                    break;
                }
                // Missing weather keys read as 0, 0.0 or null rather than failing.
                int ret = bundle.getInt("ret");
                String msg_1 = bundle.getString("msg");
                String city = bundle.getString("city");
                String weatherId = bundle.getString("id");
                double temp_now = bundle.getDouble("temp_now");
                double temp_max = bundle.getDouble("temp_max");
                double temp_min = bundle.getDouble("temp_min");
                double aqi = bundle.getDouble("aqi");
                String from1 = bundle.getString("from");
                Logger.e(String.format("KeyGuardBoradcasetHandler2解析好的天气信息:w:%s,c:%s,tn:%s,ti:%s,ta:%s,aqi:%s,f:%s", weatherId, city, temp_now, temp_min, temp_max, aqi, from1));
                coverView.panelGroup.onWeatherUpdateComplated(ret, msg_1, city, weatherId, temp_now, temp_min, temp_max, aqi, from1);
                break;
            case 121:
                if (bundle == null) {
                    break;
                }
                double latitude = bundle.getDouble("lat");
                double longitude = bundle.getDouble("lon");
                coverView.panelGroup.onLocationFind(latitude,longitude);
                break;

            case 130:
                if (bundle == null) {
                    break;
                }
                String setting_type = bundle.getString("setting_type");
                coverView.panelGroup.onSettingChanged(setting_type);
                break;

            case 240:
                if (bundle == null) {
                    break;
                }
                String id = bundle.getString("id");
                String artist = bundle.getString("artist");
                String album = bundle.getString("album");
                String track = bundle.getString("track");
                // Kept in the field so that isMusicPlaying reflects it after this message is
                // handled.
                musicPlaying = bundle.getBoolean("playing");
                coverView.panelGroup.onMusicPlayStateChanged(id, artist, album, track, musicPlaying);
                break;
            default:
                break;
        }
    }

    @Override
   public final boolean isMusicPlaying(){
       return musicPlaying;
   }
    @Override
    protected final void onReceive(Intent intent)
    {
        // The base class sees every intent first, even when there is no cover yet and the rest is
        // skipped.
        super.onReceive(intent);
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        if (coverView == null) {
            return;
        }
        switch (action)
        {
            case "com.raltavio.Action.watch.cover.show":
                // Show goes through the queue, so a dismiss that arrives before it runs cancels
                // it.
                postMessage(10, null);
                break;

            case "com.raltavio.Action.watch.cover.dismiss":
                Logger.i("收到广播消息，隐藏view...");
                // Hides synchronously and drops any show (10) still in the queue.
                removeMessages(10);
                onStateChanged();
                break;

            case "com.raltavio.Action.watch.proxity.near":
                postMessage(30, null);
                break;

            case "com.raltavio.Action.watch.proxity.far":
                postMessage(31, null);
                break;

            case "com.android.phone.NotificationMgr.MissedCall_intent":
                postMessage(50, bundle);
                break;

            case "com.raltavio.phone.State.changed":
                postMessage(40, bundle);
                break;

            case "com.raltavio.remote.numberinfo.reviced":
                postMessage(70, bundle);
                break;

            case "com.raltavio.phone.network.changed":
                postMessage(80, bundle);
                break;

            case "com.raltavio.phone.signal.changed":
                postMessage(90, bundle);
                break;

            case "com.raltavio.phone.wifi.signal.changed":
                postMessage(100, bundle);
                break;

            case "com.raltavio.phone.sms.State.changed":
                postMessage(60, bundle);
                break;

            case "com.raltavio.settings.changed":
                postMessage(130, bundle);
                break;

            case "com.raltavio.battery.changed":
                postMessage(110, bundle);
                break;

            case "com.raltavio.battery.low":
                // The bundle is posted, but the low-battery case does not read it.
                postMessage(111, bundle);
                break;

            case "com.raltavio.action.watch.weather":
                postMessage(120, bundle);
                break;

            case "com.raltavio.action.watch.weather.location.finded":
                postMessage(121, bundle);
                break;

            case "cc.pelbedor.kview.music.playstatechanged":
                postMessage(240, bundle);
                break;

            default:
                break;
        }
    }
    @Override
    public final void startListener()
    {
        super.startListener();
        // Creates a CoverManager only the first time, so repeated starts reuse the same one.
        if (coverView == null)
            coverView = new CoverManager(this.context);
    }

    @Override
    public final void stopListener() {
        super.stopListener();
        // Destroying and clearing the cover turns later messages and broadcasts into no-ops until
        // startListener runs again.
        if (coverView != null)
        {
            coverView.destory();
            this.coverView = null;
        }
    }
}
