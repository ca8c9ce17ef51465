// Part of the device stand-in (stubs/device): "dots [ID]", what a dot-matrix cover window (cover type 10) shows,
// read dot by dot, as a person looking at the cover would see it. Each view's current picture (the frame an
// animation is at) is drawn once onto a canvas that only notes where the dots fall; the dots are placed on
// the window's grid of dots (a dot is 2 * short screen side / 55 px wide) and clipped to what is on screen.
//   dots        the topmost window the app added (the cover)
//   dots ID     the window that holds the view with that id
// '#' is a white dot; r, y, g, c, b, m a red, yellow, green, cyan, blue, magenta one; '+' a grey one.
package stubs.device.cmd;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import stubs.device.Device;
import stubs.device.DeviceCommand;

public class Dots implements DeviceCommand {
    @Override
    public String run(Device device, String[] args) throws Exception {
        View root;
        if (args.length == 1) {
            root = device.find(args[0]).getRootView();
        } else {
            List<View> windows = device.windows();
            if (windows.isEmpty()) {
                return "dots: no window of the app on screen";
            }
            root = windows.get(windows.size() - 1);
        }
        float dot = 2f * Math.min(root.getWidth(), root.getHeight()) / 55f;
        if (dot <= 0) {
            return "dots: the window has no size";
        }
        int cols = (int) Math.ceil(root.getWidth() / dot);
        int rows = (int) Math.ceil(root.getHeight() / dot);
        char[][] grid = new char[rows][cols];
        for (char[] row : grid) {
            java.util.Arrays.fill(row, '.');
        }
        collect(root, dot, grid);
        int first = 0, last = rows - 1;
        while (first < rows && new String(grid[first]).replace(".", "").isEmpty()) {
            first++;
        }
        while (last > first && new String(grid[last]).replace(".", "").isEmpty()) {
            last--;
        }
        StringBuilder out = new StringBuilder("dots: " + cols + "x" + rows + ", rows " + first + "-" + last);
        for (int r = first; r <= last; r++) {
            out.append('\n').append(new String(grid[r]));
        }
        return out.toString();
    }

    private static void collect(View view, float dot, char[][] grid) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), dot, grid);
            }
        }
        Drawable picture = view.getBackground();
        while (picture instanceof AnimationDrawable) {
            picture = picture.getCurrent();
        }
        if (!(picture instanceof ShapeDrawable) || ((ShapeDrawable) picture).getShape() == null) {
            return;
        }
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible)) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Noting canvas = new Noting();
        ((ShapeDrawable) picture).getShape().draw(canvas, new Paint());
        for (float[] d : canvas.dots) {
            float x = at[0] + d[0], y = at[1] + d[1];
            if (!visible.contains((int) x, (int) y)) {
                continue;
            }
            int col = (int) Math.floor(x / dot), row = (int) Math.floor(y / dot);
            if (row >= 0 && row < grid.length && col >= 0 && col < grid[row].length) {
                grid[row][col] = name((int) d[2]);
            }
        }
    }

    private static char name(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        if (hsv[1] < 0.25f) {
            return hsv[2] > 0.8f ? '#' : '+';
        }
        float h = hsv[0];
        if (h < 20 || h >= 330) return 'r';
        if (h < 75) return 'y';
        if (h < 160) return 'g';
        if (h < 200) return 'c';
        if (h < 260) return 'b';
        return 'm';
    }

    /** A canvas that draws nothing and notes the middle and colour of every dot (round rect or rect). */
    static final class Noting extends Canvas {
        final java.util.List<float[]> dots = new java.util.ArrayList<float[]>();

        @Override
        public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            dots.add(new float[]{rect.centerX(), rect.centerY(), paint.getColor()});
        }

        @Override
        public void drawRect(RectF rect, Paint paint) {
            dots.add(new float[]{rect.centerX(), rect.centerY(), paint.getColor()});
        }
    }
}
