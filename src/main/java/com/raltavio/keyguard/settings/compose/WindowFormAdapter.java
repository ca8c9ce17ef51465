/*
 * Supplies the window-form cells for the selection grid, each showing an icon and a title. The
 * cell at currentSelected gets the selected icon and a selected label. SelectWindowActivity calls
 * setCurrentSelected on taps, which redraws the visible cells through notifyDataSetChanged.
 */
package com.raltavio.keyguard.settings.compose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.preferences.StyleSettings;

/**
 * 视窗类型选择Adapter。
 */
public final class WindowFormAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts at the saved form, so the stored choice is highlighted on open; a saved value outside
     * 0 to 2 highlights no cell.
     */
    private int currentSelected;

    public WindowFormAdapter(Context context) {
        this.context = context;
        this.currentSelected = StyleSettings.getcoverWindowForm();
        Logger.e("constructor----currentSelected:" + currentSelected);
    }

    private int[] selectedIcons = { R.drawable.compose_round_window_selected, R.drawable.compose_side_form_selected, R.drawable.compose_sector_window_selected };
    private int[] unselectedIcons = {
            R.drawable.compose_round_window_unselected,
            R.drawable.compose_side_form_unselected,
            R.drawable.compose_sector_window_unselected };

    /**
     * Six titles exist, but getCount uses selectedIcons, so only positions 0 to 2 reach this
     * array.
     */
    private int[] titles = { R.string.compose_form_round,
            R.string.compose_form_side,
            R.string.compose_form_sector,
            R.string.compose_form_square,
            R.string.compose_form_dotmatrix,
            R.string.compose_form_mirror };

    /**
     * One field reused across calls, overwritten on every getView.
     */
    WindowFormHolder currentHolder = null;

    @Override
    public final int getCount() {
        return selectedIcons.length;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A holder is created once per inflated cell and kept as its tag, so recycled cells skip
        // the findViewById lookups.
        if (convertView == null) {
            currentHolder = new WindowFormHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.compose_select_window_item, null);
            currentHolder.icon = (ImageView) convertView
                    .findViewById(R.id.iv_compose_windows_form);
            currentHolder.label = (TextView) convertView
                    .findViewById(R.id.btn_compose_windows_form_selecte);
            convertView.setTag(currentHolder);

        } else {
            currentHolder = (WindowFormHolder) convertView.getTag();
        }
        // Recycled cells may carry an earlier state, so the icon, title and label selection are
        // reset on every call. Example: with currentSelected 1, position 1 gets the side form's
        // selected icon and a selected label, while 0 and 2 stay unselected.
        currentHolder.icon.setBackgroundResource(unselectedIcons[position]);
        currentHolder.label.setText(titles[position]);

        if (position == currentSelected) {//设置选中状态。
            currentHolder.icon.setBackgroundResource(selectedIcons[currentSelected]);
            currentHolder.label.setSelected(true);
        } else {
            currentHolder.label.setSelected(false);
        }
        return convertView;
    }

    public final void setCurrentSelected(int selected) {
        this.currentSelected = selected;
        notifyDataSetChanged();
    }

}
