/*
 * Thread base for one named background action. excute stores the listener before starting the
 * thread, so run already sees it.
 */
package com.raltavio.keyguard.services;

import android.content.Context;

public abstract class ActionTask extends Thread
{
    public abstract void destory();

    public abstract String getAction();

    protected Context context;

    //对应的服务监听器
    protected ResultListener listener;

    public ActionTask(Context context)
    {
        this.context = context;
    }
    public void excute(ResultListener listener)
    {
        this.listener = listener;
        start();
    }

    public abstract boolean isRunning();

}
