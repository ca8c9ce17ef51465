/*
 * Untitled cover panel that inflates the flashlight layout at full size, then builds a
 * FlashlightView in code and adds it to that layout's container. The lifecycle hooks only log.
 */
package com.raltavio.keyguard.cover.yuanhan.pages;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.yuanhan.view.FlashlightView;

public final class FlashlightPage extends CoverPanelView {
	
	private Context context;

	public FlashlightPage(Context context) {
		super(context);
		
		this.setNoTitle();
		this.context=context;
		
		final View content = LinearLayout.inflate(getContext(),
				R.layout.yuanhan_page_flashlight, null);
		content.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContent(content);
		
		// Looked up after setContent, once the inflated layout is part of this panel.
		LinearLayout flashlight_ll=(LinearLayout)findViewById(R.id.yuanhan_flashlight_ll);
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// MATCH_PARENT in both directions makes the view fill the container.
		FlashlightView fv=new FlashlightView(getContext());
		flashlight_ll.addView(fv, lp);
	}

	@Override
	public final void onCreate(Context context) {
		Log.e("info", "onCreate");
	}

	@Override
	public final void onPause() {
		Log.e("info", "onPause");
		
	}

	@Override
	public final void onRestart() {
		Log.e("info", "onRestart");
		
	}
}
