package com.raltavio.keyguard.services;

final class StartServiceListener implements ServiceCompletionListener
{
    final ServiceKeepAliveManager manager;

    StartServiceListener(ServiceKeepAliveManager manager)
    {
        this.manager = manager;
    }

    @Override
    public final void onComplated(boolean success)
    {
        if (success)
            KeyGuardService.startService(this.manager.context);
        if ((null != this.manager.listener))
            this.manager.listener.onComplated(success);
    }
}
