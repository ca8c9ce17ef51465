package cc.pelbedor;

import android.app.Application;

/**
 * Application subclass with no setup of its own.
 */
public class KuApplication extends Application {

    @Override
    public void onCreate() {
        // Keeps the base Application setup; nothing else runs at startup here.
        super.onCreate();
    }
}
