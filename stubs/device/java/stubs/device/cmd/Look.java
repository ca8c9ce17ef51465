// Part of the device stand-in (stubs/device): "look ID", a close look at one view on the screen, beyond the
// screen's one line: its size, its background picture, whether an animation turns it, how far a
// progress view (a ProgressBar, or a view with getMainProgress/getMaxProgress) has come, and the pictures
// that one of the app's own views draws itself, each with the angle it is turned by (an analog clock's hands:
// 0 points up, 90 right).
package stubs.device.cmd;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;

import stubs.device.Device;
import stubs.device.DeviceCommand;

public class Look implements DeviceCommand {
    @Override
    public String run(Device device, String[] args) throws Exception {
        if (args.length != 1) {
            return "usage: look ID";
        }
        View view = device.find(args[0]);
        StringBuilder out = new StringBuilder("look: ").append(device.describe(view));
        out.append(", ").append(view.getWidth()).append('x').append(view.getHeight());
        String background = name(device, view.getBackground());
        if (background != null) {
            out.append(", background <").append(background).append('>');
        }
        Animation animation = view.getAnimation();
        if (animation != null && animation.hasStarted() && !animation.hasEnded()) {
            out.append(", animating");
        }
        if (view instanceof ProgressBar) {
            ProgressBar bar = (ProgressBar) view;
            out.append(", progress ").append(bar.getProgress()).append('/').append(bar.getMax());
        } else {
            Method progress = getter(view, "getMainProgress");
            Method max = getter(view, "getMaxProgress");
            if (progress != null && max != null) {
                out.append(", progress ").append(progress.invoke(view)).append('/').append(max.invoke(view));
            }
        }
        out.append(view.isEnabled() ? "" : ", disabled");
        out.append(drawn(device, view));
        return out.toString();
    }

    /** The pictures in the drawable fields of the app's view class, as the view draws them, with their angles. */
    private static String drawn(Device device, View view) throws IllegalAccessException {
        Map<Bitmap, String> names = new IdentityHashMap<Bitmap, String>();
        for (Class<?> c = view.getClass(); !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Drawable.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    Object picture = f.get(view);
                    if (picture instanceof BitmapDrawable) {
                        names.put(((BitmapDrawable) picture).getBitmap(), name(device, (Drawable) picture));
                    }
                }
            }
        }
        if (names.isEmpty()) {
            return "";
        }
        Turning canvas = new Turning(names);
        view.draw(canvas);
        return canvas.drawn.toString();
    }

    /** A canvas that follows the angle it is turned by and notes it for each named picture drawn. */
    static final class Turning extends Canvas {
        final Map<Bitmap, String> names;
        final StringBuilder drawn = new StringBuilder();
        final Deque<Float> saved = new ArrayDeque<Float>();
        float angle;

        Turning(Map<Bitmap, String> names) {
            this.names = names;
        }

        @Override
        public int save() {
            saved.push(angle);
            return super.save();
        }

        @Override
        public void restore() {
            super.restore();
            angle = saved.pop();
        }

        @Override
        public void rotate(float degrees) {
            angle += degrees;
            super.rotate(degrees);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            drawBitmap(bitmap, 0f, 0f, paint);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            if (names.containsKey(bitmap)) {
                drawn.append(drawn.length() == 0 ? ", draws " : ", ").append('<').append(names.get(bitmap)).append("> ")
                        .append(String.format(Locale.ROOT, "%.1f", ((angle % 360) + 360) % 360)).append(" deg");
            }
        }
    }

    private static Method getter(View view, String name) {
        try {
            return view.getClass().getMethod(name);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static String name(Device device, Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int res = shadowOf(drawable).getCreatedFromResId();
        if (res == 0 || res == -1) {
            return null;
        }
        try {
            return device.app().getResources().getResourceEntryName(res);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
