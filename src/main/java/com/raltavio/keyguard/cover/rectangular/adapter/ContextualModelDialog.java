/*
 * Shows a three-choice dialog for the ringer mode and writes the choice through SystemSettings.
 * The constructor inflates the layout, sizes the dialog from dimension resources and wires all
 * three containers to this class. It then marks the current mode, if it is 0, 1 or 2, by showing
 * one of three bottom-line views. A click stores the matching mode and tells an optionally
 * registered adapter to refresh. It then clears that adapter and dismisses the dialog, so
 * setAdapter must be called again before each showing that needs a refresh.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.SystemSettings;
import com.raltavio.common.view.dialog.KDialog;

public final class ContextualModelDialog extends KDialog implements
		android.view.View.OnClickListener {
	/**
	 * This is the adapter to notify once after a choice. onClick clears it, so each registration
	 * serves a single click.
	 */
	private BaseAdapter adapter;
	private RelativeLayout noVoiceContainer;
	private RelativeLayout shakeContainer;
	private RelativeLayout voiceContainer;

	public ContextualModelDialog(Context paramContext) {
		super(paramContext);
		setView(R.layout.hotkeyview_contextual_model);
		setKDialogWidthHeight(
				(int)getContext().getResources().getDimension(R.dimen.kview_dialog_width),
				(int)getContext().getResources().getDimension(R.dimen.kview_dialog_height));
		this.noVoiceContainer = ((RelativeLayout) findViewById(R.id.hotkeyview_dialog_container_no_voice));
		this.shakeContainer = ((RelativeLayout) findViewById(R.id.hotkeyview_dialog_container_shake));
		this.voiceContainer = ((RelativeLayout) findViewById(R.id.hotkeyview_dialog_container_voice));
		this.noVoiceContainer.setOnClickListener(this);
		this.shakeContainer.setOnClickListener(this);
		this.voiceContainer.setOnClickListener(this);
		// All three lines are hidden first so that at most one is shown. Modes 0, 1 and 2 show the
		// no-voice, shake and voice lines, and any other value leaves all three hidden.
		int contextualModel = SystemSettings.getRingerMode(getContext());
		findViewById(R.id.hotkeyview_bottom_line).setVisibility(View.INVISIBLE);
		findViewById(R.id.hotkeyview_bottom_line2).setVisibility(View.INVISIBLE);
		findViewById(R.id.hotkeyview_bottom_line3)
				.setVisibility(View.INVISIBLE);
		switch (contextualModel) {
		default:
			break;
		case 0:
			findViewById(R.id.hotkeyview_bottom_line).setVisibility(
					View.VISIBLE);
			break;
		case 1:
			findViewById(R.id.hotkeyview_bottom_line2).setVisibility(
					View.VISIBLE);
			break;
		case 2:
			findViewById(R.id.hotkeyview_bottom_line3).setVisibility(
					View.VISIBLE);
		}
	}

	@Override
	public final void onClick(View paramView) {
		// Each branch pairs a container with a mode value: no-voice with 0, shake with 1 and voice
		// with 2. This is the same mapping the constructor uses to pick the underline.
		switch ( paramView.getId()) {
		default:
			break;
		case R.id.hotkeyview_dialog_container_no_voice:
			this.noVoiceContainer.findViewById(R.id.hotkeyview_bottom_line)
					.setVisibility(View.VISIBLE);
			SystemSettings.setRingerMode(getContext(), 0);
			//setRingerMode静音
			break;
		case R.id.hotkeyview_dialog_container_shake:
			this.shakeContainer.findViewById(R.id.hotkeyview_bottom_line2)
					.setVisibility(View.VISIBLE);
			SystemSettings.setRingerMode(getContext(), 1);
			//setRingerMode震动
			break;
		case R.id.hotkeyview_dialog_container_voice:
			this.voiceContainer.findViewById(R.id.hotkeyview_bottom_line3)
					.setVisibility(View.VISIBLE);
			SystemSettings.setRingerMode(getContext(), 2);
			//setRingerMode铃声
			break;
		}
		
		// This runs for every click, even for ids outside the three cases, so the dialog always
		// closes and the adapter reference is always dropped.
		if (null != adapter) {
			adapter.notifyDataSetChanged();
		}
		adapter = null;
		dismiss();
	}

	public final void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}
}
