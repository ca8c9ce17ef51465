/*
 * Final class that declares no members, so it offers nothing to read or call.
 */
package com.raltavio.keyguard.cover;

public final class CoverConstants {
}
