/*
 * Base for page controllers: it keeps the Context and resolves string resources through it.
 */
package com.raltavio.keyguard.settings.activities.controllers;

import android.content.Context;

public class ContextHolder
{
	Context context;

	public ContextHolder(Context context)
	{
		this.context = context;
	}

	public String getString(int resId)
	{
		return context.getString(resId);
	}
}
