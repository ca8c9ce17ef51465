/*
 * Supplies eight breath-light color swatches to an AdapterView, marking one as chosen. The chosen
 * index is read from StyleSettings at construction and replaced through setCurrentChoose, which
 * redraws the visible rows. getView inflates a row once, caches its ImageView in a ViewHolder tag,
 * and then binds either the normal or the checked drawable for that position.
 */
package com.raltavio.keyguard.cover.round.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.StyleSettings;

public final class BreathLightAdapter extends BaseAdapter {

    private Context context;
    private int selectedIndex = 0;
    /**
     * Parallel by index with checkedDrawables; getCount uses this array, so both must hold the
     * same number of entries.
     */
    private int[] normalDrawables = new int[]{
            R.drawable.round_breath_blue_default,
            R.drawable.round_breath_white_default,
            R.drawable.round_breath_green_default,
            R.drawable.round_breath_pink_defalut,
            R.drawable.round_breath_yellow_default,
            R.drawable.round_breath_orange_default,
            R.drawable.round_breath_red_default,
            R.drawable.round_breath_purple_default
    };
    private int[] checkedDrawables = new int[]{
            R.drawable.round_breath_blue_checked,
            R.drawable.round_breath_white_checked,
            R.drawable.round_breath_green_checked,
            R.drawable.round_breath_pink_checked,
            R.drawable.round_breath_yellow_checked,
            R.drawable.round_breath_orange_checked,
            R.drawable.round_breath_red_checked,
            R.drawable.round_breath_purple_checked
    };
    /**
     * Scratch reference reassigned on every getView call; it holds no per-row state of its own.
     */
    ViewHolder holder = null;

    public BreathLightAdapter(Context context) {
        this.context = context;
        // If the stored value is outside 0 to 7, no swatch shows as checked.
        selectedIndex = StyleSettings.getBreathLightType();
    }

    @Override
    public final int getCount() {
        return normalDrawables.length;
    }

    @Override
    public final Object getItem(int position) {
        // The item is the position itself, so callers map a position straight to a color index.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.round_breathlight_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imgview_round_breathlight_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The normal image is always set first, so a recycled row that was checked earlier is
        // reset before the selected row is overridden.
        holder.imageView.setImageResource(normalDrawables[position]);
        if (position == selectedIndex) {
            holder.imageView.setImageResource(checkedDrawables[position]);
        }
        return convertView;
    }

    public final void setCurrentChoose(int index) {
        this.selectedIndex = index;
        // Rebinding the visible rows clears the previous check and marks the new one.
        notifyDataSetChanged();
    }

}
