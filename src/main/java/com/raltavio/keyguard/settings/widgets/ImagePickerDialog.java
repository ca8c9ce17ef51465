/*
 * Centred dialog that lists the string resources in options (album and camera by default) in a
 * list whose rows come from OptionsAdapter. Item taps pass through DialogItemClickListener to the
 * listener stored by setOnItemClickListener. DialogTouchListener keeps the list from scrolling.
 */
package com.raltavio.keyguard.settings.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

public final class ImagePickerDialog extends Dialog {
    /**
     * Public and read by OptionsAdapter on each count and bind, so its length sets the number of
     * rows.
     */
    public int[] options = {R.string.open_album, R.string.open_camera};
    /**
     * Package-private so DialogItemClickListener can read it; it may be null until it is set.
     */
    AdapterView.OnItemClickListener itemClickListener;
    private ListView listView;
    private OptionsAdapter adapter;
    private TextView titleView;

    public ImagePickerDialog(Context context, int resId) {
        super(context, resId);
		setContentView(R.layout.dialog_baby_photo);
		Window window = getWindow();
	
		WindowManager.LayoutParams params = window.getAttributes();
	
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the
        // content.
        params.width = -1;
        params.height = -2;
        window.setAttributes(params);
		window.setGravity(Gravity.CENTER);
		setCanceledOnTouchOutside(true);
	
        titleView = (TextView) findViewById(R.id.tv_dialog_pic_title);
        listView = (ListView) findViewById(R.id.listview);
        adapter = new OptionsAdapter(this);
		listView.setAdapter(adapter);
        listView.setOnTouchListener(new DialogTouchListener(this));
        listView.setOnItemClickListener(new DialogItemClickListener(this));
	}

    public final void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
	}

    @Override
    public final void setTitle(int resId) {
        titleView.setText(resId);
	}

	public final void setTitle(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public final void showDialog() {
		// Applied again before every show, although the constructor already sets it.
		setCanceledOnTouchOutside(true);
		show();
	}
}
