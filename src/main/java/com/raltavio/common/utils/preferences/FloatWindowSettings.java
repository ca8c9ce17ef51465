/*
 * Persists one boolean, whether the floating window ends once the home screen is entered,
 * defaulting to false, and logs each write.
 */
package com.raltavio.common.utils.preferences;

import com.raltavio.common.utils.Logger;

/**
 * 系统设置
 * 
 */
public final class FloatWindowSettings extends SettingsStore {
	/**
	 * 悬浮窗状态
	 * 是否进入桌面后结束悬浮窗
	 */
	public final static boolean getFinishFloatWindowEnable(){
		return get("finish_floatwindow_enable", false);
	} 
	public final static void setFinishFloatWindowEnable(boolean b){
		Logger.i("setFinishFloatWindowEnable() -- b:" + b);
		set("finish_floatwindow_enable", b);
	} 
	
}
