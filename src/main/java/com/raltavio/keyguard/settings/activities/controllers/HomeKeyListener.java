/*
 * Callback that HomeKeyReceiver invokes when a home key press is reported.
 */
package com.raltavio.keyguard.settings.activities.controllers;

public interface HomeKeyListener
{
	void received();
}
