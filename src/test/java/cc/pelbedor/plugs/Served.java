package cc.pelbedor.plugs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ConcurrentModificationException;
import java.util.concurrent.Callable;

import stubs.server.StandInServer;

/** For tests of jobs that reach the server stand-in: start it, and wait for its answers. */
public final class Served {
    private Served() {
    }

    public static void start() throws Exception {
        StandInServer.ensureRunning();
    }

    /**
     * Runs the main looper until the condition holds (answers come on worker threads); the looper's
     * clock moves on with the real one, so delayed posts run too. A condition that reads a list a
     * worker thread is adding to (Robolectric's sent broadcasts) is read again on the next turn.
     */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static boolean holds(Callable<Boolean> condition) throws Exception {
        try {
            return condition.call();
        } catch (ConcurrentModificationException changedWhileRead) {
            return false;
        }
    }

    /** The text of the latest toast, plain or with the app's own text view; null if none. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String plain = ShadowToast.getTextOfLatestToast();
        return plain != null ? plain : text(toast.getView());
    }

    static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = text(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
