/*
 * Plain mutable holder for a cover width and height.
 */
package com.raltavio.keyguard.cover;

public final class CoverSize {
    public int width;
    public int height;
}
