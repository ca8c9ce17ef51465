/*
 * Supplies SettingListDialog's rows from a raw list of DialogListItem objects that the dialog
 * swaps in through setData. Each row shows the item title and a check image, and its background
 * depends on the row's position and on whether the dialog shows its bottom button.
 * setCurrentSelectedItem keeps a single selection by rewriting every item's flag and then asking
 * the list to redraw.
 */
package com.raltavio.keyguard.settings.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import java.util.ArrayList;
import java.util.List;

final class DialogListAdapter extends BaseAdapter {
	final SettingListDialog dialog;

	DialogListAdapter(SettingListDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * SettingListDialog.setData replaces this list by reference; each element must be a
	 * DialogListItem, or the casts in getView fail.
	 */
	List items = new ArrayList();

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so item listeners should rely on the position rather than the
		// id.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = LinearLayout.inflate(dialog.getContext(), R.layout.setting_dialog_list_item, null);
		TextView title = (TextView) view.findViewById(R.id.setting_dialog_list_item_title);

		ImageView selectedImg = (ImageView) view.findViewById(R.id.setting_dialog_list_item_image_select);
		selectedImg.setImageResource(R.drawable.setting_dialog_list_item_image_select_default);

		// 设置listview中间项目的背景
		view.findViewById(R.id.setting_dialog_list_item_container).setBackgroundResource(
				R.drawable.setting_listview_item_background_selector);

		// The last assignment wins: with three rows and no button, rows 0, 1 and 2 get the top,
		// middle and bottom backgrounds, and a single row gets the bottom one. With the button
		// shown, the last row keeps the middle background.
		if (position == 0) {
			// 设置listview第一项目的的背景
			view.findViewById(R.id.setting_dialog_list_item_container).setBackgroundResource(
					R.drawable.listview_divider_top_round_corner_selector);
		}
		if (position == items.size() - 1 && !dialog.buttonShown) {
			// 设置listview最后一项目的背景
			view.findViewById(R.id.setting_dialog_list_item_container).setBackgroundResource(
					R.drawable.listview_divider_bottom_round_corner_selector);
		}

		if (((DialogListItem) items.get(position)).selected) {
			selectedImg.setImageResource(R.drawable.setting_dialog_list_item_image_select_selected);
		}

		title.setText(((DialogListItem) items.get(position)).getTitle());

		return view;
	}

	/**
	 * 根据位置 更改选中item的值
	 * 
	 * @param position
	 */
	public final void setCurrentSelectedItem(int position) {
		// Positions out of range, such as -1, change nothing and trigger no redraw; otherwise
		// exactly one item ends up selected.
		if (position >= 0 && position < items.size()) {
			for (int i = 0; i < items.size(); i++) {
				if (position != i) {
					((DialogListItem) items.get(i)).setSelected(false);
				} else {
					((DialogListItem) items.get(i)).setSelected(true);
				}
			}
			notifyDataSetChanged();
		}
	}
}
