/*
 * Supplies one row per entry in the dialog's options array. It inflates the item layout only when
 * no reusable view is given and keeps an OptionViewHolder in the view's tag for later binds.
 */
package com.raltavio.keyguard.settings.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cc.pelbedor.kview.oem.nillkin.R;

public final class OptionsAdapter extends BaseAdapter {
    final ImagePickerDialog dialog;

    public OptionsAdapter(ImagePickerDialog imagepickerdialog) {
        super();
        dialog = imagepickerdialog;
    }

    @Override
    public final int getCount() {
        // Read live, so the row count follows whatever array options holds.
        return dialog.options.length;
    }

    @Override
    public final Object getItem(int arg) {
        // Returns null for every position; the click listener gets the position directly.
        return null;
    }

    @Override
    public final long getItemId(int arg) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the list does not apply the layout's root layout_
            // attributes.
            convertView = LayoutInflater.from(dialog.getContext()).inflate(R.layout.dialog_baby_states_item, null);
            holder = new OptionViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (OptionViewHolder) convertView.getTag();
        }
        holder.setData(position);
        return convertView;
    }
}
