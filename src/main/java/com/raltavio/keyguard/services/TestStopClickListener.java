package com.raltavio.keyguard.services;

import android.view.View;

final class TestStopClickListener implements View.OnClickListener
{
    final TestService service;

    TestStopClickListener(TestService service)
    {
        this.service = service;
    }

    @Override
    public final void onClick(View view)
    {
        this.service.stopSelf();
        service.endCall();
    }
}
