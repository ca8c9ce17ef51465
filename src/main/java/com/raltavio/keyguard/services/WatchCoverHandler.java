/*
 * Turns cover and phone broadcasts into queued messages and applies them to a CoverWindowView that
 * is held only weakly. onReceive maps each intent action to a message code and posts it through
 * postMessage. handleMessage then runs on the main looper of the view's context and forwards the
 * bundle's values to the view, or shows, hides or unlocks. Once the view has been garbage
 * collected, every message is dropped. isNear, musicPlaying and callState carry state between
 * messages.
 */
package com.raltavio.keyguard.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.raltavio.common.model.CallInfo;
import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.CoverWindowView;
import com.raltavio.keyguard.cover.unlock_activity;

import java.lang.ref.WeakReference;

public final class WatchCoverHandler extends KeyguardScreenHandler
{

	/**
	 * Weak, so the handler does not keep the view alive; every use goes through get(), and
	 * handleMessage returns early once the reference is cleared.
	 */
	private WeakReference coverRef;
	private WindowManager windowManager;

	public WatchCoverHandler(CoverWindowView coverView, Context context)
	{
		// The base class gets the main looper of the view's context, so handleMessage runs on the
		// main thread whichever thread posts.
		super(coverView.getContext().getMainLooper());
		this.context = context;
		if (windowManager == null)
		{
			// Taken from the application context and used for every ShowPop and HidePop call.
			windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		}		
		this.coverRef = new WeakReference(coverView);

		 this.powerManager2 = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
	}

    private PowerManager powerManager2;

	private void postMessage(int action, Bundle bundle)
	{
		// Pending messages with the same code are removed first, so only the latest bundle of each
		// kind waits in the queue. For example, two network changes before the queue runs deliver
		// just the second.
		removeMessages(action);
		Message msg = obtainMessage(action);
		if (bundle != null)
		{
			msg.setData(bundle);
		}
		sendMessage(msg);
	}

	@Override
	protected final void onStateChanged()
	{
		Logger.i("直接隐藏view...");
		// Hides at once rather than through the queue, and only while the view is still reachable.
		CoverWindowView coverView = (CoverWindowView) this.coverRef.get();
		if (coverView != null) {
			coverView.HidePop(windowManager);
		}
	}
	/**
	 * Proximity flag: set by a near message (30) and consumed by the next far message (31).
	 */
	private boolean isNear = true;

	/** The phone's player state from the last play-state broadcast (message 240). */
	private boolean musicPlaying = false;

    /**
     * Call state from the last phone-state message (40); starts idle.
     */
    private int callState = TelephonyManager.CALL_STATE_IDLE;
    
	@Override
	public final void handleMessage(Message msg)
    {

		// Dropped messages are not retried, so nothing is shown or updated once the view is gone.
		if ((this.coverRef == null) || (this.coverRef.get() == null)) {
			return;
		}
        Bundle bundle = msg.getData();
        switch (msg.what)
        {
            case 10:
                // A show that finds the screen not interactive is discarded.
                if (super.isScreenInteractive()) {
                    ((CoverWindowView)this.coverRef.get()).ShowPop(this.windowManager,context);
                }
                break;
            case 20:
                ((CoverWindowView) this.coverRef.get()).HidePop(this.windowManager);

                break;
            case 30:

            this.isNear = true;
            break;
            case 31:


                Logger.i("handleMessage() -- 屏幕是否亮屏:" + isScreenInteractive());
                Logger.i("handleMessage() -- 屏幕是锁屏屏:" + isKeyguardLocked());
                // Starts unlock_activity in a new task when a near came first and the keyguard is
                // locked, or whenever the screen is not interactive. For example, a far with no
                // near since the last far, on a lit locked screen, starts nothing.
                if (((this.isNear) && (isKeyguardLocked())) || (!isScreenInteractive()))
                {
                    Logger.i("handleMessage() -- 解锁");
                    Intent intent = new Intent(this.context, unlock_activity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(intent);

                }

                // Cleared in every case, so a fresh near is needed before the locked-screen branch
                // can fire again.
                this.isNear = false;
                break;
            case 40:
                if (bundle == null)
                    break;
                CallInfo callinfo = CallInfo.fromBundle(bundle);
                this.callState = callinfo.state;
                ((CoverWindowView)coverRef.get()).onPhoneStateChanged(callinfo.simCard, callinfo.number, callinfo.action, callinfo.state, callinfo.avatar, callinfo.name, callinfo.location);
                break;
            case 50:
                if (bundle == null) {
                    break;
                }
                // A missing count reads as 0.
                int misscount = bundle.getInt("count", 0);
                ((CoverWindowView)coverRef.get()).onMissCallReviced(misscount);

                break;
            case 60:
                if (bundle == null) {
                    break;
                }
                int unReadSMSCount = bundle.getInt("count", 0);
                ((CoverWindowView)coverRef.get()).onSmsReviced(unReadSMSCount);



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
                ((CoverWindowView)coverRef.get()).onRemoteNumberInfo(number, type, result, location, from);



                break;
            case 80:
                if (bundle == null) {
                    break;
                }
                int networktype = bundle.getInt("network_type", 0);
                ((CoverWindowView)coverRef.get()).onNetworkTypeChanged(networktype);




                break;
            case 90:
                if (bundle == null) {
                    break;
                }
                int simCard = bundle.getInt("SimCard", 0);
                int ls1 = bundle.getInt("signal_lv_4", 0);
                int ls2 = bundle.getInt("signal_lv_5", 0);
                ((CoverWindowView)coverRef.get()).onSignalChanged(simCard, ls1, ls2);


                break;
            case 100:
                if (bundle == null) {
                    break;
                }
                int wifiSignal = bundle.getInt("wifi_signal_lv", 0);
                ((CoverWindowView)coverRef.get()).onWifiSignalChanged(wifiSignal);


                break;
            case 110:
                if (bundle == null) {
                    break;
                }
                // A missing plug reads as -1, apart from a real 0; level defaults to 0.
                int plug = bundle.getInt("plug", -1);
                int level = bundle.getInt("level", 0);
                ((CoverWindowView)coverRef.get()).onBatteryChanged(plug, level);

                break;
            case 111:
                ((CoverWindowView)coverRef.get()).onBatteryLow();
                break;
            case 120:
                if (bundle == null) {
                    break;
                }

                // Missing weather keys give 0, 0.0 or null.
                int ret = bundle.getInt("ret");
                String msg_1 = bundle.getString("msg");
                String city = bundle.getString("city");
                String weatherId = bundle.getString("id");
                double temp_now = bundle.getDouble("temp_now");
                double temp_max = bundle.getDouble("temp_max");
                double temp_min = bundle.getDouble("temp_min");
                double aqi = bundle.getDouble("aqi");
                String from1 = bundle.getString("from");
                Logger.d(String.format("解析好的天气信息:w:%s,c:%s,tn:%s,ti:%s,ta:%s,aqi:%s,f:%s", weatherId, city, temp_now, temp_min, temp_max, aqi, from1));
                ((CoverWindowView)coverRef.get()).onWeatherUpdateComplated(ret, msg_1, city, weatherId, temp_now, temp_min, temp_max, aqi, from1);

                break;
            case 121:
                if (bundle == null) {
                    break;
                }
                double latitude = bundle.getDouble("lat");
                double longitude = bundle.getDouble("lon");
                ((CoverWindowView)coverRef.get()).onLocationFind(latitude, longitude);

                break;
            case 130:
                if (bundle == null) {
                    break;
                }
                String setting_type = bundle.getString("setting_type");
                ((CoverWindowView)coverRef.get()).onSettingChanged(setting_type);
                break;
            case 240:
                // Only recorded for isMusicPlaying, and the view is not told; a missing key reads
                // as false.
                musicPlaying = bundle.getBoolean("playing");
                break;
            default:
        }
    }

	@Override
	public final boolean isMusicPlaying()
	{
		return musicPlaying;
	}

	@Override
	public final void onReceive(Intent intent)
	{
		String action = intent.getAction();
		Bundle bundle = intent.getExtras();
		// Every action is posted whether or not the view still exists; handleMessage makes that
		// check.
		switch (action)
		{
		case "com.raltavio.Action.watch.cover.show":
			// Show is queued, so a dismiss that arrives before it runs removes it.
			postMessage(10, null);
			break;
		case "com.raltavio.Action.watch.cover.dismiss":
			// Dismiss hides directly instead of posting, and drops any show (10) still in the queue.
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
		// The bundle is posted, but the low-battery case ignores it.
		case "com.raltavio.battery.low":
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
		}
	}
}
