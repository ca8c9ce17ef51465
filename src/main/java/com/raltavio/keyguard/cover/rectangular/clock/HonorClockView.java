/*
 * Draws a cover clock whose hours, minutes and three temperatures (current, high, low) are shown
 * as digit images rather than text. The constructor inflates the layout. bindViews then hides the
 * weather block and calls updateTime, which draws the time and also looks up the weather views
 * into fields. Only after that can initWeatherWidgets fill them. getWeatherNumber splits each
 * temperature into a sign flag and two digit drawables and hands them to one of three listeners,
 * which write into this view's package-private icon fields. The time is redrawn on attach and on
 * every updateProgress call.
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

public final class HonorClockView extends BaseClock implements TimeChangeListener{
    /**
     * Filled by updateTime and written by initWeatherWidgets. The other icon fields below are
     * package-private so the three weather listeners can set them.
     */
    private TextView locationText;
    ImageView currentPositiveIcon;
    ImageView currentTenIcon;
    ImageView currentBitsIcon;
    ImageView highPositiveIcon;
    ImageView highTenIcon;
    ImageView highBitsIcon;
    ImageView lowPositiveIcon;
    ImageView lowTenIcon;
    ImageView lowBitsIcon;
    private ImageView weatherUnitIcon;
    /**
     * Digit drawables for 0 to 9, indexed by digit value. The clock digits and the temperatures
     * both use this set.
     */
    private int[] digitImageIds = {R.drawable.xiaomi_0, R.drawable.xiaomi_1,
            R.drawable.xiaomi_2, R.drawable.xiaomi_3,
            R.drawable.xiaomi_4, R.drawable.xiaomi_5,
            R.drawable.xiaomi_6, R.drawable.xiaomi_7,
            R.drawable.xiaomi_8, R.drawable.xiaomi_9};

    public HonorClockView(Context context) {
        super(context);
        contentView = CoverWindowView.inflatView(context, R.layout.cover_clock_honor);

        bindViews();

        setOnTimeChangeInterface(this);
        startTime();
    }

    /**
     * 将天气温度数字，分解成对应的2个或者3个单个数字
     * @param expertTemp 要转换的天气温度数字
     * @param digits 数字0到9对应的图片资源数组
     * @param listener 将转换结果，回调到当前的WeatherResultListener2实现类
     */
    public static void getWeatherNumber(int expertTemp, int[] digits, WeatherResultListener2 listener) {
        int positive;
        int unitDigit;
        int tenDigit;
        int number = expertTemp;
        // The digits are read from the decimal string. For a negative value index 0 holds the
        // minus sign, so the digits start at index 1.
        String weatherDegree = String .valueOf(number);
        // Examples: 7 gives (1, digits[0], digits[7]), 23 gives (1, digits[2], digits[3]), -7
        // gives (-1, digits[0], digits[7]) and -15 gives (-1, digits[1], digits[5]). A
        // single-digit value puts digit 0's image in the tens slot. Input is expected between -99
        // and 99, since only two digit positions are produced.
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
        // With a null listener nothing is reported. digits needs at least ten entries, because
        // tenDigit and unitDigit range over 0 to 9.
        if (listener != null) {
            listener.onGetWeatherResult(positive, digits[tenDigit], digits[unitDigit]);
        }
    }

    @Override
    protected final void bindViews() {
        super.bindViews();

        // The weather parts start hidden. GONE removes a view from the layout, while INVISIBLE
        // keeps its space, so the clock does not shift when initWeatherWidgets later shows those
        // parts.
        this.contentView.findViewById(R.id.honor_clock_address).setVisibility(View.GONE);
        this.contentView.findViewById(R.id.honor_clock_center_line).setVisibility(View.GONE);
        this.contentView.findViewById(R.id.honor_clock_weather_container).setVisibility(View.INVISIBLE);
        this.contentView.findViewById(R.id.tv_weather_low_unit).setVisibility(View.INVISIBLE);
        this.contentView.findViewById(R.id.tv_weather_hight_unit).setVisibility(View.INVISIBLE);
        // updateTime must run here. Besides drawing the time, it assigns locationText,
        // weatherUnitIcon and the nine temperature icons that initWeatherWidgets and the listeners
        // use.
        updateTime();

        init();
    }

    @Override
    protected final void updateTime() {
        // This snapshot is used only for the date string. The digit images come from
        // TimeFormatter.getNumberTime.
        Date nowTime = new Date(System.currentTimeMillis());

        ImageView hour = (ImageView) this.contentView.findViewById(R.id.cover_clock_honor_time_hour);
        ImageView hourTen = (ImageView) this.contentView.findViewById(R.id.cover_clock_honor_time_hour_ten);
        ImageView minuteTen = (ImageView) this.contentView.findViewById(R.id.cover_clock_honor_time_minute_ten);
        ImageView minute = (ImageView) this.contentView.findViewById(R.id.cover_clock_honor_time_minute);
        locationText = (TextView) this.contentView.findViewById(R.id.tv_location);
        weatherUnitIcon = (ImageView) contentView.findViewById(R.id.iv_weahter_unit);
        currentPositiveIcon = (ImageView) contentView.findViewById(R.id.iv_weather_current_positive);
        currentTenIcon = (ImageView) contentView.findViewById(R.id.iv_weather_current_ten);
        currentBitsIcon = (ImageView) contentView.findViewById(R.id.iv_weather_current_bits);
        highPositiveIcon = (ImageView) contentView.findViewById(R.id.iv_weather_hight_positive);
        highTenIcon = (ImageView) contentView.findViewById(R.id.iv_weather_hight_ten);
        highBitsIcon = (ImageView) contentView.findViewById(R.id.iv_weather_hight_bits);
        lowPositiveIcon = (ImageView) contentView.findViewById(R.id.iv_weather_low_positive);
        lowTenIcon = (ImageView) contentView.findViewById(R.id.iv_weather_low_ten);
        lowBitsIcon = (ImageView) contentView.findViewById(R.id.iv_weather_low_bits);
        // A new listener is built on each call with the views just looked up. Its constructor
        // takes hour before hourTen, while its callback reports hourTen first.
        TimeFormatter.getNumberTime(this.digitImageIds, new HonorTimeListener(this, hour, hourTen, minuteTen, minute));

        String date = TimeFormatter.getInterNationalDate(this.context, nowTime);
        // dayText and weekText belong to the base class. Each write is guarded against null.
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
        // A non-null entity shows the weather block and fills the city, three temperatures, unit
        // and condition icon. A null entity restores the hidden state set up in bindViews.
        if (weatherEntity != null) {
            Logger.i("温度：" + weatherEntity.getT());
            this.contentView.findViewById(R.id.honor_clock_address).setVisibility(View.VISIBLE);
            this.contentView.findViewById(R.id.honor_clock_center_line).setVisibility(View.VISIBLE);
            this.contentView.findViewById(R.id.honor_clock_weather_container).setVisibility(View.VISIBLE);
            this.contentView.findViewById(R.id.tv_weather_low_unit).setVisibility(View.VISIBLE);
            this.contentView.findViewById(R.id.tv_weather_hight_unit).setVisibility(View.VISIBLE);

            String city = weatherEntity.getCity();
            // The city is shown without its last character. It must be non-null and at least one
            // character long.
            Logger.d("定位城市：" + city.substring(0, city.length() - 1));

            locationText.setText(city.substring(0, city.length() - 1));

            // getWeatherNumber calls each listener directly, so the current, high and low icons
            // are all set before this method returns.
            getWeatherNumber((int) weatherEntity.getT(), digitImageIds, new HonorCurrentWeatherListener(this));
            getWeatherNumber((int) weatherEntity.getTa(), digitImageIds, new HonorHighWeatherListener(this));
            getWeatherNumber((int) weatherEntity.getTi(), digitImageIds, new HonorLowWeatherListener(this));
            // A unit setting of 1 selects the Fahrenheit icon and any other value selects Celsius.
            // The temperatures are drawn as received.
            if (StyleSettings.getUpdateWeatherUnit() ==1 ) {
                weatherUnitIcon.setImageResource(R.drawable.fahrenheit_unit);
            } else {
                weatherUnitIcon.setImageResource(R.drawable.celsius_unit);
            }

            // A result of -1 falls back to the unknown-weather drawable.
            int resId = getRoundWeatherIconById(weatherEntity.getW());
            if (resId == -1) {
                resId = R.drawable.weather_unknow1;
            }
            this.weatherIcon.setImageResource(resId);
            contentView.findViewById(R.id.iv_weahter_unit).setVisibility(View.VISIBLE);
        } else {
            this.contentView.findViewById(R.id.honor_clock_address).setVisibility(View.GONE);
            this.contentView.findViewById(R.id.honor_clock_center_line).setVisibility(View.GONE);
            this.contentView.findViewById(R.id.honor_clock_weather_container).setVisibility(View.INVISIBLE);
            this.contentView.findViewById(R.id.tv_weather_low_unit).setVisibility(View.INVISIBLE);
            this.contentView.findViewById(R.id.tv_weather_hight_unit).setVisibility(View.INVISIBLE);
            contentView.findViewById(R.id.iv_weahter_unit).setVisibility(View.INVISIBLE);
            // Without data, the current tens and units icons get new fixed 10 by 20 pixel
            // LinearLayout params, which replace their previous params.
            contentView.findViewById(R.id.iv_weather_current_ten).setLayoutParams(new LinearLayout.LayoutParams(10, 20));
            contentView.findViewById(R.id.iv_weather_current_bits).setLayoutParams(new LinearLayout.LayoutParams(10, 20));
        }
    }

    @Override
    public final void onAttatchToWindow() {
        super.onAttatchToWindow();

        updateTime();
    }

    @Override
    public final void updateProgress(int value) {
        updateTime();
    }
}
