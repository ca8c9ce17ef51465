// Part of the device stand-in (stubs/device): "look ID", a close look at one view on the screen, beyond the
// screen's one line: its size, its background picture, whether an animation turns it, and how far a
// progress view (a ProgressBar, or a view with getMainProgress/getMaxProgress) has come.
package stubs.device.cmd;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import java.lang.reflect.Method;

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
        return out.toString();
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
