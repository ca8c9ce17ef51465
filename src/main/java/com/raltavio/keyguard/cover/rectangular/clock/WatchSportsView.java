/*
 * Clock face that pairs a SeekCircle with the time display and an optional weather block. The
 * constructor inflates watch_sports into contentView, and bindViews then looks up the circle,
 * registers this view as its change listener and hides the weather container. After that the
 * constructor registers the view for time changes and starts the clock. Progress pushed through
 * updateProgress reaches the circle, and each progress change refreshes the time. The weather
 * container is shown only when a weather entity has been received and the cover type is not 7,
 * checked both on arrival and on attach.
 */
package com.raltavio.keyguard.cover.rectangular.clock;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.keyguard.cover.CoverWindowView;
import com.raltavio.keyguard.cover.rectangular.activities.entity.HomeWeatherEntity;
import com.raltavio.keyguard.cover.rectangular.view.seekcircle.SeekCircle;
import com.raltavio.keyguard.cover.rectangular.view.seekcircle.SeekCircleChangeListener;

public final class WatchSportsView extends BaseClock implements SeekCircleChangeListener, TimeChangeListener {

    private String logTag3 = getClass().getSimpleName();
    private SeekCircle seekCircle;
    private HomeWeatherEntity weatherEntity = null;

    /**
     * 初始化控件
     */
    @Override
    protected final void bindViews() {
        // Runs after contentView is set in the constructor, since every lookup here goes through
        // it. The weather container starts hidden until initWeatherWidgets gets data.
        super.bindViews();
        seekCircle = (SeekCircle) contentView.findViewById(R.id.seekCircle);
        seekCircle.setOnSeekCircleChangeListener(this);
        updateTime();

        init();

        contentView.findViewById(R.id.watch_sports_weather_container).setVisibility(View.GONE);

    }

    /**
     * @param scale 缩放大小
     */
    @Override
    public final void excuteScaleView(float scale) {
        super.excuteScaleView(scale);
        // 调整尺寸
        Log.i(logTag3, "excuteScaleView() -- scale:" + scale);

        // Sizes are read from the current layout params as pixel values, so repeated calls
        // compound: scale 0.5 twice turns a 200-pixel width into 50. For example, 200 x 0.8 gives
        // 160 after truncation to int.
        int width = (int) (scale * seekCircle.getLayoutParams().width);
        int height = (int) (scale * seekCircle.getLayoutParams().height);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);

        // The circle's params must be FrameLayout.LayoutParams, and the new params keep their
        // gravity.
        layoutParams.gravity = ((FrameLayout.LayoutParams) (seekCircle.getLayoutParams())).gravity;

        // 调整边距
        int left = (int) (scale * seekCircle.getPaddingLeft());
        int right = (int) (scale * seekCircle.getPaddingRight());
        int top = (int) (scale * seekCircle.getPaddingTop());
        int bottom = (int) (scale * seekCircle.getPaddingBottom());

        // Padding is scaled the same way, so 10 x 0.8 gives 8.
        seekCircle.setPadding(left, top, right, bottom);
        seekCircle.setLayoutParams(layoutParams);

    }


    @Override
    public final void onAttatchToWindow() {
        super.onAttatchToWindow();
        // Re-applies the weather rule from the stored entity each time the view is attached.
        if ((weatherEntity != null) && (7 != CoverHelper.getCoverType())) {
            contentView.findViewById(R.id.watch_sports_weather_container).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.watch_sports_weather_container).setVisibility(View.GONE);
        }
    }

    @Override
    public final void initWeatherWidgets(HomeWeatherEntity homeWeatherEntity) {
        Log.i(logTag3, "initWeatherWidgets() -- homeWeatherEntity:" + homeWeatherEntity);
        // The entity is stored even when null, so a later attach hides the container.
        this.weatherEntity = homeWeatherEntity;
        if (homeWeatherEntity != null) {
            if (7 == CoverHelper.getCoverType()) {
                contentView.findViewById(R.id.watch_sports_weather_container).setVisibility(View.GONE);
            } else {
                contentView.findViewById(R.id.watch_sports_weather_container).setVisibility(View.VISIBLE);
            }

            String currentTip = context.getResources().getString(R.string.home_weather_current);
            String maxTip = context.getResources().getString(R.string.home_weather_high);
            String minTip = context.getResources().getString(R.string.home_weather_low);
            String currentUnit;
            String maxUnit;
            String minUnit;
            // unit 1 is Fahrenheit, anything else Celsius
            if (StyleSettings.getUpdateWeatherUnit() == 1) {
                currentUnit = currentTip + "℉";
                maxUnit = maxTip + "℉";
                minUnit = minTip + "℉";
            } else {
                currentUnit = currentTip + "℃";
                maxUnit = maxTip + "℃";
                minUnit = minTip + "℃";
            }

            // Each resource string is used as a format pattern with the unit sign appended. The
            // temperature is cast to int, which drops any fraction, so 21.7 shows as 21.
            todayTempText.setText(String.format(currentUnit, ((int) homeWeatherEntity.getT())));
            todayHighText.setText(String.format(maxUnit, ((int) homeWeatherEntity.getTa())));
            todayLowText.setText(String.format(minUnit, ((int) homeWeatherEntity.getTi())));

            int weatherId = getRoundWeatherIconById(homeWeatherEntity.getW());
            // A -1 from the icon lookup falls back to the unknown-weather icon.
            if (weatherId == -1) {
                weatherId = R.drawable.weather_unknow1;
            }
            weatherIcon.setImageResource(weatherId);
        } else {
            contentView.findViewById(R.id.watch_sports_weather_container).setVisibility(View.GONE);
        }
    }

    @Override
    public final void updateProgress(int progress) {
        // The null check covers calls made before bindViews has assigned the circle.
        if (seekCircle != null) {
            seekCircle.updateProgress(progress);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekCircle seekCircle) {
    }

    @Override
    public final void onProgressChanged(SeekCircle seekCircle, int progress, boolean fromUser) {
        // Any progress change, from the user or from updateProgress, refreshes the time display.
        updateTime();
    }

    @Override
    public final void onStartTrackingTouch(SeekCircle seekCircle) {
    }


    public WatchSportsView(Context context) {
        super(context);
        contentView = CoverWindowView.inflatView(context, R.layout.watch_sports);
        bindViews();
        setOnTimeChangeInterface(this);
        startTime();
    }

}
