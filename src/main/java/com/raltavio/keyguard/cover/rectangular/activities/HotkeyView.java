/*
 * Panel showing a grid of hotkeys from a HotkeyAdapter, which also receives this view as its
 * dialog listener. Missed-call and SMS callbacks ignore the passed count, re-query the real totals
 * and refresh the grid. When the adapter asks for a dialog, any open one is closed and a new
 * contextual dialog sharing the same adapter is shown. The camera driver is released on pause and
 * on destroy.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.widget.GridView;

import cc.pelbedor.kview.oem.nillkin.R;

import cc.pelbedor.plugs.qrscanner.CameraManager;
import com.raltavio.common.utils.CallLogUtils;
import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.MissCallListener;
import com.raltavio.keyguard.cover.SmsListener;
import com.raltavio.keyguard.cover.rectangular.adapter.ContextualModelDialog;
import com.raltavio.keyguard.cover.rectangular.adapter.DialogListener;
import com.raltavio.keyguard.cover.rectangular.adapter.HotkeyAdapter;

public final class HotkeyView extends CoverPanelView implements MissCallListener, SmsListener, DialogListener {
	
	private GridView hotkeyGrid;
	private String tag = getClass().getSimpleName();
	private HotkeyAdapter adapter;
	private Context context;		
	
	public HotkeyView(Context context ) {
		super(context);
		this.context = context;
		
		setContent(R.layout.hotkey_view);
		
		hotkeyGrid = (GridView) findViewById(R.id.grid_hotkey);
        // A fully transparent ColorDrawable removes the grid's default selection highlight.
        hotkeyGrid.setSelector(new ColorDrawable(0));
        adapter = new HotkeyAdapter(this.context, this); 
        
        hotkeyGrid.setAdapter(adapter);
        
		// 设置KviewView回调接口
        adapter.setDialogListener(this);
	}

	@Override
	protected final Dialog initKviewDialog() {
		// The dialog is built on the application context rather than the view's context.
		Context dialogContext = getContext().getApplicationContext();
		ContextualModelDialog result = new ContextualModelDialog(dialogContext);
		result.setAdapter(adapter);
		result.show();

		// 点击任意区域都可以隐藏
		result.setCanceledOnTouchOutside(true);
		// Together with cancel-on-touch-outside, a tap anywhere or the back key dismisses the
		// dialog.
		result.setCancelable(true);
		return result;
	}

	@Override
	public final void onCreate(Context context) {
		Log.i(tag, "onCreate()");		
	}

	@Override
	public final void onDestory() {
		Log.i(tag, "onDestory()");
		//关闭并释放相机资源
		CameraManager.getManager(getContext()).closeDriver();
	}
	
	@Override
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		closeMKDialog();
	}

	@Override
	public final void onMissCallReviced(int count) {
		// The second argument differs between callbacks: 1 here for missed calls, 0 for messages
		// in onSmsReviced.
		adapter.setNotReadMissedCall(CallLogUtils.checkMissedCallCount(context),1);
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onOpenDialog() {
		closeMKDialog();
        showKviewDialog();
	}

	@Override
	public final void onPause() {
		Log.i(tag, "onPause()");
		// 关闭并释放相机资源
		CameraManager.getManager(getContext()).closeDriver();
	}

	@Override
	public final void onRestart() {
		Log.i(tag, "onRestart()");	
	}

	@Override
	public final void onSmsReviced(int count) {	
		adapter.setNotReadMessage(CallHelper.get_unread_count(context),0);
		adapter.notifyDataSetChanged();
	}
	

}
