package com.raltavio.keyguard.services;

import android.content.Intent;
import android.view.View;

final class TestStopServiceClickListener implements View.OnClickListener
{
    final TestService service;

    TestStopServiceClickListener(TestService service)
    {
        this.service = service;
    }

    @Override
    public final void onClick(View view)
    {
        Intent serviceIntent = new Intent(this.service.getBaseContext(), TestService.class);
        this.service.getBaseContext().stopService(serviceIntent);
    }
}
