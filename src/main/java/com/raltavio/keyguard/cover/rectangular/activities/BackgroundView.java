/*
 * Cover panel for choosing a built-in background from a grid of thumbnails. The constructor wires
 * the header, the confirm and cancel buttons and the adapter, then posts BackgroundLoader. The
 * loader reads the big asset names into assetNames and gives small thumbnails to the adapter.
 * onItemClick and changeBg share one rule: positions below 7 preview the big asset at that index
 * as this view's background and store selectedIndex, while higher ones show a tip and pass
 * BackgroundActivity to nofityOpenActivityOnOpenPhoneCover. Confirm hands selectedIndex to
 * BackgroundSaveTask, which copies the asset; cancel closes the panel.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.helpers.CoverImageUtils;
import com.raltavio.keyguard.cover.rectangular.activities.entity.BackImgBean;
import com.raltavio.keyguard.cover.rectangular.adapter.BackgroundAdapter;
import com.raltavio.keyguard.cover.rectangular.adapter.BackgroundChangeListener;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;
import com.raltavio.keyguard.settings.AppSettings;
import com.raltavio.keyguard.settings.activities.BackgroundActivity;

import java.util.ArrayList;
import java.util.List;

public class BackgroundView extends CoverPanelView implements AdapterView.OnItemClickListener, BackgroundChangeListener, View.OnClickListener {


    Context context;
    private String logTag4 = "BackGroundView";

    private GridView gridView;
    private Button confirmButton;
    private Button cancelButton;

    /**
     * -1 means nothing has been picked yet, and confirm does nothing until an item sets it.
     */
    private int selectedIndex = -1;
    private AppSettings settings;

    BackgroundAdapter adapter;

    private Handler handler = null;
    /**
     * Big asset names from bg_big. Null until BackgroundLoader runs, and indexed by the same
     * positions as the grid's thumbnails.
     */
    String[] assetNames = null;

    List backgroundList;


    public BackgroundView(Context context) {
        super(context);
        this.context = context;
        setContent(R.layout.setting_background_layout);

        settings = AppSettings.load(this.context);

        // init views
        confirmButton = (Button) findViewById(R.id.btn_setting_bg_sure);
        cancelButton = (Button) findViewById(R.id.btn_setting_bg_cancel);
        gridView = (GridView) findViewById(R.id.grid_setting_background);
        adapter = new BackgroundAdapter(this.context);
        gridView.setAdapter(adapter);
        // The adapter is given this view as its BackgroundChangeListener, whose changeBg holds the
        // selection logic, and also as its cover view.
        adapter.setBgListener(this);
        adapter.setCoverView(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        initHeader();
        // add background to list
        handler = new android.os.Handler();
        // The post runs loadBackgrounds after the constructor returns, so assetNames stays null
        // during construction.
        handler.post(new BackgroundLoader(this));


    }

    /**
     * Reads the big and small background assets and hands the small ones to the adapter.
     */
    static void loadBackgrounds(BackgroundView view) {
        // A fresh list replaces any earlier one, so running the loader again doesn't duplicate
        // thumbnails.
        view.backgroundList = new ArrayList();
        view.assetNames = CoverImageUtils.getAssertList(view.context, "bg_big");
        String[] assetNames_small = CoverImageUtils.getAssertList(view.context, "bg_small");
        // One bean per small asset, each with position 0. Grid position n previews assetNames[n],
        // so both asset folders must list matching files in the same order.
        for (String small : assetNames_small) {
            BackImgBean backImgBean = new BackImgBean();
            backImgBean.setUrl(small);
            backImgBean.setPosition(0);
            view.backgroundList.add(backImgBean);
        }
        view.adapter.setData(view.backgroundList);
    }


    /**
     * start the backgroundView
     *
     * @param view {@link CoverPanelView}
     */
    public static void startBackGroundView(CoverPanelView view) {
        view.startView(BackgroundView.class);
    }

    public void showToast(Context paramContext, int resource_id) {

        showTips(getResources().getString(resource_id));
    }

    public void cancelToast() {
        CustomToast.cancelKToast();
    }


    @Override
    public void onCreate(Context context) {
        Log.i(logTag4, "onCreate");
    }

    @Override
    public void onPause() {

        Log.i(logTag4, "onPause");
    }

    @Override
    public void onRestart() {
        Log.i(logTag4, "onRestart");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_setting_bg_cancel:
                // Closes without starting the save task, so the stored background settings are
                // left as they were.
                this.finish();
                break;
            case R.id.btn_setting_bg_sure:
                // The type and path are written to settings by the copy task once the copy is
                // done, so the "background_setting" reload finds the file.
                if (selectedIndex != -1) {
                    // A new task is made on each press, since an AsyncTask instance runs only
                    // once. The index is boxed into the Integer array, whose first element the
                    // task reads.
                    AsyncTask task = new BackgroundSaveTask(this);
                    task.execute(new Integer[]{selectedIndex});
                }
                break;
        }
    }

    @Override
    public void onDestory() {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelToast();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, position 3 decodes the fourth bg_big asset, sets it as this view's
        // background and stores 3. Position 7 or above only shows the tip and leaves selectedIndex
        // as it was.
        if (position < 7) {
            Drawable bg = CoverImageUtils.getDrawable(CoverImageUtils.getAssertInStream(context, assetNames[position]));
            setBackgroundDrawable(bg);
            selectedIndex = position;
        } else {
            showToast(context, R.string.bg_setting_open_protect_cover);
            //控制点关掉后跳到壁纸设置
            nofityOpenActivityOnOpenPhoneCover(BackgroundActivity.class);
        }
    }

    @Override
    public void changeBg(int position) {
        // Same rule as onItemClick, for selections reported through the adapter's listener.
        if (position < 7) {
            Drawable bg = CoverImageUtils.getDrawable(CoverImageUtils.getAssertInStream(context, assetNames[position]));
            setBackgroundDrawable(bg);
            selectedIndex = position;
        } else {
            showToast(context, R.string.bg_setting_open_protect_cover);
            //控制点关掉后跳到壁纸设置
            nofityOpenActivityOnOpenPhoneCover(BackgroundActivity.class);

        }
    }

    @Override
    protected void initHeader() {
        super.initHeader();
        // The left header button closes without saving, and the right one goes to
        // the cover's pager.
        this.setLeftButton(new BackgroundCancelListener(this));
        setRightButton(new BackgroundHomeListener(this));
        this.setTitle(R.string.setting_backgroud_title);
    }

    @Override
    protected final void openActivity() {
        super.openActivity();
        // Runs the base openActivity before starting BackgroundActivity.
        BackgroundActivity.startBackgroundActivity(getContext());
    }

}
