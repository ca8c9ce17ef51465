package com.raltavio.keyguard.cover.round.activities;

import android.view.View;
import android.widget.FrameLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.rectangular.clock.BaseClock;
import com.raltavio.keyguard.cover.round.RoundPage;
import com.raltavio.keyguard.cover.round.widget.AnalogClock1;
import com.raltavio.keyguard.settings.AppSettings;

/**
 * Start page of the round cover. It shows the clock style saved by RoundClockStylePage, and a tap
 * opens the function menu.
 */
public class RoundHomePage extends RoundPage implements View.OnClickListener {

    private FrameLayout clockContainer;
    private View clockView;
    private AnalogClock1 clock;
    /**
     * Type of the clock now shown; -1 until the page is first shown.
     */
    private int clockType = -1;

    public RoundHomePage() {
        super(R.layout.round_clock_style_container);
    }

    @Override
    public void onClick(View v) {
        go(FunctionPage.class);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        clockContainer = (FrameLayout) findViewById(R.id.vg_round_cover);
        clockContainer.setOnClickListener(this);
        // A new view has no clock in it yet.
        clockType = -1;
        clockView = null;
        clock = null;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            // Without a saved choice the first clock of the default slot list is shown.
            int type = AppSettings.load(getContext()).get_clock_type(BaseClock.hourSlots[0]);
            // The clock is rebuilt only when the style page saved another type.
            if (type != clockType) {
                if (clockView != null) {
                    clock.stop();
                    clockContainer.removeView(clockView);
                }
                clockView = BaseClock.getClockByType(getContext(), type).getView();
                clockContainer.addView(clockView);
                // Every round clock type holds an AnalogClock1 with id round_clock.
                clock = (AnalogClock1) clockView.findViewById(R.id.round_clock);
                clockType = type;
            }
            clock.start();
        } else if (clock != null) {
            clock.stop();
        }
    }
}
