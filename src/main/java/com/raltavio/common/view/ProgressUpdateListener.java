/*
 * Callback interface that receives a progress value as a float.
 */
package com.raltavio.common.view;

public interface ProgressUpdateListener {
    void onProgressUpdate(float progress);
}
