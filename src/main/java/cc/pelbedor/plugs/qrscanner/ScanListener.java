/*
 * Receives decoded text; returning true restarts scanning straight away.
 */
package cc.pelbedor.plugs.qrscanner;

public interface ScanListener {

    boolean onSuccess(String result);
}
