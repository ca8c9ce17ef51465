/*
 * Single-choice list dialog shown as a system alert window, made of a ListView of DialogListItem
 * rows and an optional bottom button. The constructor wires default listeners, installs a
 * DialogListAdapter and makes the button dismiss the dialog; callers then pass data, choose the
 * selected row and may swap in their own listeners. The adapter reads buttonShown to decide the
 * last row's background.
 */
package com.raltavio.keyguard.settings.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ListView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.view.dialog.KDialog;

import java.util.List;

/**
 * Setting列表Dialog
 * 
 */
public final class SettingListDialog extends KDialog {

	private ListView listView = null;
	private DialogListAdapter adapter = null;
	private Button button = null;

	private OnItemClickListener itemClickListener = null;
	private OnItemLongClickListener itemLongClickListener = null;
	private View.OnClickListener clickListener = null;
	/**
	 * DialogListAdapter.getView reads this flag; only showDialogButton sets it, and nothing resets
	 * it.
	 */
	boolean buttonShown = false;

	public SettingListDialog(Context context) {
		// TYPE_SYSTEM_ALERT lets the dialog appear above other windows, which on Android requires
		// the system alert window permission.
		super(context, LayoutParams.TYPE_SYSTEM_ALERT);
		setView(R.layout.setting_dailog_listview);
		listView = (ListView) findViewById(R.id.setting_dialog_listview);
		button = (Button) findViewById(R.id.setting_dialog_button);

		itemClickListener = new DialogItemClickListener2(this);
		itemLongClickListener = new DialogItemLongClickListener(this);
		// A transparent selector leaves press feedback to the background selectors that the
		// adapter gives each row.
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(itemLongClickListener);

		adapter = new DialogListAdapter(this);
		listView.setAdapter(adapter);

		button.setOnClickListener(new DialogDismissClickListener(this));

		setKDialogWidthHeight(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The top offset is four times the size_40 dimension, rounded; a 40px dimension gives
		// 160px.
		int spacing = Math.round(context.getResources().getDimension(R.dimen.size_40) * 4.0F);
		setKdialogTop(spacing);
	}

	/**
	 * 设置当前单选内容
	 *
	 * @param index
	 */
	public final void setCurrentSelectedItem(int index) {
		adapter.setCurrentSelectedItem(index);
	}

	/**
	 * 设置listView的数据
	 * 
	 * @param itemList
	 */
	@SuppressWarnings("rawtypes")
	public final void setData(List itemList) {
		// A null or empty list is ignored and the previous rows stay. A list that is set is kept
		// by reference, so later changes to it appear on the next redraw.
		if (itemList != null && itemList.size() > 0) {
			adapter.items = itemList;
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 设置dialog button文本
	 * 
	 * @param dialogText
	 *            dialog button文本(id)
	 */
	public final void setDialogButtonText(int dialogText) {
		setDialogButtonText(context.getResources().getString(dialogText));
	}

	/**
	 * 设置dialog button文本
	 * 
	 * @param dialogText
	 *            dialog button文本
	 */
	public final void setDialogButtonText(String dialogText) {
		button.setText(dialogText);
	}

	/**
	 * 设置弹窗距离顶部高度
	 * 
	 * @param id
	 */
	public final void setDialogMarginTop(int id) {
		// Three times the given dimension, truncated: a 13.5px dimension gives 40px, whereas the
		// constructor multiplies by four and rounds.
		int spacing = (int) (getContext().getResources().getDimension(id) * 3.0F);
		setKdialogTop(spacing);
	}

	/**
	 * 设置dialog button的点击监听
	 * 
	 * @param view
	 */
	public final void setOnClickListener(View.OnClickListener view) {
		clickListener = view;

		if (button != null) {
			// Replaces the default dismiss listener, so the dialog no longer closes on its own
			// unless the new listener dismisses it.
			button.setOnClickListener(view);
		}
	}

	/**
	 * 设置dialog item真正点击操作的处理
	 *
	 * @param itemClickListener
	 */
	public final void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
		if (this.listView != null) {
			this.listView.setOnItemClickListener(itemClickListener);
		}
	}

	/**
	 * 设置dialog item长按操作的处理
	 * 
	 * @param itemLongClickListener
	 */
	public final void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
		this.itemLongClickListener = itemLongClickListener;
		if (this.listView != null) {
			this.listView.setOnItemLongClickListener(itemLongClickListener);
		}
	}

	/**
	 * 显示弹窗的button
	 */
	public final void showDialogButton() {
		button.setVisibility(View.VISIBLE);
		// The adapter reads this flag when it draws rows, so call this before the data is shown;
		// otherwise the last row can keep its rounded bottom until the list redraws.
		buttonShown = true;
	}

}
