/*
 * Spinner dialog that replaces KDialog2's content area with a single rotating image. It also hides
 * the header, the bottom button area and the container background. It passes TYPE_SYSTEM_ALERT, so
 * KDialog leaves the window type and brightness as the Dialog created them.
 */
package com.raltavio.common.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.pelbedor.kview.oem.nillkin.R;

/***
 * 加载项
 */
public final class LoadingDialog extends KDialog2 {
    /**
     * Field initializers run after the superclass constructor, so this default is set before the
     * one-argument constructor reads it.
     */
    private int progressDrawableRes = R.drawable.kdialog_progress_blue;

    public LoadingDialog(Context context) {
        super(context, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        setProgressImage(progressDrawableRes);
    }

    public LoadingDialog(Context context, int iconId) {
        super(context, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        setProgressImage(iconId);
    }

    private void setProgressImage(int iconId) {
        contentContainer.removeAllViews();

        LinearLayout linearLayout = contentContainer;

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(iconId);
        // The image is a square whose side is the progress-image size dimension.
        int wh = (int) (getContext().getResources()
                .getDimension(R.dimen.kview_dialog_progress_image_size));
        imageView
                .setLayoutParams(new LinearLayout.LayoutParams(wh, wh));

        Animation animation = AnimationUtils.loadAnimation(
                getContext(), R.anim.rotate_progress_bar);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        // The linear interpolator and the 3000 ms duration override whatever the loaded animation
        // defines, so the image rotates at constant speed.
        animation.setDuration(3000);
        imageView.setAnimation(animation);

        linearLayout.addView(imageView);

        ((LinearLayout) findViewById(R.id.bottom_layout)).setVisibility(View.GONE);
        // Resource id 0 removes the container's background.
        findViewById(R.id.kdialog_parent_container).setBackgroundResource(0);
        hideHeader();
    }
}
