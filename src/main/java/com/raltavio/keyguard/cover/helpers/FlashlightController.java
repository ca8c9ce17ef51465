/*
 * Toggles the phone's torch and records the outcome in flashOn. Devices whose upper-cased model
 * contains "MI 3", or whose model equals "MI NOTE Pro", use the system broadcast in
 * CameraHelper.MiLight. All others drive the shared CameraManager in torch mode. flashOn holds
 * what this class last requested, not what the hardware reports, so a torch changed elsewhere goes
 * unnoticed.
 */
package com.raltavio.keyguard.cover.helpers;

import android.content.Context;
import android.os.Build;

import cc.pelbedor.plugs.qrscanner.CameraManager;

import com.raltavio.common.utils.DeviceUtils;

/**
 * 闪光灯的相关控制
 * 包括开启关闭
 */
public final class FlashlightController
{
    /**
     * 闪光灯状态
     */
    static boolean flashOn = false;

    /**
     * 判断当前闪光灯状态
     */
    public static boolean get_flash_light_state()
    {
        return flashOn;
    }

    /**
     * 切换闪光灯的开关状态
     */
    public static void turn_flashlight(Context context)
    {
        if (!flashOn)
        {
            // Upper-casing lets a model such as "Mi 3W" match the first test, while the second
            // test is exact and case-sensitive.
            if (Build.MODEL.toUpperCase().contains("MI 3") || Build.MODEL.equals("MI NOTE Pro"))
            {
                CameraHelper.MiLight(context, true);
            } else
            {
                CameraManager cameramanager = CameraManager.getManager(context);
                // Brand "coolpad" skips closing an already open driver. Every other brand closes
                // it first, so openDriver always starts from a closed state.
                if (!DeviceUtils.getMobileBrand().equals("coolpad") && cameramanager.isOpen())
                {
                    cameramanager.closeDriver();
                }
                cameramanager.openDriver();
                cameramanager.setFlashMode("torch");
                cameramanager.startPreview();
            }
            // flashOn is set even when MiLight swallowed a failure, so the flag can read on while
            // the light is off.
            flashOn = true;
            return;
        }
        if (Build.MODEL.toUpperCase().contains("MI 3") || Build.MODEL.equals("MI NOTE Pro"))
        {
            CameraHelper.MiLight(context, false);
        } else
        {
            // On the non-broadcast path, closing the driver is what turns the light off.
            CameraManager.getManager(context).closeDriver();
        }
        flashOn = false;
    }

    /**
     * Always goes through the camera driver, also switches off a light lit via the broadcast path,
     * and clears flashOn either way.
     */
    public static void turn_off_flashlight(Context context)
    {
        if (flashOn && (Build.MODEL.toUpperCase().contains("MI 3") || Build.MODEL.equals("MI NOTE Pro")))
        {
            CameraHelper.MiLight(context, false);
        }
        CameraManager.getManager(context).closeDriver();
        flashOn = false;
    }
}
