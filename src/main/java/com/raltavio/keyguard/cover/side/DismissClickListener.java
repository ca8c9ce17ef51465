/*
 * Click handler for the side cover's close button: it sends SensorService a "stop" request, then
 * broadcasts the cover dismiss action from the cover's context.
 */
package com.raltavio.keyguard.cover.side;

import android.content.Intent;
import android.view.View;

import com.raltavio.keyguard.services.SensorService;

final class DismissClickListener implements View.OnClickListener {
    final SideCoverWindow cover;

    DismissClickListener(SideCoverWindow cover) {
        this.cover = cover;
    }

    @Override
    public final void onClick(View view) {
        SensorService.startSensorService(cover.getContext(), "stop");
        Intent i = new Intent();
        i.setAction("com.raltavio.Action.watch.cover.dismiss");
        cover.getContext().sendBroadcast(i);
    }
}
