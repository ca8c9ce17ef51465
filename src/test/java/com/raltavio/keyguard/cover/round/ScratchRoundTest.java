package com.raltavio.keyguard.cover.round;

import android.view.View;
import android.widget.TextView;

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

    static void dumpTips(View v) {
        if (v.getId() == cc.pelbedor.kview.oem.nillkin.R.id.round_listview_text) System.out.println("TIPV vis=" + v.getVisibility() + " text=" + ((TextView) v).getText() + " pagevis=" + ((View) v.getParent()).getVisibility() + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dumpTips(((android.view.ViewGroup) v).getChildAt(i));
    }

    static void dumpAnims(View v) {
        if (v.getAnimation() != null) System.out.println("VANIM " + v + " " + v.getAnimation());
        if (v instanceof TextView) { try { java.lang.reflect.Field f = TextView.class.getDeclaredField("mMarquee"); f.setAccessible(true); if (f.get(v) != null) System.out.println("MARQ " + v + " " + ((TextView) v).getText()); } catch (Exception e) { throw new RuntimeException(e); } }
        if (v.getBackground() != null && v.getBackground().isVisible() && v.getBackground() instanceof android.graphics.drawable.Animatable && ((android.graphics.drawable.Animatable) v.getBackground()).isRunning()) System.out.println("BGANIM " + v + " " + v.getBackground());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dumpAnims(((android.view.ViewGroup) v).getChildAt(i));
    }

    static int frames = 0;
    static void dumpLayoutReq(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return; if (v.isDirty()) sb.append(v.getClass().getSimpleName()).append(v.getId() > 0 ? "#" + v.getResources().getResourceEntryName(v.getId()) : "").append(' ');
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dumpLayoutReq(((android.view.ViewGroup) v).getChildAt(i), sb);
    }
    static boolean anyChildReq(android.view.ViewGroup g) { for (int i = 0; i < g.getChildCount(); i++) if (g.getChildAt(i).isLayoutRequested()) return true; return false; }

    @Test
    public void scratch() {
        device.boot().launch();
        device.open("RoundMainActivity");
        device.command("sms 5551234 Hello there");
        device.coverClose();
        device.click("vg_round_cover").click("round_function_message").waitSeconds(1);
        long t0 = android.os.SystemClock.uptimeMillis();
        View hv = device.find("Hello there"); int[] loc = new int[2]; hv.getLocationInWindow(loc);
        float x = loc[0] + hv.getWidth() / 2f, y = loc[1] + hv.getHeight() / 2f; long dt = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent e1 = android.view.MotionEvent.obtain(dt, dt, 0, x, y, 0); hv.getRootView().dispatchTouchEvent(e1);
        android.view.MotionEvent e2 = android.view.MotionEvent.obtain(dt, dt + 60, 1, x, y, 0); hv.getRootView().dispatchTouchEvent(e2);
        try { Object ah = Class.forName("android.animation.AnimationHandler").getMethod("getInstance").invoke(null); java.lang.reflect.Field f = ah.getClass().getDeclaredField("mAnimationCallbacks"); f.setAccessible(true); System.out.println("ANIMS " + f.get(ah)); } catch (Exception ex) { throw new RuntimeException(ex); }
        for (int k = 0; k < 5; k++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(50, java.util.concurrent.TimeUnit.MILLISECONDS); System.out.println("T-idle " + (android.os.SystemClock.uptimeMillis() - t0));
 for (View root : device.windows()) root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
 System.out.println("T-draw " + (android.os.SystemClock.uptimeMillis() - t0)); for (final View root : device.windows()) { dumpAnims(root); root.getViewTreeObserver().addOnPreDrawListener(new android.view.ViewTreeObserver.OnPreDrawListener() { public boolean onPreDraw() { frames++; if (frames < 6 || frames % 100 == 0) { StringBuilder sb = new StringBuilder(); dumpLayoutReq(root, sb); System.out.println("FRAME " + frames + " t=" + android.os.SystemClock.uptimeMillis() + " req=" + sb); } return true; } }); }
 try { android.os.MessageQueue q = android.os.Looper.getMainLooper().getQueue(); java.lang.reflect.Field mf = q.getClass().getDeclaredField("mMessages"); mf.setAccessible(true); android.os.Message m = (android.os.Message) mf.get(q);
   java.lang.reflect.Field nf = android.os.Message.class.getDeclaredField("next"); nf.setAccessible(true);
   while (m != null) { System.out.println("MSG when=" + (m.getWhen() - android.os.SystemClock.uptimeMillis()) + " cb=" + m.getCallback() + " target=" + m.getTarget() + " what=" + m.what); m = (android.os.Message) nf.get(m); } } catch (Exception ex) { throw new RuntimeException(ex); }
 org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
 System.out.println("T-idle2 " + (android.os.SystemClock.uptimeMillis() - t0));
 device.settle(); System.out.println("T " + (android.os.SystemClock.uptimeMillis() - t0));
        try { Object ah = Class.forName("android.animation.AnimationHandler").getMethod("getInstance").invoke(null); java.lang.reflect.Field f = ah.getClass().getDeclaredField("mAnimationCallbacks"); f.setAccessible(true); System.out.println("ANIMS " + f.get(ah)); } catch (Exception ex) { throw new RuntimeException(ex); } }
         System.out.println("CLICKDELTA " + (android.os.SystemClock.uptimeMillis() - t0));
        for (View w : device.windows()) { dumpTips(w); }
        for (View w : new View[0]) {
            java.util.ArrayList<View> out = new java.util.ArrayList<>();
            w.findViewsWithText(out, "open", View.FIND_VIEWS_WITH_TEXT);
            for (View v : out) { android.graphics.Rect r = new android.graphics.Rect(); System.out.println("TIP " + ((TextView) v).getText() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + " gvr=" + v.getGlobalVisibleRect(r) + " " + r + " parentvis=" + ((View) v.getParent()).getVisibility()); }
        }
        System.out.println(device.screen());
    }
}
