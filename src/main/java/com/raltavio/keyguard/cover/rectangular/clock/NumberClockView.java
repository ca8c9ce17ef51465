/*
 * Shows a digital cover clock built from digit images, plus a text weather panel with the current,
 * high and low temperatures and the city. The constructor inflates the layout, binds the views,
 * draws the time once through changeTime and then starts the timer. changeTime runs the base
 * updateTime and asks TimeFormatter for digit drawables, which NumberClockTimeListener writes into
 * the four icon fields. The weather entity is kept so onAttatchToWindow can restore the panel's
 * visibility. updateProgress redraws only on certain tick values.
 */
package com.raltavio.keyguard.cover.rectangular.clock;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.utils.TimeFormatter;
import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.keyguard.cover.CoverWindowView;
import com.raltavio.keyguard.cover.rectangular.activities.entity.HomeWeatherEntity;

public final class NumberClockView extends BaseClock implements TimeChangeListener {
    /**
     * The four digit icons are package-private so NumberClockTimeListener can set them. They are
     * assigned in bindViews.
     */
    ImageView hourTenIcon;
    ImageView hourIcon;
    ImageView minuteTenIcon;
    ImageView minuteIcon;
    /**
     * Last entity passed to initWeatherWidgets. Null means the weather container stays hidden on
     * attach.
     */
    private HomeWeatherEntity weatherEntity = null;
    private int[] digitImageIds = {R.drawable.number_0, R.drawable.number_1,
                                         R.drawable.number_2, R.drawable.number_3,
                                         R.drawable.number_4, R.drawable.number_5,
                                         R.drawable.number_6, R.drawable.number_7,
                                         R.drawable.number_8, R.drawable.number_9};
    /**
     * Upper bound for the value in updateProgress. Larger values are treated as 60.
     */
    private int refreshIntervalSeconds = 60;
    private String logTag2 = getClass().getSimpleName();
    public NumberClockView(Context context) {
        super(context);
        contentView = CoverWindowView.inflatView(context, R.layout.home_number_clock);
        bindViews();
        // Draws the current time immediately instead of waiting for the timer.
        changeTime();
        setOnTimeChangeInterface(this);

        startTime();
    }

    @Override
    protected final void bindViews() {
        super.bindViews();

        this.hourTenIcon = ((ImageView) this.contentView.findViewById(R.id.home_clock_hour_ten));
        this.hourIcon = ((ImageView) this.contentView.findViewById(R.id.home_clock_hour));
        this.minuteTenIcon = ((ImageView) this.contentView.findViewById(R.id.home_clock_minute_ten));
        this.minuteIcon = ((ImageView) this.contentView.findViewById(R.id.home_clock_minute));
        // Here weatherText is the place label, which initWeatherWidgets fills with the city.
        this.weatherText = ((TextView) this.contentView.findViewById(R.id.txt_place));
        // The weather stays collapsed until initWeatherWidgets gets data.
        this.contentView.findViewById(R.id.numberclock_weather_container)
                .setVisibility(View.GONE);
    }

    /**
     * updateTime is not overridden in this class, so the base version runs before the digits are
     * redrawn.
     */
    public final void changeTime() {
        updateTime();
        TimeFormatter.getNumberTime(this.digitImageIds, new NumberClockTimeListener(this));
    }

    @Override
    public final void excuteScaleView(float scaleNum)
    {
        super.excuteScaleView(scaleNum);

        // All four digits take hourTenIcon's current size and right margin, scaled by scaleNum.
        // For example, 40x60 with a margin of 4 at scale 1.5 becomes 60x90 with a margin of 6.
        // hourTenIcon's params must be LinearLayout.LayoutParams, or the cast throws.
        int width = (int)(this.hourTenIcon.getLayoutParams().width * scaleNum);
        int height = (int)(this.hourTenIcon.getLayoutParams().height * scaleNum);
        int marginRight = (int)(((LinearLayout.LayoutParams)this.hourTenIcon.getLayoutParams()).rightMargin
                * scaleNum);
        // The digit icons get zero top and bottom margins.
        int marginTop = 0;
        int marginBottom = 0;

        setViewLayoutParams2(this.hourTenIcon, width, height, marginRight, marginTop, marginBottom);
        setViewLayoutParams2(this.hourIcon, width, height, marginRight, marginTop, marginBottom);
        setViewLayoutParams2(this.minuteTenIcon, width, height, marginRight, marginTop, marginBottom);
        setViewLayoutParams2(this.minuteIcon, width, height, marginRight, marginTop, marginBottom);

        // The row holding the digits gets its top margin scaled, -1 (the MATCH_PARENT value) as
        // its width and the scaled digit height.
        ViewGroup linearLayout0 = (ViewGroup)this.minuteIcon.getParent();
        if (null != linearLayout0)
        {
            marginTop = (int)(((ViewGroup.MarginLayoutParams)linearLayout0.getLayoutParams()).topMargin
                    * scaleNum);
            marginRight = marginBottom = 0;
            setViewLayoutParams2(linearLayout0, -1, height, marginRight, marginTop, marginBottom);
        }

        // The outer time container scales only its top and bottom margins and passes -1 for both
        // sizes. The null checks skip layouts without this row or container.
        View view = this.contentView.findViewById(R.id.numberclock_time_container);
        if (view != null)
        {
            marginTop = (int)(((ViewGroup.MarginLayoutParams)view.getLayoutParams()).topMargin
                    * scaleNum);
            marginBottom = (int)(((ViewGroup.MarginLayoutParams)view.getLayoutParams()).bottomMargin
                    * scaleNum);

            marginRight = 0;
            setViewLayoutParams2(view, -1, -1, marginRight, marginTop, marginBottom);
        }
    }

    @Override
    public final void initWeatherWidgets(HomeWeatherEntity weatherEntity) {
        // Stored before the null check, so a null entity also clears the saved state that
        // onAttatchToWindow reads.
        this.weatherEntity = weatherEntity;
        if (weatherEntity != null) {
            // Cover type 7 keeps the container hidden even when data exists. The texts are still
            // filled below.
            if (7 != CoverHelper.getCoverType()) {
                this.contentView.findViewById(R.id.numberclock_weather_container).setVisibility(View.VISIBLE);
            } else {
                this.contentView.findViewById(R.id.numberclock_weather_container).setVisibility(View.GONE);
            }

            // Each format gets ℉ appended when the unit setting is 1, or ℃ otherwise. Each format
            // must hold a conversion that accepts an int, since the temperatures are passed cast
            // to int.
            String mTempFormat = this.context.getResources().getString(R.string.home_weather_current);
            String mTempFormath = this.context.getResources().getString(R.string.home_weather_high);
            String mTempFormatl = this.context.getResources().getString(R.string.home_weather_low);
            if (StyleSettings.getUpdateWeatherUnit() == 1) {
                mTempFormat += "℉";
                mTempFormath += "℉";
                mTempFormatl += "℉";
            } else {
                mTempFormat += "℃";
                mTempFormath += "℃";
                mTempFormatl += "℃";
            }

            todayTempText.setText(String.format(mTempFormat, (int) weatherEntity.getT()));
            todayHighText.setText(String.format(mTempFormath, (int) weatherEntity.getTa()));
            todayLowText.setText(String.format(mTempFormatl, (int) weatherEntity.getTi()));
            // The full city name is shown here, with no character dropped.
            weatherText.setText(weatherEntity.getCity());

            // A result of -1 falls back to the unknown-weather drawable. The chosen id is logged.
            int resId = getRoundWeatherIconById(weatherEntity.getW());
            if (resId == -1) {
                resId = R.drawable.weather_unknow1;
            }
            Log.i(this.logTag2, "initWeatherWidgets() -- resId:" + resId);
            this.weatherIcon.setImageResource(resId);
        } else {
            this.contentView.findViewById(R.id.numberclock_weather_container).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAttatchToWindow() {
        super.onAttatchToWindow();
        // Redraws the time, then reapplies the same visibility rule as initWeatherWidgets, using
        // the stored entity and the cover type.
        changeTime();
        if (this.weatherEntity != null && 7 != CoverHelper.getCoverType())
            this.contentView.findViewById(R.id.numberclock_weather_container).setVisibility(View.VISIBLE);
        else
            this.contentView.findViewById(R.id.numberclock_weather_container).setVisibility(View.GONE);
    }

    @Override
    public final void updateProgress(int value) {
        // The value is clamped to 0..60, and the clock redraws when the result is a multiple of
        // 30. So 0, 30, 60, any negative value and any value above 60 redraw, while 15 or 45 do
        // not.
        if (Math.max(0, Math.min(this.refreshIntervalSeconds, value)) % 30 == 0) {
            changeTime();
        }
    }
}
