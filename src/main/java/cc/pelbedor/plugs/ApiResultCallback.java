package cc.pelbedor.plugs;

import java.util.Map;

public interface ApiResultCallback {

    /**
     * From ApiResponseCallback, data maps String keys to String values, or is empty on errors.
     */
    void onResult(int ret, String msg, Map data);
}
