/*
 * Callback told, by name, which action has finished.
 */
package com.raltavio.keyguard.services;

public interface ResultListener
{
    void onResult(String action);

}
