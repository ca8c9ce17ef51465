package cc.pelbedor.plugs;

public class DataUtils {

    static {
        // Loaded once, when the class is first used, before getSig can run.
        System.loadLibrary("pelbedor-signer");
    }

    public static native String getSig(String method, String path, String data);
}
