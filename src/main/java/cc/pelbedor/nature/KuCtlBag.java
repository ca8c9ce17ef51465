package cc.pelbedor.nature;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

public class KuCtlBag {

    /**
     * Must be set through setContext before showToast, which uses it for both the view and the
     * window manager.
     */
    private static Context context;

    public static Context getContext() {
        return KuCtlBag.context;
    }

    public static void setContext(Context context) {
        KuCtlBag.context = context;
    }


    // Shows a full-screen overlay text that is removed when tapped
    public static void showToast(String content) {
        TextView textView = new TextView(getContext());
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        // A system window type lets the text cover other apps, which needs the overlay permission.
        p.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        p.x = 0;
        p.y = 0;
        // Fixed size of 1080 by 1920 pixels whatever the screen size.
        p.width = 1080;
        p.height = 1920;
        textView.setBackgroundColor(Color.BLACK);
        textView.setTextColor(Color.WHITE);
        textView.setText("Hello:" + content);
        textView.setGravity(Gravity.CENTER);
        // A tap removes the view through the same window manager that added it.
        textView.setOnClickListener(new ViewRemover(windowManager));
        p.gravity = Gravity.CENTER;
        windowManager.addView(textView, p);
    }

}
