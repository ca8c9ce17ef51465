// A stand-in for the phone (stubs/device): it plays, inside a Robolectric sandbox, the parts of an Android
// phone that the app meets: its sensors (proximity, magnetic field, light), the screen and the lock screen,
// the user who answers permission and device-admin prompts, the launcher, the activity back stack, the
// services the app starts or binds, the windows it adds, and the fingers that tap and swipe. Tests and the
// start command (DeviceMain, stubs/device/run) share it. It is not part of the app.
package stubs.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The phone around the app. Each step (launch, open, click, swipe, type, back, home, cover, wait) acts as the
 * phone or the user would, then follows what the app did: started activities are created and resumed on a
 * back stack, finished ones are popped, started services are created and given their commands, stopped ones
 * destroyed, permission prompts and system screens are answered, newly registered sensor listeners get the
 * current reading, and the main looper runs.
 */
public class Device {

    /** Proximity readings in cm: the sensor's range when nothing covers it, 0 when the flap lies on it. */
    public static final float PROXIMITY_FAR = 5f;
    public static final float PROXIMITY_NEAR = 0f;
    /** The earth's field at the phone (about 45 uT) and the field with the cover's magnet over the sensor. */
    static final float[] FIELD_AMBIENT = {22f, -8f, -38f};
    static final float[] FIELD_COVER_CLOSED = {70f, -30f, -140f};
    static final float LIGHT_ROOM = 180f;
    /** How long one step of the user takes on the phone's clock. */
    static final long STEP_MS = 500;
    private static final long SLICE_MS = 50;

    private final Application app;
    private final List<Record> stack = new ArrayList<Record>();
    private final Map<ComponentName, ServiceController<? extends Service>> services =
            new LinkedHashMap<ComponentName, ServiceController<? extends Service>>();
    private final Map<ComponentName, Integer> lastStartId = new HashMap<ComponentName, Integer>();
    private final Map<Integer, Sensor> sensors = new LinkedHashMap<Integer, Sensor>();
    private final Map<Integer, float[]> readings = new HashMap<Integer, float[]>();
    private final Set<String> deliveredRegistrations = new LinkedHashSet<String>();
    private final Map<ServiceConnection, Boolean> knownConnections = new IdentityHashMap<ServiceConnection, Boolean>();
    private final List<String> events = new ArrayList<String>();
    private boolean atHome = true;
    private boolean coverClosed = false;
    private int startIds = 0;
    private final Map<Class<?>, Object> parts = new LinkedHashMap<Class<?>, Object>();
    private final Map<String, String> systemShows = new LinkedHashMap<String, String>();
    private long tickedMinute = Long.MIN_VALUE;
    private int toastsTaken;

    /** One activity on the back stack. */
    static final class Record {
        final ActivityController<? extends Activity> controller;
        final Activity activity;
        final Intent intent;
        Activity requester;
        int requestCode = -1;
        boolean resumed;
        boolean stopped;

        Record(ActivityController<? extends Activity> controller, Intent intent) {
            this.controller = controller;
            this.activity = controller.get();
            this.intent = intent;
        }
    }

    public Device() {
        this(RuntimeEnvironment.getApplication());
    }

    public Device(Application app) {
        this.app = app;
    }

    public Application app() {
        return app;
    }

    // ---------------------------------------------------------------- boot

    /**
     * Boots the phone: proximity, magnetic-field and light sensors present, screen on and unlocked, the
     * overlay permission granted (as the user does in the settings), the battery's state (sticky, 80%, not
     * plugged), the system's content providers (contacts, call log, SMS, media store), two SIM cards with a
     * signal, then BOOT_COMPLETED to the receivers.
     */
    public Device boot() {
        System.setProperty("robolectric.bindRealServices", "true");
        // The system clock reads the wall time, as a phone's does (Robolectric's starts near 1970).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // A fresh install: the app's data folder under /data/data (where its PathUtils writes) starts empty.
        deleteTree(new File("/data/data/" + app.getPackageName()));
        addSensor(Sensor.TYPE_PROXIMITY, "Proximity", PROXIMITY_FAR, new float[]{PROXIMITY_FAR, 0f, 0f});
        addSensor(Sensor.TYPE_MAGNETIC_FIELD, "Magnetometer", 2000f, FIELD_AMBIENT.clone());
        addSensor(Sensor.TYPE_LIGHT, "Light", 10000f, new float[]{LIGHT_ROOM, 0f, 0f});
        shadowOf(powerManager()).setIsInteractive(true);
        setKeyguardLocked(false);
        ShadowSettings.setCanDrawOverlays(true);
        // The shared storage is mounted, with room on it (16 GB, half of it free, in 4 KB blocks), and its
        // public folders (DCIM, Pictures...) are on it, as on a phone.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4 << 20, 2 << 20, 2 << 20);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, 0)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        stubs.device.provider.Providers.install(app);
        final ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.addPrimaryClipChangedListener(new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                ClipData clip = clipboard.getPrimaryClip();
                events.add("clipboard: the app copied \"" + (clip == null || clip.getItemCount() == 0 ? ""
                        : clip.getItemAt(0).coerceToText(app)) + "\"");
            }
        });
        part(Phone.class).boot();
        tickedMinute = Phone.localMinute();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle();
        return this;
    }

    private void addSensor(int type, String name, float range, float[] reading) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensor).setName(name);
        shadowOf(sensor).setMaximumRange(range);
        sensorShadow().addSensor(sensor);
        sensors.put(type, sensor);
        readings.put(type, reading);
    }

    // ---------------------------------------------------------------- user steps

    /** Taps the app's icon in the launcher: its task comes to the front, or its MAIN/LAUNCHER activity starts. */
    public Device launch() {
        if (!stack.isEmpty()) {
            atHome = false;
            resumeTop();
            return step();
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        if (info == null) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in " + app.getPackageName());
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(info.activityInfo.packageName, info.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        atHome = false;
        app.startActivity(intent);
        return step();
    }

    /** Starts an activity of the app by class name (simple or full), as a shell or a shortcut would. */
    public Device open(String className) {
        Intent intent = new Intent().setClassName(app.getPackageName(), activityClassName(className))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        atHome = false;
        app.startActivity(intent);
        return step();
    }

    /** Taps the middle of the view with that id entry name (or, failing that, that text). */
    public Device click(String target) {
        View view = find(target);
        if (!laidOut(view)) {
            view.performClick();
            return step();
        }
        float[] c = center(view);
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, c[0], c[1]);
        pass(60);
        touch(view, down, MotionEvent.ACTION_UP, c[0], c[1]);
        return step();
    }

    /** Presses and holds the view past the long-press time. */
    public Device longClick(String target) {
        View view = find(target);
        if (!laidOut(view)) {
            view.performLongClick();
            return step();
        }
        float[] c = center(view);
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, c[0], c[1]);
        pass(ViewConfiguration.getLongPressTimeout() + 200);
        touch(view, down, MotionEvent.ACTION_UP, c[0], c[1]);
        return step();
    }

    /** Drags a finger across the view in a direction (up, down, left, right), from one edge to the other. */
    public Device swipe(String target, String direction) {
        View view = find(target);
        if (!laidOut(view)) {
            throw new IllegalStateException(target + " has no size on screen");
        }
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        float left = loc[0] + view.getWidth() * 0.1f, right = loc[0] + view.getWidth() * 0.9f;
        float top = loc[1] + view.getHeight() * 0.1f, bottom = loc[1] + view.getHeight() * 0.9f;
        float cx = loc[0] + view.getWidth() / 2f, cy = loc[1] + view.getHeight() / 2f;
        float x0, y0, x1, y1;
        switch (direction.toLowerCase(Locale.ROOT)) {
            case "left": x0 = right; x1 = left; y0 = y1 = cy; break;
            case "right": x0 = left; x1 = right; y0 = y1 = cy; break;
            case "up": y0 = bottom; y1 = top; x0 = x1 = cx; break;
            case "down": y0 = top; y1 = bottom; x0 = x1 = cx; break;
            default: throw new IllegalArgumentException("direction is up, down, left or right: " + direction);
        }
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, x0, y0);
        int moves = 12;
        for (int i = 1; i <= moves; i++) {
            pass(16);
            touch(view, down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / moves, y0 + (y1 - y0) * i / moves);
        }
        pass(16);
        touch(view, down, MotionEvent.ACTION_UP, x1, y1);
        return step();
    }

    /** Types text into a text field, as a keyboard commits it at the cursor. */
    public Device type(String target, String text) {
        View view = find(target);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException(target + " is not a text field (" + view.getClass().getSimpleName() + ")");
        }
        EditText field = (EditText) view;
        field.requestFocus();
        Editable editable = field.getText();
        int start = Math.max(0, Math.min(field.getSelectionStart(), field.getSelectionEnd()));
        int end = Math.max(0, Math.max(field.getSelectionStart(), field.getSelectionEnd()));
        editable.replace(start, end, text);
        return step();
    }

    /** Presses the back key: the focused window gets KEYCODE_BACK down and up (a dialog above the activity first). */
    public Device back() {
        View focused = focusedWindow();
        if (focused != null) {
            long now = SystemClock.uptimeMillis();
            focused.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
            pass(50);
            focused.dispatchKeyEvent(new KeyEvent(now, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
            return step();
        }
        Record top = top();
        if (top == null) {
            events.add("back: nothing of the app is in front");
            return step();
        }
        long now = SystemClock.uptimeMillis();
        top.activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        pass(50);
        top.activity.dispatchKeyEvent(new KeyEvent(now, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        return step();
    }

    /** Presses the home key: system dialogs close (reason homekey) and the app's task goes behind the launcher. */
    public Device home() {
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        goHome();
        return step();
    }

    private void goHome() {
        Record top = top();
        if (top != null && top.resumed) {
            top.controller.userLeaving();
            pause(top);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).stopped) {
                stop(stack.get(i));
            }
        }
        atHome = true;
    }

    /**
     * Closes a magnetic flip cover over the phone: the magnet in the flap nears the magnetometer (the field
     * rises), the flap covers the proximity sensor (near) and the light sensor (dark), and the field stays
     * strong while the cover lies closed.
     */
    public Device coverClose() {
        if (coverClosed) {
            events.add("the cover is already closed (cover open first)");
            return step();
        }
        coverClosed = true;
        sensor(Sensor.TYPE_MAGNETIC_FIELD, mix(FIELD_AMBIENT, FIELD_COVER_CLOSED, 0.3f));
        pass(40);
        sensor(Sensor.TYPE_MAGNETIC_FIELD, mix(FIELD_AMBIENT, FIELD_COVER_CLOSED, 0.6f));
        pass(40);
        sensor(Sensor.TYPE_PROXIMITY, PROXIMITY_NEAR, 0f, 0f);
        pass(20);
        sensor(Sensor.TYPE_MAGNETIC_FIELD, mix(FIELD_AMBIENT, FIELD_COVER_CLOSED, 0.9f));
        sensor(Sensor.TYPE_LIGHT, 0f, 0f, 0f);
        for (int i = 0; i < 4; i++) {
            pass(40);
            float noise = (i % 2 == 0 ? 0.5f : -0.5f);
            sensor(Sensor.TYPE_MAGNETIC_FIELD, FIELD_COVER_CLOSED[0] + noise, FIELD_COVER_CLOSED[1], FIELD_COVER_CLOSED[2] - noise);
        }
        pass(600);
        return step();
    }

    /** Opens the cover: the field falls back to the earth's, the proximity sensor sees far, the room light returns. */
    public Device coverOpen() {
        if (!coverClosed) {
            events.add("the cover is already open (cover close first)");
            return step();
        }
        coverClosed = false;
        sensor(Sensor.TYPE_MAGNETIC_FIELD, mix(FIELD_AMBIENT, FIELD_COVER_CLOSED, 0.6f));
        pass(40);
        sensor(Sensor.TYPE_PROXIMITY, PROXIMITY_FAR, 0f, 0f);
        sensor(Sensor.TYPE_LIGHT, LIGHT_ROOM, 0f, 0f);
        pass(40);
        sensor(Sensor.TYPE_MAGNETIC_FIELD, mix(FIELD_AMBIENT, FIELD_COVER_CLOSED, 0.2f));
        pass(40);
        sensor(Sensor.TYPE_MAGNETIC_FIELD, FIELD_AMBIENT.clone());
        return step();
    }

    /** Lets time pass on the phone: clocks advance, the loopers run, background work gets to post its results. */
    public Device waitSeconds(double seconds) {
        long total = Math.round(seconds * 1000);
        for (long done = 0; done < total; done += SLICE_MS) {
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            pass(Math.min(SLICE_MS, total - done));
        }
        settle();
        return this;
    }

    /**
     * Powers the phone off: ACTION_SHUTDOWN goes out, then the app's activities and services are destroyed
     * (their onDestroy clears what they hold). Tests call it when done, so the next test's phone starts clean.
     */
    public void shutdown() {
        app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        settle();
        for (int i = stack.size() - 1; i >= 0; i--) {
            Record r = stack.get(i);
            if (!r.stopped) {
                stop(r);
            }
            destroy(r);
        }
        stack.clear();
        for (ServiceController<? extends Service> c : services.values()) {
            c.destroy();
        }
        services.clear();
        atHome = true;
        runDueTasks();
        Phone.restoreWallClock();
    }

    // ---------------------------------------------------------------- device events for tests and commands

    /**
     * Runs one line of the start command (a built-in step such as "click ID" or "cover close", or an extension
     * command of stubs.device.cmd such as "battery 15 unplugged") and returns the line the start command prints
     * before the screen, or null.
     */
    public String command(String line) {
        String[] words = line.trim().split("\\s+");
        String rest = line.trim().substring(words[0].length()).trim();
        switch (words[0].toLowerCase(Locale.ROOT)) {
            case "screen":
                return null;
            case "help":
                return DeviceMain.HELP;
            case "click":
                click(need(rest, "click ID"));
                return null;
            case "longclick":
                longClick(need(rest, "longclick ID"));
                return null;
            case "swipe": {
                if (words.length < 3) {
                    throw new IllegalArgumentException("usage: swipe ID up|down|left|right");
                }
                String direction = words[words.length - 1];
                swipe(rest.substring(0, rest.length() - direction.length()).trim(), direction);
                return null;
            }
            case "type": {
                if (words.length < 3) {
                    throw new IllegalArgumentException("usage: type ID TEXT");
                }
                type(words[1], rest.substring(words[1].length()).trim());
                return null;
            }
            case "back":
                back();
                return null;
            case "home":
                home();
                return null;
            case "open":
                open(need(rest, "open ACTIVITY"));
                return null;
            case "launch":
                launch();
                return null;
            case "cover":
                if (rest.equals("close")) {
                    coverClose();
                } else if (rest.equals("open")) {
                    coverOpen();
                } else {
                    throw new IllegalArgumentException("usage: cover close | cover open");
                }
                return null;
            case "wait":
                waitSeconds(Double.parseDouble(need(rest, "wait SECONDS")));
                return null;
            default:
                try {
                    return extension(words[0]).run(this, java.util.Arrays.copyOfRange(words, 1, words.length));
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
        }
    }

    /** The extension command named by a line's first word: stubs.device.cmd.[Word capitalized]. */
    static DeviceCommand extension(String word) {
        String lower = word.toLowerCase(Locale.ROOT);
        String name = "stubs.device.cmd." + Character.toUpperCase(lower.charAt(0)) + lower.substring(1);
        try {
            return (DeviceCommand) Class.forName(name, true, Device.class.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("unknown command " + word + "; " + DeviceMain.HELP);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String need(String rest, String usage) {
        if (rest.isEmpty()) {
            throw new IllegalArgumentException("usage: " + usage);
        }
        return rest;
    }

    /**
     * One part of this phone's state that commands and system screens share (e.g. its telephony), made on first
     * use through a constructor taking the Device or none.
     */
    public synchronized <T> T part(Class<T> type) {
        Object part = parts.get(type);
        if (part == null) {
            try {
                try {
                    java.lang.reflect.Constructor<T> c = type.getDeclaredConstructor(Device.class);
                    c.setAccessible(true);
                    part = c.newInstance(this);
                } catch (NoSuchMethodException e) {
                    java.lang.reflect.Constructor<T> c = type.getDeclaredConstructor();
                    c.setAccessible(true);
                    part = c.newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            parts.put(type, part);
        }
        return type.cast(part);
    }

    /**
     * What the phone's own screens show over the app (e.g. the in-call screen: "Calling 10086"), by a key;
     * null text takes it away. screen() lists them first.
     */
    public void systemShows(String key, String text) {
        if (text == null) {
            systemShows.remove(key);
        } else {
            systemShows.put(key, text);
        }
    }

    /** A new reading of one of the phone's sensors, delivered to the listeners registered for that sensor. */
    public Device sensor(int type, float... values) {
        Sensor sensor = sensors.get(type);
        if (sensor == null) {
            throw new IllegalArgumentException("this phone has no sensor of type " + type);
        }
        readings.put(type, values.clone());
        for (SensorEventListener listener : listenersOf(sensor)) {
            deliver(listener, sensor);
        }
        settle();
        return this;
    }

    /** A broadcast that the system sends (boot, locale, battery...), delivered to the app's receivers. */
    public Device broadcast(Intent intent) {
        app.sendBroadcast(intent);
        return step();
    }

    /** Screen off (the power key): the screen goes dark and the lock screen engages. */
    public Device screenOff() {
        shadowOf(powerManager()).setIsInteractive(false);
        setKeyguardLocked(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        return step();
    }

    /** Screen on (the power key again): the screen lights; the lock screen stays until dismissed. */
    public Device screenOn() {
        shadowOf(powerManager()).setIsInteractive(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        return step();
    }

    public boolean isScreenOn() {
        return powerManager().isInteractive();
    }

    public boolean isLocked() {
        return ((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }

    /** Something the phone did on its own since the last call (a system screen answered, a prompt granted). */
    public List<String> takeEvents() {
        List<String> out = new ArrayList<String>(events);
        events.clear();
        return out;
    }

    public void event(String text) {
        events.add(text);
    }

    /** The text of each toast the app showed since the last call (a custom toast's: the texts of its view). */
    public List<String> takeToasts() {
        List<Toast> shown = shadowOf(app).getShownToasts();
        List<String> out = new ArrayList<String>();
        for (int i = toastsTaken; i < shown.size(); i++) {
            Toast toast = shown.get(i);
            Object text = null;
            try {
                Field field = org.robolectric.shadows.ShadowToast.class.getDeclaredField("text");
                field.setAccessible(true);
                text = field.get(Shadow.extract(toast));
            } catch (ReflectiveOperationException e) {
                // no text of its own
            }
            out.add(text != null ? text.toString() : texts(toast.getView(), new StringBuilder()).toString());
        }
        toastsTaken = shown.size();
        return out;
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " " : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- what is on screen

    /** The activity in front, or null when the launcher is in front. */
    public Activity topActivity() {
        Record top = top();
        return top == null ? null : top.activity;
    }

    /** The activities of the app's task, bottom first. */
    public List<Activity> activities() {
        List<Activity> out = new ArrayList<Activity>();
        for (Record r : stack) {
            out.add(r.activity);
        }
        return out;
    }

    /** The root views of the windows the app added itself (overlays such as the cover window, dialogs), bottom first. */
    public List<View> windows() {
        Set<View> activityWindows = Collections.newSetFromMap(new IdentityHashMap<View, Boolean>());
        for (Record r : stack) {
            View decor = r.activity.getWindow().peekDecorView();
            if (decor != null) {
                activityWindows.add(decor);
            }
        }
        List<View> out = new ArrayList<View>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (!activityWindows.contains(root) && root.getVisibility() == View.VISIBLE && root.getParent() != null) {
                out.add(root);
            }
        }
        return out;
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /** The topmost window the app added that takes keys (a dialog, a focusable overlay), or null. */
    private View focusedWindow() {
        List<View> added = windows();
        for (int i = added.size() - 1; i >= 0; i--) {
            View root = added.get(i);
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                if (lp.type != WindowManager.LayoutParams.TYPE_TOAST
                        && (lp.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                    return root;
                }
            }
        }
        return null;
    }

    /** A running service of the app (started or bound), or null. */
    public <T extends Service> T service(Class<T> type) {
        for (ServiceController<? extends Service> c : services.values()) {
            if (type.isInstance(c.get())) {
                return type.cast(c.get());
            }
        }
        for (Service s : boundServices()) {
            if (type.isInstance(s)) {
                return type.cast(s);
            }
        }
        return null;
    }

    /** The class names of the app's running services, started and bound. */
    public List<String> runningServices() {
        List<String> out = new ArrayList<String>();
        for (ServiceController<? extends Service> c : services.values()) {
            out.add(c.get().getClass().getSimpleName());
        }
        for (Service s : boundServices()) {
            out.add(s.getClass().getSimpleName() + " (bound)");
        }
        return out;
    }

    /**
     * The first visible view with that id entry name, or failing that that text, topmost window first. Like a
     * user looking at the screen, it waits up to five seconds of real time for the app's background work
     * (loaders posting to the main thread) to show it.
     */
    public View find(String target) {
        long end = System.currentTimeMillis() + 5000;
        View found = findOrNull(target);
        while (found == null && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            settle();
            found = findOrNull(target);
        }
        if (found == null) {
            throw new IllegalArgumentException("no visible view " + target + " on screen");
        }
        return found;
    }

    public View findOrNull(String target) {
        List<View> roots = screenRoots();
        Collections.reverse(roots);
        for (View root : roots) {
            View v = search(root, target, true);
            if (v != null) {
                return v;
            }
        }
        for (View root : roots) {
            View v = search(root, target, false);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** What the screen shows: the activity in front, then each window the app added; one line per visible view. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        for (String shown : systemShows.values()) {
            out.append("phone: ").append(shown).append('\n');
        }
        Record top = top();
        if (top == null) {
            out.append("[launcher]\n");
        } else {
            out.append("activity ").append(top.activity.getClass().getName()).append('\n');
            View content = top.activity.getWindow().peekDecorView();
            if (content != null) {
                View c = content.findViewById(android.R.id.content);
                dump(c != null ? c : content, 1, out);
            }
        }
        for (View root : windows()) {
            out.append("window ").append(windowName(root)).append('\n');
            View content = root.findViewById(android.R.id.content);
            dump(content != null ? content : root, 1, out);
        }
        return out.toString();
    }

    private String windowName(View root) {
        String kind = "window";
        String title = "";
        if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if (lp.type == WindowManager.LayoutParams.TYPE_TOAST) {
                kind = "toast";
            } else if (lp.type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) {
                kind = "overlay";
            } else {
                kind = "dialog";
            }
            CharSequence t = lp.getTitle();
            if (t != null && t.length() > 0) {
                title = " " + t.toString().substring(t.toString().lastIndexOf('.') + 1);
            }
        }
        return kind + " " + root.getClass().getSimpleName() + title;
    }

    private List<View> screenRoots() {
        List<View> roots = new ArrayList<View>();
        Record top = top();
        if (top != null && top.activity.getWindow().peekDecorView() != null) {
            roots.add(top.activity.getWindow().peekDecorView());
        }
        roots.addAll(windows());
        return roots;
    }

    private void dump(View view, int depth, StringBuilder out) {
        if (!shown(view)) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(describe(view)).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** One line: class, #id, "text", checked/selected, and the picture an image view shows. */
    public String describe(View view) {
        StringBuilder line = new StringBuilder(view.getClass().getSimpleName());
        String id = idName(view);
        if (id != null) {
            line.append(" #").append(id);
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                line.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
            } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
                line.append(" hint=\"").append(((EditText) view).getHint()).append('"');
            }
        }
        if (view instanceof WebView && ((WebView) view).getUrl() != null) {
            line.append(" url=\"").append(((WebView) view).getUrl()).append('"');
        }
        if (view instanceof Checkable) {
            line.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
        }
        if (view.isSelected()) {
            line.append(" [selected]");
        }
        if (view instanceof ImageView) {
            String picture = drawableName(((ImageView) view).getDrawable());
            if (picture != null) {
                line.append(" <").append(picture).append('>');
            }
        }
        if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            line.append(" desc=\"").append(view.getContentDescription()).append('"');
        }
        if (view.hasOnClickListeners()) {
            line.append(" (tap)");
        }
        return line.toString();
    }

    private String drawableName(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int res = shadowOf(drawable).getCreatedFromResId();
        if (res == 0 || res == -1) {
            return null;
        }
        try {
            return app.getResources().getResourceEntryName(res);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID || (id >>> 24) == 0) {
            return null;
        }
        try {
            String name = view.getResources().getResourceEntryName(id);
            return (id >>> 24) == 0x01 ? "android:" + name : name;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private boolean shown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        View root = view.getRootView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return true;
        }
        // Robolectric's web view is measured but keeps no frame (WebView.setFrame goes to its stand-in provider).
        return view.getGlobalVisibleRect(new Rect()) || view instanceof WebView && view.getMeasuredHeight() > 0;
    }

    private View search(View view, String target, boolean byId) {
        if (!shown(view)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = search(group.getChildAt(i), target, byId);
                if (v != null) {
                    return v;
                }
            }
        }
        if (byId) {
            String id = idName(view);
            if (target.equals(id) || ("android:" + target).equals(id)) {
                return view;
            }
        } else if (view instanceof TextView && target.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        return null;
    }

    // ---------------------------------------------------------------- following the app

    /** One step: the app's reactions are followed, then the step's time passes on the phone. */
    private Device step() {
        settle();
        pass(STEP_MS);
        return this;
    }

    /** Advances the phone's clock in slices, following the app after each. */
    private void pass(long ms) {
        long left = ms;
        while (left > 0) {
            long slice = Math.min(SLICE_MS, left);
            long end = SystemClock.uptimeMillis() + slice;
            while (runDueTasks(end)) {
                long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
                long now = SystemClock.uptimeMillis();
                if (next == 0 || next > end || now >= end) {
                    break;
                }
                ShadowSystemClock.advanceBy(Math.max(0, next - now), TimeUnit.MILLISECONDS);
            }
            if (SystemClock.uptimeMillis() < end) {
                ShadowSystemClock.advanceBy(end - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
                runDueTasks(end);
            }
            tickMinute();
            drawFrame();
            settle(end);
            left -= slice;
        }
    }

    /** As the phone's clock passes into a new minute, the system sends TIME_TICK. */
    private void tickMinute() {
        long minute = Phone.localMinute();
        if (tickedMinute != Long.MIN_VALUE && minute != tickedMinute) {
            tickedMinute = minute;
            app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        }
    }

    /**
     * The display draws the visible windows, which moves scrolling and animated views along (computeScroll); as on a
     * phone, a frame is drawn at the clock's time, which a view animation that starts on that frame starts from.
     */
    private void drawFrame() {
        for (View root : screenRoots()) {
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                try {
                    Field info = View.class.getDeclaredField("mAttachInfo");
                    info.setAccessible(true);
                    Object attachInfo = info.get(root);
                    Field time = attachInfo.getClass().getDeclaredField("mDrawingTime");
                    time.setAccessible(true);
                    time.setLong(attachInfo, SystemClock.uptimeMillis());
                } catch (ReflectiveOperationException | NullPointerException e) {
                    // a window not attached: drawn at time 0
                }
                root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    /**
     * Runs the main looper and follows what the app did until nothing more happens, or until the tasks that an
     * endless animation keeps making due have moved the phone's clock on by a slice (the rest runs as time passes).
     */
    public Device settle() {
        return settle(SystemClock.uptimeMillis() + SLICE_MS);
    }

    private Device settle(long until) {
        for (int round = 0; round < 500; round++) {
            boolean done = runDueTasks(until);
            boolean changed = followServices();
            changed |= followActivityStarts();
            changed |= followFinishing();
            changed |= followSensorRegistrations();
            if (!changed && (!done || shadowOf(Looper.getMainLooper()).isIdle())) {
                return this;
            }
        }
        throw new IllegalStateException("the app keeps starting things without end");
    }

    /**
     * Runs the main looper's tasks that are due, as Robolectric's idle() does, but returns false once they have
     * moved the phone's clock on by a slice (an endless animation's frames do, and a short song's end is soon due
     * again), so that each command returns and the clock keeps close to the time that passes.
     */
    public boolean runDueTasks() {
        return runDueTasks(SystemClock.uptimeMillis() + SLICE_MS);
    }

    private boolean runDueTasks(long until) {
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (!main.isIdle()) {
            if (SystemClock.uptimeMillis() > until) {
                return false;
            }
            main.runOneTask();
        }
        return true;
    }

    private boolean followActivityStarts() {
        boolean changed = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            ShadowActivity.IntentForResult forResult = nextStartedForResult();
            int requestCode = forResult != null ? forResult.requestCode : -1;
            startActivity(intent, requestCode);
            changed = true;
        }
        return changed;
    }

    private ShadowActivity.IntentForResult nextStartedForResult() {
        try {
            Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
            ShadowInstrumentation shadow = Shadow.extract(instrumentation);
            Method next = ShadowInstrumentation.class.getDeclaredMethod("getNextStartedActivityForResult");
            next.setAccessible(true);
            return (ShadowActivity.IntentForResult) next.invoke(shadow);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private void startActivity(Intent intent, int requestCode) {
        Record requester = top();
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        if (component == null || !app.getPackageName().equals(component.getPackageName())) {
            systemScreen(intent, requestCode, requester);
            return;
        }
        ActivityInfo info;
        try {
            info = app.getPackageManager().getActivityInfo(component, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("activity not in the manifest: " + component.getClassName());
        }
        Class<? extends Activity> type = loadClass(component.getClassName(), Activity.class);
        int flags = intent.getFlags();
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        boolean single = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        Record existing = null;
        for (Record r : stack) {
            if (r.activity.getClass() == type && !r.activity.isFinishing()) {
                existing = r;
            }
        }
        atHome = false;
        if (existing != null && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || single)) {
            while (top() != existing) {
                Record above = top();
                if (above.resumed) {
                    pause(above);
                }
                stack.remove(above);
                if (!above.stopped) {
                    stop(above);
                }
                destroy(above);
            }
            if (singleTop || single) {
                newIntent(existing, intent);
                return;
            }
            if (existing.resumed) {
                pause(existing);
            }
            stack.remove(existing);
            if (!existing.stopped) {
                stop(existing);
            }
            destroy(existing);
        } else if (existing != null && (flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
            Record previous = top();
            if (previous != existing) {
                if (previous != null && previous.resumed) {
                    pause(previous);
                }
                stack.remove(existing);
                stack.add(existing);
            }
            newIntent(existing, intent);
            if (previous != null && previous != existing && !previous.stopped && !translucent(existing)) {
                stop(previous);
            }
            return;
        } else if (existing != null && singleTop && top() == existing) {
            newIntent(existing, intent);
            return;
        }
        Record previous = top();
        if (previous != null && previous.resumed) {
            pause(previous);
        }
        Record record = new Record(Robolectric.buildActivity(type, intent), intent);
        if (requestCode >= 0 && requester != null) {
            record.requester = requester.activity;
            record.requestCode = requestCode;
        }
        stack.add(record);
        record.controller.create();
        if (!record.activity.isFinishing()) {
            record.controller.start();
            record.controller.postCreate(null);
        }
        if (!record.activity.isFinishing()) {
            record.controller.resume();
            record.controller.visible();
            record.controller.topActivityResumed(true);
            record.resumed = true;
            applyWindowFlags(record);
        }
        if (previous != null && !previous.stopped && !translucent(record)) {
            stop(previous);
        }
    }

    private void newIntent(Record record, Intent intent) {
        if (record.stopped) {
            record.controller.restart();
            record.stopped = false;
        }
        if (record.resumed) {
            pause(record);
        }
        record.controller.newIntent(intent);
        resume(record);
    }

    private boolean followFinishing() {
        boolean changed = false;
        for (Record r : new ArrayList<Record>(stack)) {
            if (!r.activity.isFinishing()) {
                continue;
            }
            changed = true;
            boolean wasTop = r == top();
            if (r.resumed) {
                pause(r);
            }
            stack.remove(r);
            if (r.requester != null && r.requestCode >= 0 && !r.requester.isDestroyed()) {
                ShadowActivity finished = shadowOf(r.activity);
                shadowOf(r.requester).receiveResult(r.intent, finished.getResultCode(), finished.getResultIntent());
            }
            if (wasTop && !atHome) {
                resumeTop();
            }
            if (!r.stopped) {
                stop(r);
            }
            destroy(r);
        }
        return changed;
    }

    /** Destroys the activity; as the system does, the windows it leaves open (dialogs) are closed. */
    private void destroy(Record r) {
        r.controller.destroy();
        IBinder token = r.activity.getActivityToken();
        if (token != null) {
            WindowManagerGlobal.getInstance().closeAll(token, r.activity.getClass().getName(), "Activity");
        }
    }

    private void resumeTop() {
        Record top = top();
        if (top == null) {
            atHome = true;
            return;
        }
        resume(top);
    }

    private void resume(Record r) {
        if (r.stopped) {
            r.controller.restart();
            r.stopped = false;
        }
        if (!r.resumed) {
            r.controller.resume();
            r.controller.topActivityResumed(true);
            r.resumed = true;
            applyWindowFlags(r);
        }
    }

    private void pause(Record r) {
        r.controller.topActivityResumed(false);
        r.controller.pause();
        r.resumed = false;
    }

    private void stop(Record r) {
        if (r.resumed) {
            pause(r);
        }
        r.controller.stop();
        r.stopped = true;
    }

    private boolean translucent(Record r) {
        TypedArray a = r.activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        try {
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    /** What the system does for a shown window's flags: light the screen, dismiss an insecure lock screen. */
    private void applyWindowFlags(Record r) {
        int flags = r.activity.getWindow().getAttributes().flags;
        if ((flags & WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON) != 0 && !powerManager().isInteractive()) {
            shadowOf(powerManager()).setIsInteractive(true);
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            events.add("screen turned on by " + r.activity.getClass().getSimpleName());
        }
        if ((flags & WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD) != 0 && isLocked()) {
            setKeyguardLocked(false);
            app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
            events.add("lock screen dismissed by " + r.activity.getClass().getSimpleName());
        }
    }

    /**
     * An intent that no activity of the app takes: a screen of the system (device admin, overlay permission,
     * settings pages). A stand-in for it is looked up as stubs.device.system.[Action in CamelCase] (e.g.
     * android.app.action.ADD_DEVICE_ADMIN gives AddDeviceAdmin); it acts as the user would there and returns
     * the answer. The requesting activity is paused and stopped while it shows, gets its result, then
     * resumes.
     */
    private void systemScreen(Intent intent, int requestCode, Record requester) {
        if (intent.hasCategory(Intent.CATEGORY_HOME)) {
            goHome();
            return;
        }
        SystemScreen screen = systemScreenFor(intent.getAction());
        if (requester != null && !atHome) {
            stop(requester);
        }
        SystemScreen.Answer answer = SystemScreen.Answer.cancelled();
        if (screen == null) {
            events.add("system screen " + intent + " opened; no stand-in, so the user goes back");
        } else {
            answer = screen.open(this, intent);
        }
        runDueTasks();
        if (requester != null && stack.contains(requester)) {
            if (requestCode >= 0 && !requester.activity.isFinishing()) {
                shadowOf(requester.activity).receiveResult(intent, answer.resultCode, answer.data);
            }
            if (!atHome && top() == requester) {
                resume(requester);
            }
        }
    }

    private SystemScreen systemScreenFor(String action) {
        if (action == null) {
            return null;
        }
        String last = action.substring(action.lastIndexOf('.') + 1);
        StringBuilder name = new StringBuilder();
        for (String part : last.toLowerCase(Locale.ROOT).split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        try {
            Class<?> type = Class.forName("stubs.device.system." + name, true, Device.class.getClassLoader());
            return (SystemScreen) type.getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean followServices() {
        boolean changed = false;
        int newBindings = 0;
        Map<ServiceConnection, Boolean> now = new IdentityHashMap<ServiceConnection, Boolean>();
        for (ServiceConnection c : shadowOf(app).getBoundServiceConnections()) {
            now.put(c, Boolean.TRUE);
            if (!knownConnections.containsKey(c)) {
                newBindings++;
            }
        }
        knownConnections.clear();
        knownConnections.putAll(now);
        Set<ComponentName> bound = boundComponents();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            changed = true;
            ComponentName component = serviceComponent(intent);
            if (component == null) {
                events.add("service intent " + intent + " reaches no service");
                continue;
            }
            if (newBindings > 0 && bound.contains(component)) {
                newBindings--;
                continue;
            }
            ServiceController<? extends Service> controller = services.get(component);
            if (controller == null) {
                controller = Robolectric.buildService(loadClass(component.getClassName(), Service.class), intent).create();
                services.put(component, controller);
            }
            int startId = ++startIds;
            lastStartId.put(component, startId);
            controller.withIntent(intent).startCommand(0, startId);
            stopIfStoppedItself(component);
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            changed = true;
            ComponentName component = serviceComponent(intent);
            ServiceController<? extends Service> controller = component == null ? null : services.remove(component);
            if (controller != null) {
                controller.destroy();
            }
        }
        for (ComponentName component : new ArrayList<ComponentName>(services.keySet())) {
            changed |= stopIfStoppedItself(component);
        }
        return changed;
    }

    private boolean stopIfStoppedItself(ComponentName component) {
        ServiceController<? extends Service> controller = services.get(component);
        if (controller == null) {
            return false;
        }
        org.robolectric.shadows.ShadowService shadow = shadowOf(controller.get());
        Integer last = lastStartId.get(component);
        boolean stopped = shadow.isStoppedBySelf()
                || (last != null && (shadow.getStopSelfId() == last || shadow.getStopSelfResultId() == last));
        if (!stopped) {
            return false;
        }
        services.remove(component);
        controller.destroy();
        return true;
    }

    private ComponentName serviceComponent(Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent();
        }
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        if (info == null || info.serviceInfo == null) {
            return null;
        }
        return new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
    }

    /** The services that Robolectric created for bindService (robolectric.bindRealServices). */
    private Map<?, ?> realBoundRecords() {
        try {
            Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
            Object shadow = Shadow.extract(instrumentation);
            Field field = ShadowInstrumentation.class.getDeclaredField("realBoundServices");
            field.setAccessible(true);
            Object real = field.get(shadow);
            Field records = real.getClass().getDeclaredField("records");
            records.setAccessible(true);
            return (Map<?, ?>) records.get(real);
        } catch (ReflectiveOperationException e) {
            return Collections.emptyMap();
        }
    }

    private Set<ComponentName> boundComponents() {
        Set<ComponentName> out = new LinkedHashSet<ComponentName>();
        for (Object key : realBoundRecords().keySet()) {
            out.add((ComponentName) key);
        }
        return out;
    }

    private List<Service> boundServices() {
        List<Service> out = new ArrayList<Service>();
        for (Object record : realBoundRecords().values()) {
            try {
                Field field = record.getClass().getDeclaredField("service");
                field.setAccessible(true);
                Object service = field.get(record);
                if (service != null) {
                    out.add((Service) service);
                }
            } catch (ReflectiveOperationException e) {
                // not created yet
            }
        }
        return out;
    }

    /** On-change sensors report their current value to a newly registered listener; so does each other sensor once. */
    private boolean followSensorRegistrations() {
        boolean changed = false;
        Set<String> current = new LinkedHashSet<String>();
        for (Sensor sensor : sensors.values()) {
            for (SensorEventListener listener : listenersOf(sensor)) {
                String key = System.identityHashCode(listener) + ":" + sensor.getType();
                current.add(key);
                if (!deliveredRegistrations.contains(key)) {
                    deliveredRegistrations.add(key);
                    deliver(listener, sensor);
                    changed = true;
                }
            }
        }
        deliveredRegistrations.retainAll(current);
        return changed;
    }

    private List<SensorEventListener> listenersOf(Sensor sensor) {
        ShadowSensorManager shadow = sensorShadow();
        List<SensorEventListener> out = new ArrayList<SensorEventListener>();
        for (SensorEventListener listener : new LinkedHashSet<SensorEventListener>(shadow.getListeners())) {
            if (shadow.hasListener(listener, sensor)) {
                out.add(listener);
            }
        }
        return out;
    }

    private void deliver(SensorEventListener listener, Sensor sensor) {
        float[] values = readings.get(sensor.getType()).clone();
        listener.onSensorChanged(new SensorEvent(sensor, SensorManager.SENSOR_STATUS_ACCURACY_HIGH,
                SystemClock.elapsedRealtimeNanos(), values));
    }

    // ---------------------------------------------------------------- helpers

    private Record top() {
        if (atHome || stack.isEmpty()) {
            return null;
        }
        return stack.get(stack.size() - 1);
    }

    private String activityClassName(String name) {
        try {
            for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_ACTIVITIES).activities) {
                if (info.name.equals(name) || info.name.endsWith("." + name)) {
                    return info.name;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("no activity " + name + " in the manifest");
    }

    private <T> Class<? extends T> loadClass(String name, Class<T> base) {
        try {
            return Class.forName(name, true, app.getClassLoader()).asSubclass(base);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("class not found: " + name);
        }
    }

    private boolean laidOut(View view) {
        return view.getWidth() > 0 && view.getHeight() > 0 && view.getRootView().getWidth() > 0;
    }

    private float[] center(View view) {
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        return new float[]{loc[0] + view.getWidth() / 2f, loc[1] + view.getHeight() / 2f};
    }

    /** A touch event delivered to the window that holds the view, in that window's coordinates. */
    private void touch(View view, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        View root = view.getRootView();
        Record owner = null;
        for (Record r : stack) {
            if (r.activity.getWindow().peekDecorView() == root) {
                owner = r;
            }
        }
        if (owner != null) {
            owner.activity.dispatchTouchEvent(event);
        } else {
            root.dispatchTouchEvent(event);
        }
        event.recycle();
        runDueTasks();
    }

    private static float[] mix(float[] from, float[] to, float part) {
        float[] out = new float[3];
        for (int i = 0; i < 3; i++) {
            out[i] = from[i] + (to[i] - from[i]) * part;
        }
        return out;
    }

    private ShadowSensorManager sensorShadow() {
        return shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
    }

    private PowerManager powerManager() {
        return (PowerManager) app.getSystemService(Context.POWER_SERVICE);
    }

    private void setKeyguardLocked(boolean locked) {
        ShadowKeyguardManager keyguard = shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE));
        keyguard.setKeyguardLocked(locked);
        keyguard.setinRestrictedInputMode(locked);
        keyguard.setIsDeviceLocked(locked);
    }
}
