/*
 * Runnable that logs a message and then re-sends the owner's cached weatherEntity through
 * onWeatherUpdateComplated, passing null for the text field. Listeners therefore receive the
 * stored weather.
 */
package com.raltavio.keyguard.cover;

import com.raltavio.common.utils.Logger;

final class WeatherImportReplay implements Runnable {
    final CoverWindowView owner;

    WeatherImportReplay(CoverWindowView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Logger.e("CoverWindow-----\u5bfc\u5165\u5929\u6c14\u6570\u636e");
        owner.onWeatherUpdateComplated(owner.weatherEntity.getRet(), null, owner.weatherEntity.getCity(),
                owner.weatherEntity.getW(), owner.weatherEntity.getT(), owner.weatherEntity.getTi(),
                owner.weatherEntity.getTa(), owner.weatherEntity.getAqi(), owner.weatherEntity.getF());
    }
}
