package com.raltavio.common.utils.call;

/**
 * Result of CallHelper.sendCall; CallHelper.getResultStrByResult turns the code into text.
 */
public interface CallResultCallback {

    void onResult(int result);
}
