package com.raltavio.keyguard.services;

import android.view.View;

final class TestStartClickListener implements View.OnClickListener
{
    final TestService service;

    TestStartClickListener(TestService service)
    {
        this.service = service;
    }

    @Override
    public final void onClick(View view)
    {
        TestService.answerCall();
    }
}
