package cc.pelbedor.nature;

import android.view.View;
import android.view.WindowManager;

final class ViewRemover implements View.OnClickListener {
    final WindowManager windowManager;

    ViewRemover(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    @Override
    public final void onClick(View v) {
        // Removes at once; the clicked view must be one added to this window manager.
        this.windowManager.removeViewImmediate(v);
    }


}
