package com.raltavio.keyguard.services;

final class AdminActivationListener implements ServiceCompletionListener
{
    final ServiceKeepAliveManager manager;

    AdminActivationListener(ServiceKeepAliveManager manager)
    {
        this.manager = manager;
    }

    @Override
    public final void onComplated(boolean success)
    {
        manager.destory();
    }
}
