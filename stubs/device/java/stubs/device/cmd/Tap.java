// Part of the device stand-in (stubs/device): the "tap" command, a finger tapping one of several views that
// share an id, such as the cells of a grid or the rows of a list (click taps the first one).
//   tap ID N      N: which one, 1 for the first, in screen order (topmost window first)
package stubs.device.cmd;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.device.Device;
import stubs.device.DeviceCommand;

public class Tap implements DeviceCommand {
    @Override
    public String run(Device device, String[] args) {
        if (args.length != 2) {
            return "usage: tap ID N";
        }
        int n = Integer.parseInt(args[1]);
        List<View> roots = new ArrayList<View>();
        Activity top = device.topActivity();
        if (top != null) {
            roots.add(top.getWindow().getDecorView());
        }
        roots.addAll(device.windows());
        Collections.reverse(roots);
        List<View> found = new ArrayList<View>();
        for (View root : roots) {
            collect(root, args[0], found);
        }
        if (found.size() < n || n < 1) {
            throw new IllegalArgumentException("there are " + found.size() + " visible views " + args[0]);
        }
        View view = found.get(n - 1);
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        float x = loc[0] + view.getWidth() / 2f, y = loc[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(device, view, down, MotionEvent.ACTION_DOWN, x, y);
        device.waitSeconds(0.06);
        touch(device, view, down, MotionEvent.ACTION_UP, x, y);
        device.waitSeconds(0.5);
        return null;
    }

    private static void collect(View view, String id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            try {
                if (id.equals(view.getResources().getResourceEntryName(view.getId()))) {
                    found.add(view);
                }
            } catch (RuntimeException e) {
                // an id of no resource
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    /** As a finger on the window that holds the view: an activity's window goes through the activity. */
    private static void touch(Device device, View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        View root = view.getRootView();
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
