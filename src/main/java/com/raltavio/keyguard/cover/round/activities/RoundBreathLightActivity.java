/*
 * Breath-light settings page: a grid of colour swatches drives a CircleView preview and stores the
 * chosen index through StyleSettings. onViewCreated wires the back button, the preview and the
 * grid. A grid tap updates the adapter's highlight, saves the position, recolours the circle and
 * restarts its animation.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.keyguard.cover.round.RoundPage;
import com.raltavio.keyguard.cover.round.view.CircleView;
import com.raltavio.keyguard.cover.round.view.adapter.BreathLightAdapter;

public class RoundBreathLightActivity extends RoundPage implements AdapterView.OnItemClickListener {

    private CircleView circleView;//圆形发光面板

    private GridView gridView;//yanse列表
    private BreathLightAdapter colorAdapter;//呼吸灯适配器

    /**
     * Colour resources indexed by grid position; onItemClick uses the tapped position directly as
     * an index into these eight entries, so the grid must not offer more.
     */
    private int[] colors = { R.color.round_breath_light_blue,
            R.color.round_breath_light_white,
            R.color.round_breath_light_green,
            R.color.round_breath_light_pink,
            R.color.round_breath_light_yellow,
            R.color.round_breath_light_orange,
            R.color.round_breath_light_red,
            R.color.round_breath_light_purple,};

    /**
     * Last tapped position; it starts at 0 and is not read back from StyleSettings here.
     */
    private int selectedIndex = 0;

    public RoundBreathLightActivity() {
        super(R.layout.round_page_breath_light);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
        colorAdapter.setCurrentChoose(selectedIndex);
        /**
         *  保存颜色到sp
         */
        StyleSettings.setBreathLightType(position);
        circleView.setCircleColor(colors[position]);
        // The animation is stopped and then started again so the preview restarts after each
        // colour change.
        circleView.stopAnim();
        circleView.startAnim();
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();

        // Back goes to the round settings page through BreathBackClickListener.
        findViewById(R.id.iv_round_breathlight_back).setOnClickListener(new BreathBackClickListener(RoundBreathLightActivity.this));
        circleView= (CircleView) findViewById(R.id.circle_round_breath_view);

        gridView= (GridView) findViewById(R.id.gridview_round_breath_light);
        colorAdapter = new BreathLightAdapter(getContext());
        gridView.setAdapter(colorAdapter);
        gridView.setOnItemClickListener(this);

    }

}
