/*
 * Full-screen flashlight page that inflates a single button layout and hands clicks to
 * FlashlightClickListener. When attached, it keeps the button image in step with
 * FlashlightController. Detaching turns the torch off, through a settings check plus broadcast on
 * a listed set of device models, or through FlashlightController on all others. The button
 * ImageView is a static field shared by every instance and by the listener.
 */
package com.raltavio.keyguard.cover.yuanhan.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.helpers.FlashlightController;
import com.raltavio.keyguard.services.SensorService;

public final class FlashlightView extends LinearLayout {

    Context context; // 上下文对象

    private View rootView; // 根视图
    /**
     * Static, so it points at the image of the most recently built instance;
     * FlashlightClickListener and getBgImgView read it directly.
     */
    static ImageView lightImage; // 按钮
    private boolean lightOn = false;

    public FlashlightView(Context context) {
        this(context, null);
    }

    public FlashlightView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // 布局参数
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        // 初始化根view
        rootView = View.inflate(context.getApplicationContext(), R.layout.yuanhanflashlightview, null);

        lightImage = (ImageView) rootView.findViewById(R.id.yuanhan_flashlight_img);

        // 设置点击事件
        rootView.setOnClickListener(new FlashlightClickListener(this));

        this.addView(rootView, params);
        // Starts the sensor service with the "start" command as soon as the view is built.
        SensorService.startSensorService(getContext(), "start");
    }

    /**
     * This constructor does not inflate the layout or set lightImage; only the two shorter ones
     * do.
     */
    public FlashlightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (FlashlightController.get_flash_light_state()) {
            lightImage.setBackgroundResource(R.drawable.yuanhan_flashlight_on);
        } else {
            lightImage.setBackgroundResource(R.drawable.yuanhan_flashlight_off);
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        boolean MIUI_Flashlight_closed = true; // 不是MIUI手机, 或者没有MIUI关闭手电筒失败

        // Set true and then inverted below, so lightOn is false when the model check runs. The
        // matching-model path therefore turns the torch off and shows the off image.
        lightOn = true;
        String model = Build.MODEL.toLowerCase();

        // 改变状态
        lightOn = lightOn ? false : true;

        if ("2014813".equals(model) || model.startsWith("hm")
                || model.startsWith("20148")) {
            MiLight(getContext(), lightOn);
            if (lightOn) {
                SensorService.startSensorService(getContext(), "stop_delay");
            }
            lightImage.setBackgroundResource(lightOn ? R.drawable.yuanhan_flashlight_on
                    : R.drawable.yuanhan_flashlight_off);
            MIUI_Flashlight_closed = false;
        }

        // 非MIUI机型
        if (MIUI_Flashlight_closed) {
            FlashlightController.turn_off_flashlight(getContext());
        }
    }

    /**
     * 小米机型使用这个类控制闪光灯
     * 
     */
    public static void MiLight(Context context, boolean open) {
        // 查询当前的开启状态
        try {
            // Reads the torch_state system setting, treating a missing value as off (0).
            int state = Settings.System.getInt(context.getContentResolver(), "torch_state", 0);
            boolean light_on = (state != 0);

            // 如果状态不一致, 这里才改变状态
            if (open != light_on) {
                Intent intent = new Intent("miui.intent.action.TOGGLE_TORCH");
                intent.putExtra("miui.intent.extra.IS_TOGGLE", open);
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
        }
    }

    public static ImageView getBgImgView() {
        return lightImage;
    }

}
