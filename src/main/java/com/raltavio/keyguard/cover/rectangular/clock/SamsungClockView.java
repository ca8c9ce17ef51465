/*
 * Draws a cover clock whose time digits use one image set and whose single current temperature
 * uses another, along with the city, a unit icon and a side-style weather icon. bindViews hides
 * the weather block and calls updateTime, which draws the time and also assigns locationText, the
 * unit icon and the three temperature icons. initWeatherWidgets and SamsungWeatherListener both
 * need those fields. getWeatherNumber splits the temperature into a sign flag and two drawables
 * and calls its listener directly. The time is redrawn on attach and on every updateProgress call.
 */
package com.raltavio.keyguard.cover.rectangular.clock;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.TimeFormatter;
import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.keyguard.cover.CoverWindowView;
import com.raltavio.keyguard.cover.rectangular.activities.entity.HomeWeatherEntity;

import java.util.Date;

public final class SamsungClockView extends BaseClock implements TimeChangeListener {
    private TextView locationText;
    /**
     * The three temperature icons are package-private so SamsungWeatherListener can set them.
     */
    ImageView currentPositiveIcon;
    ImageView currentTenIcon;
    ImageView currentBitsIcon;

    private ImageView weatherUnitIcon;
    /**
     * Digit drawables for the time, indexed 0 to 9.
     */
    private int[] sanxingDigitImageIds = {R.drawable.sanxing_0, R.drawable.sanxing_1,
            R.drawable.sanxing_2, R.drawable.sanxing_3,
            R.drawable.sanxing_4, R.drawable.sanxing_5,
            R.drawable.sanxing_6, R.drawable.sanxing_7,
            R.drawable.sanxing_8, R.drawable.sanxing_9};
    /**
     * Digit drawables for the temperature, indexed 0 to 9. This is a different set from the time
     * digits.
     */
    private int[] xiaomiDigitImageIds = {R.drawable.xiaomi_0, R.drawable.xiaomi_1,
            R.drawable.xiaomi_2, R.drawable.xiaomi_3,
            R.drawable.xiaomi_4, R.drawable.xiaomi_5,
            R.drawable.xiaomi_6, R.drawable.xiaomi_7,
            R.drawable.xiaomi_8, R.drawable.xiaomi_9};
    /**
     * Holds the last entity passed to initWeatherWidgets.
     */
    private HomeWeatherEntity weatherEntity = null;
    public SamsungClockView(Context context) {
        super(context);
        contentView = CoverWindowView.inflatView(context, R.layout.cover_clock_samsung);

        bindViews();

        setOnTimeChangeInterface(this);
        startTime();
    }

    /**
     * 将天气温度数字，分解成符号位、十位和个位，并回调对应的图片资源
     */
    public static void getWeatherNumber(int expertTemp, int[] digits, SamsungWeatherResultListener listener) {
        int positive;
        int unitDigit;
        int tenDigit;
        int number = expertTemp;
        // Same split as in HonorClockView, typed to SamsungWeatherResultListener. For example, 18
        // gives (1, digits[1], digits[8]) and -4 gives (-1, digits[0], digits[4]). Values are
        // expected within -99 to 99.
        String weatherDegree = String .valueOf(number);
        if (number >= 0) {
            if (number < 10) {
                tenDigit = 0;
                unitDigit = Integer.valueOf(weatherDegree.substring(0, 1));
                positive = 1;
            } else {
                tenDigit = Integer.valueOf(weatherDegree.substring(0, 1));
                unitDigit = Integer.valueOf(weatherDegree.substring(1, 2));
                positive = 1;
            }
        } else if (number > -10) {
            tenDigit = 0;
            unitDigit = Integer.valueOf(weatherDegree.substring(1, 2));
            positive = -1;
        } else {
            tenDigit = Integer.valueOf(weatherDegree.substring(1, 2));
            unitDigit = Integer.valueOf(weatherDegree.substring(2, 3));
            positive = -1;
        }
        // A null listener receives nothing. digits needs ten entries.
        if (listener != null) {
            listener.onGetWeatherResult(positive, digits[tenDigit], digits[unitDigit]);
        }
    }

    @Override
    protected final void bindViews() {
        super.bindViews();
        // INVISIBLE keeps the weather block's space, so showing it later does not move the clock.
        this.contentView.findViewById(R.id.samsung_weather).setVisibility(View.INVISIBLE);
        // Must run before initWeatherWidgets, because updateTime assigns the weather view fields
        // that method uses.
        updateTime();

        init();
    }

    @Override
    protected final void updateTime() {
        Date nowTime = new Date(System.currentTimeMillis());

        ImageView hour = (ImageView) this.contentView.findViewById(R.id.cover_clock_samsung_time_hour);
        ImageView hourTen = (ImageView) this.contentView.findViewById(R.id.cover_clock_samsung_time_hour_ten);
        ImageView minuteTen = (ImageView) this.contentView.findViewById(R.id.cover_clock_samsung_time_minute_ten);
        ImageView minute = (ImageView) this.contentView.findViewById(R.id.cover_clock_samsung_time_minute);
        locationText = (TextView) this.contentView.findViewById(R.id.tv_location_samsung);
        weatherUnitIcon = (ImageView) contentView.findViewById(R.id.iv_weahter_unit);
        currentPositiveIcon = (ImageView) contentView.findViewById(R.id.iv_weather_current_positive);
        currentTenIcon = (ImageView) contentView.findViewById(R.id.iv_weather_current_ten);
        currentBitsIcon = (ImageView) contentView.findViewById(R.id.iv_weather_current_bits);
        // The time uses the sanxing set. A new SamsungTimeListener is built on each call with the
        // views just looked up.
        TimeFormatter.getNumberTime(this.sanxingDigitImageIds, new SamsungTimeListener(this, hour, hourTen, minuteTen, minute));

        String date = TimeFormatter.getInterNationalDate(this.context, nowTime);
        // dayText and weekText come from the base class and are guarded against null.
        if (this.dayText != null) {
            this.dayText.setText(date);
        }
        String week = TimeFormatter.getWeek(this.context);
        if (this.weekText != null) {
            this.weekText.setText(week);
        }
    }

    @Override
    public final void excuteScaleView(float scaleNum) {
        super.excuteScaleView(scaleNum);
    }

    @Override
    public final void initWeatherWidgets(HomeWeatherEntity weatherEntity) {
        // Stored whether or not it is null.
        this.weatherEntity = weatherEntity;
        if (weatherEntity != null) {
            this.contentView.findViewById(R.id.samsung_weather).setVisibility(View.VISIBLE);

            Logger.i("温度：" + weatherEntity.getT());

            String city = weatherEntity.getCity();
            // The last character of the city is dropped before display. The city must be non-null
            // and non-empty.
            Logger.d("定位城市：" + city.substring(0, city.length() - 1));

            locationText.setText(city.substring(0, city.length() - 1));

            // Only the current temperature is drawn, using the xiaomi digit set. The listener has
            // run by the time this call returns.
            getWeatherNumber((int) weatherEntity.getT(), xiaomiDigitImageIds, new SamsungWeatherListener(this));
            // A unit setting of 1 picks the Fahrenheit icon and anything else picks Celsius.
            if (StyleSettings.getUpdateWeatherUnit() ==1 ) {
                weatherUnitIcon.setImageResource(R.drawable.fahrenheit);
            } else {
                weatherUnitIcon.setImageResource(R.drawable.celsius);
            }

            // Uses the side-style icon lookup. A result of -1 falls back to weather_unknow2.
            int resId = getSideWeatherById(weatherEntity.getW());
            if (resId == -1) {
                resId = R.drawable.weather_unknow2;
            }
            this.weatherIcon.setImageResource(resId);
            contentView.findViewById(R.id.iv_weahter_unit).setVisibility(View.VISIBLE);
        } else {
            this.contentView.findViewById(R.id.samsung_weather).setVisibility(View.INVISIBLE);
            // Without data, the tens and units icons get new fixed 10 by 20 pixel LinearLayout
            // params, which replace their previous ones.
            contentView.findViewById(R.id.iv_weather_current_ten).setLayoutParams(new LinearLayout.LayoutParams(10, 20));
            contentView.findViewById(R.id.iv_weather_current_bits).setLayoutParams(new LinearLayout.LayoutParams(10, 20));
        }
    }

    @Override
    public final void onAttatchToWindow() {
        super.onAttatchToWindow();

        // Redraws the time so the digits match the clock once the view is attached again.
        updateTime();
    }

    @Override
    public final void updateProgress(int value) {
        // Ignores value and redraws on every call.
        updateTime();
    }
}
