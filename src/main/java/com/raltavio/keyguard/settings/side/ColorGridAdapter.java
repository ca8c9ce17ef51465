/*
 * Feeds the background-color grid with one cell per entry of colorResIds, each painted with that
 * color resource. An arrow is shown only on the cell whose position equals selectedColor.
 * selectedColor starts from StyleSettings.getSideBgColor and is changed by setCurrentChoose, which
 * redraws the grid so the arrow follows the user's tap.
 */
package com.raltavio.keyguard.settings.side;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.StyleSettings;

/**
 * 
 * 颜色选择器的初始化
 */
public final class ColorGridAdapter extends BaseAdapter {

    private Context context;

    private int selectedColor;

    private Resources resources;

    /**
     * Holder of the cell most recently bound; it is reassigned on every getView call, so it is
     * only meaningful within that call.
     */
    ColorViewHolder holder = null;

    /**
     * A position in this array is the index saved as the side background setting, so reordering it
     * changes which swatch a stored index marks.
     */
    private int[] colorResIds = {
            R.color.side_bgcolor_type0,
            R.color.side_bgcolor_type1,
            R.color.side_bgcolor_type2,
            R.color.side_bgcolor_type3,
            R.color.side_bgcolor_type4,
            R.color.side_bgcolor_type5,
            R.color.side_bgcolor_type6,
            R.color.side_bgcolor_type7};

    public ColorGridAdapter(Context context) {
        this.context = context;
        this.resources = this.context.getResources();
        this.selectedColor = StyleSettings.getSideBgColor();
    }

    @Override
    public final int getCount() {
        return this.colorResIds.length;
    }

    @Override
    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated only when none is recycled; the holder stored as its tag avoids
        // repeated findViewById lookups.
        if (convertView == null) {
            this.holder = new ColorViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.side_bgcolor_item, null);
            this.holder.colorView = ((ImageView) convertView.findViewById(R.id.imgview_side_bgcolor_item));
            this.holder.arrowView = ((ImageView) convertView.findViewById(R.id.imgview_side_bgcolor_arrow));
            convertView.setTag(this.holder);
        } else {
            this.holder = ((ColorViewHolder) convertView.getTag());
        }

        this.holder.colorView.setBackgroundColor(this.resources.getColor(this.colorResIds[position]));
        // Both branches set visibility because a recycled view may still show the arrow from an
        // earlier cell; with selectedColor 2 only cell 2 shows it.
        if (position == this.selectedColor) {
            this.holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            this.holder.arrowView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public final void setCurrentChoose(int newColor) {
        this.selectedColor = newColor;
        notifyDataSetChanged();
    }
}
