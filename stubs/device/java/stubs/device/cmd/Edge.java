// Part of the device stand-in (stubs/device): the "edge" command, a finger that lands on the very left edge
// of the screen and drags to the right (the back gesture of screens that close by a swipe from the edge).
//   edge [PART]   PART: how far across the screen the finger goes, 0..1 (default 0.6)
// It says whether the phone vibrated during the drag.
package stubs.device.cmd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowVibrator;

import stubs.device.Device;
import stubs.device.DeviceCommand;

public class Edge implements DeviceCommand {
    @Override
    public String run(Device device, String[] args) {
        Activity top = device.topActivity();
        if (top == null) {
            return "nothing of the app is in front";
        }
        float part = args.length > 0 ? Float.parseFloat(args[0]) : 0.6f;
        View decor = top.getWindow().getDecorView();
        ShadowVibrator vibrator = shadowOf((Vibrator) device.app().getSystemService(Context.VIBRATOR_SERVICE));
        long msBefore = vibrator.getMilliseconds();
        long[] patternBefore = vibrator.getPattern();
        float y = decor.getHeight() / 2f;
        float x1 = decor.getWidth() * part;
        long down = SystemClock.uptimeMillis();
        touch(device, top, down, MotionEvent.ACTION_DOWN, 1f, y);
        int moves = 12;
        for (int i = 1; i <= moves; i++) {
            device.waitSeconds(0.02);
            touch(device, top, down, MotionEvent.ACTION_MOVE, 1f + (x1 - 1f) * i / moves, y);
        }
        touch(device, top, down, MotionEvent.ACTION_UP, x1, y);
        device.waitSeconds(0.5);
        boolean vibrated = vibrator.getMilliseconds() != msBefore || vibrator.getPattern() != patternBefore;
        return "finger dragged from the left edge to " + Math.round(part * 100) + "% of the width"
                + (vibrated ? "; the phone vibrated" : "");
    }

    private static void touch(Device device, Activity activity, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
        device.runDueTasks();
    }
}
