/*
 * Standard dialog built on the kdialog_base layout, with a title icon and text, a content text
 * view or replaceable content container, and two bottom buttons. init looks up these views and
 * hides both buttons, giving them default listeners that dismiss the dialog. It then sizes the
 * window to full width minus margins with wrapped height. The fluent setters return this so calls
 * can be chained before show(). show() restyles the button row when exactly one button is visible.
 */
package com.raltavio.common.view.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;

public class KDialog2 extends KDialog {
    protected LinearLayout contentContainer;
    /**
     * Window gravity applied in init; the three-argument constructor assigns it before init runs,
     * and the others keep CENTER.
     */
    protected int gravity = Gravity.CENTER;
    protected TextView contentView;
    protected Button leftButton;
    protected Button rightButton;
    protected ImageView titleIcon;
    protected TextView titleView;

    public KDialog2(Context context) {
        super(context);
        init();
    }

    public KDialog2(Context context, int type) {
        super(context, type);
        init();
    }

    public KDialog2(Context context, int type, int gravity) {
        super(context, type);
        this.gravity = gravity;
        init();
    }

    private void init() {

        // Must come before setKDialogWidthHeight below, which applies it to the window and
        // replaces the gravity KDialog set during construction.
        setDialogGravity(gravity);
        setContentView(R.layout.kdialog_base);

        contentContainer = (LinearLayout) findViewById(R.id.kdialog_container_content);
        titleIcon = (ImageView) findViewById(R.id.kdialog_title_icon);
        titleView = (TextView) findViewById(R.id.kdialog_title);
        contentView = (TextView) findViewById(R.id.kdialog_content);
        leftButton = (Button) findViewById(R.id.kdialog_button1);
        rightButton = (Button) findViewById(R.id.kdialog_button2);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);

        // These handlers only dismiss; setLeftButton and setRightButton replace them, so custom
        // listeners must dismiss the dialog themselves if that is wanted.
        leftButton.setOnClickListener(new LeftButtonDismissListener(this));
        rightButton.setOnClickListener(new RightButtonDismissListener(this));

        // The width becomes the screen width minus twice the margin dimension, and y becomes 0.
        setKDialogWidthHeight(android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public float getContentTextSize() {
        if (contentView != null) {
            return contentView.getTextSize();
        }
        // -1 signals that there is no content view; otherwise the size is in pixels.
        return -1;
    }

    public final void hideHeader() {
        findViewById(R.id.layout_title).setVisibility(View.GONE);
    }

    public KDialog2 setCenterContentView(int layoutId) {
        contentContainer.removeAllViews();
        // Inflated without a parent, so the layout attributes on the new root in XML are not
        // applied.
        contentContainer.addView(inflater.inflate(layoutId, null));
        return this;
    }

    public KDialog2 setContent(String content) {
        contentView.setText(content);
        return this;
    }

    public KDialog2 setContentColor(int colorId) {
        contentView.setTextColor(context.getResources().getColor(colorId));
        return this;
    }

    public KDialog2 setContentResource(int messageResId) {
        setContent(context.getResources().getString(messageResId));
        return this;
    }

    public KDialog2 setContentTextSize(float contentTextSize) {
        Logger.i("textsize:" + contentTextSize);
        // The single-argument setTextSize interprets the value as sp.
        contentView.setTextSize(contentTextSize);
        return this;
    }

    public KDialog2 setContentTextSizeResId(int resId) {
        // The dimension is already converted to pixels, so it is applied with the PX unit to avoid
        // scaling it twice.
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelSize(resId));
        return this;
    }

    public KDialog2 setContentTextSizeSp(float contentTextSize) {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        return this;
    }

    public void setKDialogTitle(int titatleId) {
        setKDialogTitle(getContext().getString(titatleId));
    }

    public void setKDialogTitle(String content) {
        if (content != null) {
            titleView.setText(content);
        }
    }

    public KDialog2 setLeftButton(View.OnClickListener onClickListener) {
        // A null label keeps the button's current text.
        setLeftButton(null, onClickListener);
        return this;
    }

    public KDialog2 setLeftButton(String text, View.OnClickListener onClickListener) {
        if (text != null) {
            leftButton.setText(text);
        }
        // Makes the button visible and replaces the default dismiss handler from init.
        setLeftButtonVisiablity(View.VISIBLE);
        leftButton.setOnClickListener(onClickListener);
        return this;
    }

    public KDialog2 setLeftButtonVisiablity(int isVisable) {
        leftButton.setVisibility(isVisable);
        return this;
    }

    public KDialog2 setRightButton(View.OnClickListener onClickListener) {
        setRightButton(null, onClickListener);
        return this;
    }

    public KDialog2 setRightButton(String text, View.OnClickListener onClickListener) {
        if (text != null) {
            rightButton.setText(text);
        }
        rightButton.setOnClickListener(onClickListener);
        setRightButtonVisiablity(View.VISIBLE);
        return this;
    }

    public KDialog2 setRightButtonVisiablity(int isVisable) {
        rightButton.setVisibility(isVisable);
        return this;
    }

    public KDialog2 setTitleIconResource(int iconId) {
        // 0 hides the icon instead of loading a resource.
        if (iconId != 0) {
            titleIcon.setImageResource(iconId);
            titleIcon.setVisibility(View.VISIBLE);
        } else {
            titleIcon.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public void show() {
        super.show();
        // After showing, a lone visible button takes the kdialog_button_background_selector
        // background and the divider line is hidden; with both or neither button visible, nothing
        // changes.
        if(leftButton.getVisibility() != View.VISIBLE && rightButton.getVisibility() == View.VISIBLE) {
            rightButton.setBackgroundResource(R.drawable.kdialog_button_background_selector);
            findViewById(R.id.kdialog_bottom_button_container_line).setVisibility(View.GONE);
        }
        if(rightButton.getVisibility() != View.VISIBLE && leftButton.getVisibility() == View.VISIBLE) {
            leftButton.setBackgroundResource(R.drawable.kdialog_button_background_selector);
            findViewById(R.id.kdialog_bottom_button_container_line).setVisibility(View.GONE);
        }
    }
}
