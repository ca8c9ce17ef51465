/*
 * Single-method callback that reports an integer action code.
 */
package com.raltavio.common.utils;

public interface OnResultListener {
    void onResult(int action);
}
