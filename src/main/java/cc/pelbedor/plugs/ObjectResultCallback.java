package cc.pelbedor.plugs;

public interface ObjectResultCallback<T> {

    /**
     * Same shape as ApiResultCallback, but the payload is any object.
     */
    void onResult(int ret, String msg, T obj);

}
