/*
 * Holds the call, battery and message state that DotCoverPage keeps in one static instance. The
 * defaults, level 50 and plugType -1, make all three battery tests false at first: full needs
 * exactly 100, low needs 15 or less, and power needs a plugType above 0.
 */
package com.raltavio.keyguard.cover.dot;

/**
 * DotCoverPage的状态类
 */
public final class CoverState {
    public int missedCalls = 0;
    public int unreadSms = 0;
    public int batteryLevel = 50;
    public int plugType = -1;
    public boolean inCall = false;
    public boolean pending = false;
    public int callAction = 0;
    public int callState = 0;
    public String phoneNumber = "";

    public final boolean is_battery_full()
    {
        return this.batteryLevel == 100;
    }

    public final boolean is_battery_low()
    {
        return this.batteryLevel <= 15;
    }

    public final boolean is_power_connected()
    {
        return this.plugType > 0;
    }
}
