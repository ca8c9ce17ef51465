// Part of the device stand-in (stubs/device): "fling ID up|down|left|right", a quick flick of a finger on a
// view, as on the dot-matrix cover's call button (fling up answers, fling down ends). The finger lands on the
// part of the view that is on screen, near its edge opposite the direction, and flicks within about 0.1 s
// towards that edge of the screen (swipe, by contrast, drags slowly across the view's whole size).
package stubs.device.cmd;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

import stubs.device.Device;
import stubs.device.DeviceCommand;

public class Fling implements DeviceCommand {
    static final String USAGE = "usage: fling ID up|down|left|right";

    @Override
    public String run(Device device, String[] args) {
        if (args.length != 2) {
            return USAGE;
        }
        View view = device.find(args[0]);
        View root = view.getRootView();
        Rect seen = new Rect();
        if (!view.getGlobalVisibleRect(seen) || root.getWidth() == 0) {
            throw new IllegalStateException(args[0] + " has no size on screen");
        }
        Rect rootAt = new Rect();
        root.getGlobalVisibleRect(rootAt);
        seen.offset(-rootAt.left, -rootAt.top);
        float cx = seen.exactCenterX(), cy = seen.exactCenterY();
        float x0 = cx, y0 = cy, x1 = cx, y1 = cy;
        switch (args[1].toLowerCase(Locale.ROOT)) {
            case "up": y0 = seen.bottom - seen.height() * 0.1f; y1 = root.getHeight() * 0.02f; break;
            case "down": y0 = seen.top + seen.height() * 0.1f; y1 = root.getHeight() * 0.98f; break;
            case "left": x0 = seen.right - seen.width() * 0.1f; x1 = root.getWidth() * 0.02f; break;
            case "right": x0 = seen.left + seen.width() * 0.1f; x1 = root.getWidth() * 0.98f; break;
            default: return USAGE;
        }
        long down = SystemClock.uptimeMillis();
        touch(device, root, down, MotionEvent.ACTION_DOWN, x0, y0);
        int moves = 5;
        for (int i = 1; i <= moves; i++) {
            device.waitSeconds(0.016);
            touch(device, root, down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / moves, y0 + (y1 - y0) * i / moves);
        }
        touch(device, root, down, MotionEvent.ACTION_UP, x1, y1);
        device.waitSeconds(0.5);
        return null;
    }

    /** As a finger on the window: an activity's window goes through the activity. */
    private static void touch(Device device, View root, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        Activity owner = null;
        for (Activity a : device.activities()) {
            if (a.getWindow().peekDecorView() == root) {
                owner = a;
            }
        }
        if (owner != null) {
            owner.dispatchTouchEvent(event);
        } else {
            root.dispatchTouchEvent(event);
        }
        event.recycle();
        device.runDueTasks();
    }
}
