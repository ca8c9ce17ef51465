/*
 * Repeating task that scrolls a DotPhoneNumberView's number left one dot column per tick by moving
 * its container's left margin, restarting once the end has come into view.
 */
package com.raltavio.keyguard.cover.dot;

import android.text.TextUtils;

final class DotScrollRunnable implements Runnable
{
    final DotPhoneNumberView phoneView;

    DotScrollRunnable(DotPhoneNumberView numberview)
    {
        phoneView = numberview;
    }

    public final void run()
    {
        // Removing any pending copy first keeps a single scroll loop even if run is posted twice.
        // Detached or without a number, it stops without reposting; while hidden it checks again
        // every 2 seconds.
        phoneView.removeCallbacks(this);
        if (phoneView.isAttachedToWindow() && !TextUtils.isEmpty(phoneView.number))
            if (!phoneView.isShown())
            {
                phoneView.postDelayed(this, 2000L);
                return;
            } else
            {
                // f is how many dot columns fit across the screen, and text that fits never
                // scrolls. With 55 dots f is 27.5; for totalWidth 40 the step to -13 waits 1500 ms
                // since 12 + 27.5 ≥ 39, and at -13, 40.5 ≥ 40 restarts the scroll.
                float f = (float)DotConfig.getDotCount() / 2.0F;
                if (f >= (float)phoneView.totalWidth)
                    return;
                long l;
                if (Math.abs(phoneView.position) + f >= (float)phoneView.totalWidth)
                {
                    DotPhoneNumberView.restartScroll(phoneView);
                    l = 1500L;
                } else
                {
                    if (f + Math.abs(phoneView.position) >= (float)phoneView.totalWidth - 1.0F)
                        l = 1500L;
                    else
                        l = 300L;
                    phoneView.position = -1 + phoneView.position;
                }
                long l1;
                // A position of 0 also waits 1500 ms, so the text pauses at its start; other steps
                // wait 300 ms.
                if (Math.abs(phoneView.position) == 0)
                    l1 = 1500L;
                else
                    l1 = l;
                phoneView.containerParams.setMargins(Math.round((float)phoneView.position * DotConfig.getDotWidth()), 0, 0, 0);
                phoneView.container.setLayoutParams(phoneView.containerParams);
                phoneView.postDelayed(this, l1);
                return;
            }
    }
}
