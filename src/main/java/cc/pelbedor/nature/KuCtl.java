package cc.pelbedor.nature;

import android.content.Context;
import android.util.Log;

import com.raltavio.common.utils.Logger;

import java.io.IOException;

/**
 * Static controls: media commands go to native methods, call commands to shell key events.
 */
public class KuCtl {

    private static final String CMD_STOP = "stop";
    private static final String CMD_NEXT = "next";
    private static final String CMD_PREVIOUS = "previous";
    private static final String CMD_TOGGLEPLAY = "togglePlay";
    private static final String CMD_ANSWERCALL = "answerRingingCall";
    private static final String CMD_ENDCALL = "endCall";

    // Dispatches a command name to the matching native call
    private static void exec(Context context, String cmd) {
        Log.w("KuCtl", "执行命令：" + cmd);
        try {
            // A command name that matches no case does nothing.
            switch (cmd) {
                case CMD_NEXT:
                    jniNext();
                    break;
                case CMD_STOP:
                    jniStop();
                    break;
                case CMD_PREVIOUS:
                    jniPrevious();
                    break;
                case CMD_TOGGLEPLAY:
                    jniTogglePlay();
                    break;
                case CMD_ENDCALL:
                    jniEndCall();
                    break;
                case CMD_ANSWERCALL:
                    jniAnswerCall();
                    break;
            }
        } catch (Exception e) {
            // Exceptions from the native calls are only logged. Errors such as a failed native
            // link are not Exceptions and still propagate.
            Log.w("KuCtl", "执行命令出错：" + e.getMessage());
        }
    }

    public static void answerRingingCall(Context context) {
        Logger.i("answerRingingCall,使用adb shell 命令接电话....");
        // 79 is the headset hook key code
        try {
            // The shell command runs in its own process, and exec returns without waiting for it.
            Runtime.getRuntime().exec("input keyevent 79");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void endCall(Context context) {
        // A long press of the headset hook key hangs up
        try {
            Runtime.getRuntime().exec("input keyevent --longpress 79");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The media controls below all go through exec by command name.
     */
    public static void next(Context context) {
        exec(context, CMD_NEXT);
    }

    public static void stop(Context context) {
        exec(context, CMD_STOP);
    }

    public static void previous(Context context) {
        exec(context, CMD_PREVIOUS);
    }

    public static void togglePlay(Context context) {
        exec(context, CMD_TOGGLEPLAY);
    }


    /**
     * Native methods; this class loads no library itself, so one must already be loaded before
     * these are called.
     */
    private static native void jniNext();

    private static native void jniStop();

    private static native void jniPrevious();

    private static native void jniTogglePlay();

    private static native void jniEndCall();

    private static native void jniAnswerCall();


}
