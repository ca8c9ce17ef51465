/*
 * Caches the name and icon views of one option row, so OptionsAdapter can rebind a reused row
 * without looking them up again.
 */
package com.raltavio.keyguard.settings.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

public final class OptionViewHolder {
    final OptionsAdapter adapter;
    ImageView iconView;
    TextView nameView;
    int position;
    View itemView;

    public OptionViewHolder(OptionsAdapter optionsadapter, View view) {
        adapter = optionsadapter;
        position = 0;
        itemView = view;
        iconView = (ImageView) view.findViewById(R.id.imgIcon);
        nameView = (TextView) view.findViewById(R.id.tvName);
    }

    public final void setData(int index) {
        // An index past the end of options leaves the text unchanged, so a reused row keeps its
        // old label.
        if (adapter.dialog.options.length > index) {
            nameView.setText(adapter.dialog.options[index]);
        }
    }
}
