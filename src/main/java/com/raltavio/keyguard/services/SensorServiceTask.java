package com.raltavio.keyguard.services;

final class SensorServiceTask implements Runnable
{
    final SensorService service;

    SensorServiceTask(SensorService service)
    {
        this.service = service;
    }

    @Override
    public final void run()
    {
        service.stopLight2();
    }
}
