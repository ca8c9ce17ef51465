/*
 * Backs a grid of six hotkeys: messages, recent calls, ringer mode, one-key photo, flashlight and
 * settings. Two static arrays pair a label with an icon by index, and initItems copies them into
 * HotkeyItem objects. getView inflates a fresh cell for each position, refreshes the ringer-mode
 * icon at position 2 and attaches a HotkeyItemClickListener that acts by position. The adapter is
 * also the camera state listener: the click listener sets shotInProgress before a shot, and
 * onShotSuccess or onShotFail clear it, report through the host view and send "stop_delay" to
 * SensorService.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.SystemSettings;
import com.raltavio.keyguard.cover.CoverWindowView;
import com.raltavio.keyguard.cover.rectangular.activities.CameraStateListener;
import com.raltavio.keyguard.cover.rectangular.activities.HotkeyFlashlightView;
import com.raltavio.keyguard.cover.rectangular.activities.HotkeyView;
import com.raltavio.keyguard.services.SensorService;

import java.util.ArrayList;
import java.util.List;

public final class HotkeyAdapter extends BaseAdapter implements CameraStateListener {
	private List items = new ArrayList();
	private String tag = getClass().getSimpleName();
	/**
	 * Index i of hotkeyTexts must stay aligned with index i of hotkeyIcons. Positions are also
	 * fixed elsewhere (2 ringer mode, 3 photo, 4 flashlight), so reordering either array changes
	 * what each cell does.
	 */
	public static int[] hotkeyTexts = { R.string.str_hotkey_msg,
			R.string.str_hotkey_phone,
			R.string.str_hotkey_contextual_model,
			R.string.str_hotkey_take_photo,
			R.string.str_hotkey_flashlight,
			R.string.str_hotkey_setting };
	/**
	 * getView overwrites entry 2 whenever position 2 is drawn. Because the array is static, every
	 * adapter instance sees that change.
	 */
	public static int[] hotkeyIcons = {
			R.drawable.hotkeyview_msg_selector,
			R.drawable.hotkey_phone_selector,
			R.drawable.hotkey_contextual_model_voice_selector,
			R.drawable.hotkey_take_photo_selector,
			R.drawable.hotkey_flashlight_selector,
			R.drawable.hotkey_setting_selector,
			};
	DialogListener dialogListener = null;
	/**
	 * The photo branch of HotkeyItemClickListener sets this flag, and onShotSuccess or onShotFail
	 * clear it. lastShotTime lets that branch clear a flag that is more than 2.5 seconds old.
	 */
	boolean shotInProgress = false;
	long lastShotTime = 0;
	Context context;

	HotkeyView hostActivity;

	private Handler handler = new Handler();

	public HotkeyAdapter(Context paramContext, HotkeyView paramHotkeyView) {
		this.context = paramContext;
		this.hostActivity = paramHotkeyView;
		initItems();
	}

	/**
	 * One item is created per label, so getCount equals hotkeyTexts.length, and hotkeyIcons needs
	 * at least as many entries.
	 */
	private void initItems() {
		for (int i = 0;; i++) {
			if (i >= hotkeyTexts.length) {
				return;
			}
			HotkeyItem item = new HotkeyItem(this);
			item.setImageRes(hotkeyIcons[i]);
			item.setNameRes(hotkeyTexts[i]);
			this.items.add(item);
		}
	}

	public final int getCount() {
		return this.items.size();
	}

	/**
	 * Returns the position as an Integer, not the HotkeyItem at that position.
	 */
	public final Object getItem(int paramInt) {
		return Integer.valueOf(paramInt);
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		// A new holder and view are created on every call, and convertView is not used, so each
		// redraw inflates again.
		HotkeyViewHolder holder = new HotkeyViewHolder(this);
		View contentView = CoverWindowView.inflatView(this.context, R.layout.hotkey_item);
		
		// The ringer mode is read at draw time, so a notifyDataSetChanged after the dialog's
		// choice updates the icon. Modes outside 0 to 2 keep whatever icon entry 2 already held.
		if(position==2) {
			int contextualModel = SystemSettings.getRingerMode(this.context);
			Log.i(tag, "updateContextualModelBackground() -- contextualModel:"
					+ contextualModel);
			switch (contextualModel) {
			case 0:
				hotkeyIcons[2] = R.drawable.hotkey_contextual_model_novoice_selector;
				break;
			case 1:
				hotkeyIcons[2] = R.drawable.hotkey_contextual_model_voice_shake_selector;
				break;
			case 2:
				hotkeyIcons[2] = R.drawable.hotkey_contextual_model_voice_selector;
				break;
			}
			
			HotkeyItem item = (HotkeyItem)items.get(2);
			item.setImageRes(hotkeyIcons[2]);
		}
		
		holder.icon = ((ImageView) contentView
				.findViewById(R.id.hotkey_img));
		holder.countText = ((TextView) contentView
				.findViewById(R.id.message_count));
		holder.icon.setBackgroundResource(((HotkeyItem) this.items
				.get(position)).getImageRes());
		holder.countText.setText(((HotkeyItem) this.items.get(position))
				.getNameRes());
		// The unread badge: the count set by setNotReadMessage / setNotReadMissedCall follows the label.
		if (((HotkeyItem) this.items.get(position)).isShow()) {
			holder.countText.append(" (" + ((HotkeyItem) this.items.get(position)).getCount() + ")");
		}
		holder.container = ((LinearLayout) contentView
				.findViewById(R.id.hotkey_item));
		// The listener captures the position, and HotkeyItemClickListener uses it to choose the
		// action.
		holder.container.setOnClickListener(new HotkeyItemClickListener(
				this, position));
		// For the flashlight slot, the inflated cell with its icon, label and click listener is
		// replaced by a HotkeyFlashlightView. Only the tag still carries the holder.
		if (position == 4) {
			contentView = new HotkeyFlashlightView(this.context);
		}
		contentView.setTag(holder);
		return contentView;
	}

	/**
	 * Result codes 0 to 3 each choose a message. Any other code shows nothing but still clears
	 * shotInProgress, so the next tap can shoot.
	 */
	public void onShotFail(int paramInt) {
		SensorService.startSensorService(this.context, "stop_delay");
		switch (paramInt) {
		case 0:
			showToast(this.context.getString(R.string.camera_onekeyshot_failure));
			break;
		case 1:
			showToast(this.context.getString(R.string.sdcard_not_enough,
					Integer.valueOf(0)));
			break;
		case 2:
			showToast(this.context.getString(R.string.camera_is_seize,
					Integer.valueOf(0)));
			break;
		case 3:
			showToast(this.context.getString(R.string.sdcard_not_mounted,
					Integer.valueOf(0)));
		}
		this.shotInProgress = false;
	}

	public void onShotSuccess() {
		showToast(this.context.getString(R.string.camera_onekeyshot_success,
				Integer.valueOf(0)));
		this.shotInProgress = false;
		SensorService.startSensorService(this.context, "stop_delay");
	}

	public final void setDialogListener(DialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	/**
	 * The count is stored and the badge shown only when the count is positive and the position is
	 * in range. A count of zero or less hides the badge. The change appears only the next time
	 * getView draws that cell.
	 */
	public final void setNotReadMessage(int paramInt1, int position) {
		if ((paramInt1 <= 0) || (position < 0)
				|| (position >= this.items.size())) {
			((HotkeyItem) this.items.get(position)).setShow(false);
			return;
		}
		((HotkeyItem) this.items.get(position)).setCount(paramInt1);
		((HotkeyItem) this.items.get(position)).setShow(true);
	}

	/**
	 * Follows the same rule as setNotReadMessage. The position argument decides which item gets
	 * the badge.
	 */
	public final void setNotReadMissedCall(int count, int position) {
		if ((count <= 0) || (position < 0) ||
				(position >= this.items.size()))
			((HotkeyItem) this.items.get(position)).setShow(false);
		else {
			((HotkeyItem) this.items.get(position)).setCount(count);
			((HotkeyItem) this.items.get(position)).setShow(true);
		}
	}

	/**
	 * Tips go to the host HotkeyView's showTips rather than to a toast, so shot results appear in
	 * that view.
	 */
	public final void showToast(String message) {
		hostActivity.showTips(message);
	}
}
