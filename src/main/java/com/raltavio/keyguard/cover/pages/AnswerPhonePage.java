/*
 * Cover page that inflates the answerphone layout with zero padding and subscribes to weather and
 * location events. Its lifecycle hooks and location callback do nothing, and the weather
 * completion callback only logs the condition text and the tc value.
 */
package com.raltavio.keyguard.cover.pages;

import android.content.Context;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.WeatherListener;

public final class AnswerPhonePage extends CoverPanelView implements WeatherListener{

    @Override
    public final void onPause() {
    }
    
    @Override
    public final void onCreate(Context context) {
    }
    
    @Override
    public final void onRestart() {
    }
    
    public AnswerPhonePage(Context context) {
        super(context);
        setContent(R.layout.answerphone);
        // Clearing the padding lets the layout fill the panel edge to edge.
        setPadding(0, 0, 0, 0);
        registListener();
    }

    @Override
    public final void onLocationFind(double lat, double lon) {
        
    }
    
    @Override
    public final boolean onWeatherUpdating() {
        return false;
    }
    
    @Override
    public final void onWeatherUpdateComplated(int code, String dec, String sRes,
            String fileid, double tc, double ah, double al, double t1,
            String fDec) {
        Logger.w("--------------weather-"+sRes+"----tn:"+tc);
    }
}
