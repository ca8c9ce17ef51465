/*
 * Holder that getDisplayParam uses for the screen's shorter and longer side in pixels.
 */
package com.raltavio.keyguard.cover;

final class ScreenSize {
    public int shortSide;
    public int longSide;

    ScreenSize() {
    }
}
