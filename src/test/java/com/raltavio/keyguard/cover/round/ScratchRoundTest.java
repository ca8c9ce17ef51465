package com.raltavio.keyguard.cover.round;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.round")
public class ScratchRoundTest {
    private final Device device = new Device();

    @After
    public void powerOff() {
        device.shutdown();
    }

    @Test
    public void scratch() {
        device.boot().launch();
        device.open("RoundMainActivity");
        device.command("contact Anna Berg 5551234");
        device.coverClose();
        device.command("call ring 5551234");
        View c = device.find("lockbutton_phone_call");
        System.out.println("LB " + c.getWidth() + "x" + c.getHeight());
        View b = device.windows().get(0).findViewById(cc.pelbedor.kview.oem.nillkin.R.id.breath_light_phone);
        System.out.println("BL vis=" + b.getVisibility() + " " + b.getWidth() + "x" + b.getHeight() + " alpha=" + b.getAlpha());
        System.out.println(device.takeEvents());
        System.out.println("scale=" + android.animation.ValueAnimator.getDurationScale());
        com.raltavio.keyguard.cover.round.view.CircleView cv=(com.raltavio.keyguard.cover.round.view.CircleView)b; for (String f : new String[]{"duration","repeatCount","startDelay","strokeWidth","color"}) { try { java.lang.reflect.Field fl = cv.getClass().getDeclaredField(f); fl.setAccessible(true); System.out.println(f+"="+fl.get(cv)); } catch (Exception e) { throw new RuntimeException(e);} }
 cv.setRepeatCount(100); cv.startAnim(); try { java.lang.reflect.Field fa = cv.getClass().getDeclaredField("animator"); fa.setAccessible(true); ((android.animation.Animator) fa.get(cv)).addListener(new android.animation.AnimatorListenerAdapter(){ public void onAnimationEnd(android.animation.Animator a){ new Throwable("END").printStackTrace(System.out);} }); } catch (Exception e) { throw new RuntimeException(e);} 
 System.out.println("after start vis=" + b.getVisibility()); for (int k=0;k<10;k++){ device.waitSeconds(0.1); System.out.println(k+" vis=" + b.getVisibility()+" a="+b.getAlpha()+" t="+android.os.SystemClock.uptimeMillis());} System.out.println("later vis=" + b.getVisibility()+" a="+b.getAlpha());
    }
}
