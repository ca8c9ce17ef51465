/*
 * Declares an empty final class that holds no state or behaviour.
 */
package com.raltavio.keyguard;

public final class KeyGuardMarker {
}
