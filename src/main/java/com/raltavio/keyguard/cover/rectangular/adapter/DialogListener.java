package com.raltavio.keyguard.cover.rectangular.adapter;

/**
 * Listener notified when the contextual model dialog should be opened.
 * 
 * 
 */
public interface DialogListener
{

	/**
	 * On open dialog.
	 */
	void onOpenDialog();
}
