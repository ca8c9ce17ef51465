package cc.pelbedor.plugs;

/**
 * Generic task contract; results come back through an ObjectResultCallback.
 */
public interface ApiTask {

    void Do();

    void SetData(Object data);

    void SetCallBack(ObjectResultCallback callBack);
}
