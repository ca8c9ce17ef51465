package com.raltavio.keyguard.services;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.preferences.SystemSettings;

/**
 * 服务保活类，利用设备管理器实现前端保活
 */
public final class ServiceKeepAliveManager {

	
	/**
	 * TAG
	 */
	private String tag = getClass().getSimpleName();

	/**
	 * 上下文
	 */
    Context context;

	/**
	 * 监听
	 */
    ServiceCompletionListener listener;

    /**
     * The Monitor.
     */
    ServiceStateMonitor monitor;

	/**
	 * 广播接收器
	 */
	private BroadcastReceiver receiver;

	/**
	 * 启动或停止的描述
	 */
	private String adminDesc;

	public ServiceKeepAliveManager(Context context)
	{
	    this.context = context;
	}

	public ServiceKeepAliveManager(Context context, ServiceCompletionListener listener)
	{
		this.context = context;
		this.listener = listener;
	}

	public static void aotuStartService(Activity context)
    {
        ServiceKeepAliveManager mgr = new ServiceKeepAliveManager(context);
        mgr.setOnComplatedListener(new AdminActivationListener(mgr));
        mgr.startService(R.string.setting_admin_desc);
    }

	public final void Continue()
	{
		KeyGuardService.startService(this.context);
	}

	public final void Pause()
	{
		KeyGuardService.stopService(this.context);
	}

	/**
	 * 销毁
	 */
	public final void destory()
	{
		if (null != receiver)
		{
			context.unregisterReceiver(receiver);
			receiver = null;
		}
		if (null != monitor)
			monitor.stop();
	}

    /**
     * 重启服务
     */
    public final void restartService()
    {
        Logger.i("restartService() -- 重启服务");
        //启动服务
        KeyGuardService.startService(context, KeyGuardService.class, 2);
    }

	/**
	 * 服务是否启动
	 * 
	 * @return
	 */
	public final boolean serviceStarted()
	{
		return SystemSettings.isAdminActive(this.context);
	}

	/**
	 * 设置完成时的回调
	 * 
	 * @param listener
	 */
	public final void setOnComplatedListener(ServiceCompletionListener listener)
	{
		this.listener = listener;
	}

	/**
	 * 启动服务
	 * 
	 * @param strAdminDescId 在设备管理器中显示的描述的资源Id
	 */
	public final void startService(int strAdminDescId)
	{
		startMonitoring();
		this.adminDesc = context.getString(strAdminDescId);
		startOrStopService(true);
	}

	/**
	 * 启动服务
	 * 
	 * @param strAdminDesc 在设备管理器中显示的描述
	 */
	public final void startService(String strAdminDesc)
	{
		startMonitoring();
		this.adminDesc = strAdminDesc;
		startOrStopService(true);
	}

	/**
	 * 停止服务
	 */
	public final void stopService()
	{
		startMonitoring();
		startOrStopService(false);
	}


	/**
	 * starts a new listener
	 */
	private void startMonitoring()
	{
        Logger.d("启动服务广播监听");
		if (null == this.monitor)
			this.monitor = new ServiceStateMonitor(this.context, new StartServiceListener(this));
		this.monitor.start();
		if (null == this.receiver)
		{
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.raltavio.keyguard.service.started");
			filter.addAction("com.raltavio.keyguard.service.stopped");
			receiver = new ServiceStateReceiver(this);
			context.registerReceiver(receiver, filter);
		}
	}

	/**
	 * 启动或停止服务
	 *
	 * @param start
	 */
	private void startOrStopService(boolean start)
	{
		Log.i(tag, "start_or_stop_Service() -- start:" + start);
		if (start)
		{
			// 是否已经启动了
			startMonitoring();
			Log.i(tag, "start_or_stop_Service() -- service started:" + serviceStarted());
			if (!serviceStarted())
				SystemSettings.activeDeviceAdmin(context, adminDesc);
			else
				KeyGuardService.startService(this.context);
		}
		else
		{
			// 停止相关服务
			destory();
			SystemSettings.dectiveDeviceAdmin(context);
		}
	}
}
