/*
 * A hotkey tile that toggles the flashlight. The two-argument constructor inflates one item with
 * an icon and a label, wires a FlashlightClickListener and starts the sensor service; the
 * one-argument constructor delegates to it. On attach the icon is synced to the controller's
 * flashlight state. On detach the light is switched off, by broadcast on some device models and by
 * FlashlightController otherwise.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.helpers.FlashlightController;
import com.raltavio.keyguard.services.SensorService;

public final class HotkeyFlashlightView extends LinearLayout{

    /**
     * Set to true and at once inverted in onDetachedFromWindow, so it is false whenever MiLight is
     * called there.
     */
    private boolean flashOn = false;
    private View itemView;
    private TextView label;
    ImageView flashlightIcon;
    /**
     * Kept for FlashlightClickListener, which passes it to the controller and the toast.
     */
    Context context;

    public HotkeyFlashlightView(Context context) {       
        this(context,null);
    }

    public HotkeyFlashlightView(Context context, AttributeSet attrs, int def){
        super(context, attrs, def);
    }


    public HotkeyFlashlightView(Context context, AttributeSet attrs) {
        super(context, attrs);  
        this.context = context;
        LinearLayout.LayoutParams rl=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        rl.gravity=Gravity.CENTER;
        // Inflated with the application context and no parent, then added below at match-parent
        // width and centred.
        itemView=View.inflate(this.context.getApplicationContext(), R.layout.hotkey_item, null);
        flashlightIcon=(ImageView) itemView.findViewById(R.id.hotkey_img);
        label=(TextView) itemView.findViewById(R.id.message_count);
        label.setText(getResources().getString(R.string.str_hotkey_flashlight));

        itemView.setOnClickListener(new FlashlightClickListener(this));
        this.addView(itemView, rl);

        SensorService.startSensorService(getContext(), "start");
    }

    @Override  
    protected void onAttachedToWindow() {  
        super.onAttachedToWindow();
        // Refreshed on each attach, since the flashlight state can change while the view is
        // detached.
        if(FlashlightController.get_flash_light_state()){
            flashlightIcon.setBackgroundResource(R.drawable.hotkey_flashlight_pressed);
        }else{
            flashlightIcon.setBackgroundResource(R.drawable.hotkey_flashlight);
        }
    }

    @Override  
    protected void onDetachedFromWindow() {  
        super.onDetachedFromWindow();
        boolean isAlliance=false;
        flashOn= true;
        String model=Build.MODEL.toLowerCase();
        flashOn=!flashOn;
        // Only these model strings take the broadcast path; isAlliance then stops the controller
        // call below from running.
        if("2014813".equals(model) || model.startsWith("hm") || model.startsWith("20148")){
            isAlliance=true;
            MiLight(getContext(),flashOn);
            if(flashOn){
                SensorService.startSensorService(getContext(), "stop_delay");
            }
            flashlightIcon.setBackgroundResource(flashOn?R.drawable.hotkey_flashlight_pressed:R.drawable.hotkey_flashlight);
        }
        if(!isAlliance){
            FlashlightController.turn_off_flashlight(getContext());
        }
    }

    public static void MiLight(Context context,boolean enable) {
        try {
            boolean  state=Settings.System.getInt(context.getContentResolver(), "torch_state", 0)!=0;
            // The toggle broadcast is sent only when the requested state differs from the
            // torch_state setting, which is read as 0 when absent; any exception is caught and
            // ignored.
            if(enable!=state){
                Intent ii = new Intent("miui.intent.action.TOGGLE_TORCH");  
                ii.putExtra("miui.intent.extra.IS_TOGGLE",enable);  
                context.sendBroadcast(ii);
            }
        } catch (Exception e) {
        }
    }
}
