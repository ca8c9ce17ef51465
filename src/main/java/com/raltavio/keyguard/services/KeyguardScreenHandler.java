package com.raltavio.keyguard.services;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

/**
 * 继前台服务，继承的辅助类
 */
public abstract class KeyguardScreenHandler extends Handler
{
    protected Context context;
    /**
     * 电源管理器
     */
    protected PowerManager powerManager = null;


    /**
     * 广播接收器
     */
    protected BroadcastReceiver receiver;

    /**
     * 带上下文参数的构造
     * @param context 上下文
     */
    public KeyguardScreenHandler(Context context)
    {
        this.context = context;
    }

    public KeyguardScreenHandler(Looper looper)
    {
        super(looper);
    }

    /**
     * 处理广播
     * @param intent
     */
    public void HandleBroadcast(Intent intent){

    }

    /**
     * 状态发生改变
     */
    protected abstract void onStateChanged();

    /**
     * 屏幕是否处于可交互（亮屏）状态
     */
    protected final boolean isScreenInteractive()
    {
        return(android.os.Build.VERSION.SDK_INT >= 20) ? powerManager.isInteractive() : powerManager.isScreenOn();
    }

    /**
     * 是否处于锁屏状态
     */
    protected final boolean isKeyguardLocked()
    {
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode();
    }

    /**
     * 音乐可用和播放状态
     */
    public boolean isMusicPlaying(){
        return false;
    }
    /**
     * 子类，处理接收到的广播
     * @param intent
     */
    protected void onReceive(Intent intent)
    {
    }

    /**
     * 开始监听
     */
    public void startListener()
    {
        if (null == powerManager)
        {
            powerManager = (PowerManager) context.getSystemService(context.POWER_SERVICE);
        }
        if (null == receiver)
        {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.raltavio.Action.watch.proxity.near");// 接近
            filter.addAction("com.raltavio.Action.watch.proxity.far");// 远离
            filter.addAction("com.raltavio.Action.watch.cover.show");// 覆盖层显示
            filter.addAction("com.raltavio.Action.watch.cover.dismiss");// 覆盖层退出
            filter.addAction("com.raltavio.phone.State.changed");// 手机通话状态变化
            filter.addAction("com.android.phone.NotificationMgr.MissedCall_intent");
            filter.addAction("com.raltavio.phone.sms.State.changed");// 手机消息变化
            filter.addAction("com.raltavio.remote.numberinfo.reviced");// 获取归属地类型,移动，联通，电信
            filter.addAction("com.raltavio.phone.network.changed");// 网络变化
            filter.addAction("com.raltavio.phone.signal.changed");// 信号变化
            filter.addAction("com.raltavio.phone.wifi.signal.changed");// wifi信号变化
            filter.addAction("com.raltavio.battery.changed");// 电量变化
            filter.addAction("com.raltavio.battery.low");// 电量低广播
            filter.addAction("com.raltavio.action.watch.weather");
            filter.addAction("com.raltavio.action.watch.weather.location.finded"); // 反地址解析成功广播
            filter.addAction("com.raltavio.settings.changed");
            filter.addAction(Intent.ACTION_USER_PRESENT);
            filter.addAction("cc.pelbedor.kview.music.playstatechanged"); // 音乐播放状态发生改变
            receiver = new HandlerReceiver(KeyguardScreenHandler.this);
            // Only senders holding the app's signature permission (the app itself, and the system
            // for ACTION_USER_PRESENT) reach the handler.
            context.registerReceiver(receiver, filter, "com.raltavio.permission.KEYGUARD_EVENTS", null);
        }
    }

    /**
     * 停止监听
     */
    public void stopListener()
    {
        if (null != receiver)
        {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        powerManager = null;
    }
}
