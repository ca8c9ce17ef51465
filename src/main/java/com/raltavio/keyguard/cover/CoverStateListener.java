/*
 * Callback registered on CoverWindow through registCoverListen to receive cover state codes.
 */
package com.raltavio.keyguard.cover;

public interface CoverStateListener {
    void onCoverStateChange(int state);
}
