/*
 * Background task for the "com.kview.save_wallpaper" action that
 * RaltaVioMainActivity.excuteSavWallPaper sends to BackgroundService. run only calls the base
 * class, logs and sets the running flag. Nothing resets the flag, so isRunning stays true after
 * the first run.
 */
package com.raltavio;

import android.content.Context;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.services.ActionTask;

public class SaveWallpaperTask  extends ActionTask {

        private boolean running = false;
        public SaveWallpaperTask(Context context) {
            super(context);
        }

        @Override
        public void destory() {

        }

        @Override
        public String getAction() {
            return "com.kview.save_wallpaper";
        }

        @Override
        public void run() {
            super.run();
            Logger.i("run()");
            running = true;
        }

        @Override
        public boolean isRunning() {
            return running;
        }

}
