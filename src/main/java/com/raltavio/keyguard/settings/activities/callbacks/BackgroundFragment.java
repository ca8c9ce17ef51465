/*
 * Background picker shown as a pull-to-refresh grid. onCreateView inflates the views, registers a
 * connectivity receiver and shows the loading layout; onViewCreated wires BackgroundLoader to
 * BackgroundApiCallback and calls loadBackground(null), which pages any cached bean at once and
 * requests fresh data on Wi-Fi or on a WAP link that the network settings allow. Each finished
 * load is posted through the fragment's handler back to loadBackground, which saves it to the
 * cache and runs LoadBackgroundTask again. The pull listeners page the stored bean eight items at
 * a time, and the canRequest flag stops a new loader call until a callback resets it.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.raltavio.common.utils.NetWorkUtil;
import com.raltavio.common.utils.http.CacheUtil;
import com.raltavio.common.utils.http.HttpCallback;
import com.raltavio.common.utils.preferences.NetworkSettings;
import com.raltavio.common.view.DataTipsView;
import com.raltavio.keyguard.cover.api.ApiUrls;
import com.raltavio.keyguard.cover.api.BackgroundListener;
import com.raltavio.keyguard.cover.api.BackgroundLoader;
import com.raltavio.keyguard.cover.rectangular.view.gridview.PullToRefreshBase;
import com.raltavio.keyguard.cover.rectangular.view.gridview.PullToRefreshGridView;
import com.raltavio.keyguard.settings.activities.entity.BackgroudBean;
import com.raltavio.keyguard.settings.activities.entity.BackgroudItem;
import com.raltavio.keyguard.settings.widgets.BackgroundPreviewPopup;
import com.raltavio.keyguard.settings.widgets.background.BackgroundAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cc.pelbedor.kview.oem.nillkin.R;

public class BackgroundFragment extends BackListener implements AdapterView.OnItemClickListener {

    String logTag = BackgroundFragment.class.getSimpleName();

    public BackgroundFragment() {
        // Opens the request gate so the first request call reaches the loader.
        canRequest = true;
    }

    PullToRefreshGridView gridView;

    BackgroundAdapter adapter;

    /*当无网络链接时候的提示图*/
    DataTipsView tipsView;

    private BackgroundPreviewPopup previewPopup;

    private LinearLayout loadingLayout;

    BackgroudBean backgroundBean;

    /**
     * Items currently shown; fillPageItems rebuilds it from backgroundBean, and it is the list
     * passed to the adapter and indexed by onItemClick.
     */
    List<BackgroudItem> items = new ArrayList<>();

    /**
     * Number of pages shown; LoadBackgroundTask sets it to 1 on refresh and adds 1 on load-more.
     */
    int pageIndex = 0;

    private final int pageSize = 8;

    /**
     * refreshPage and loadMorePage are markers passed to LoadBackgroundTask, which tells them
     * apart by value, so the two must stay different.
     */
    int refreshPage = 0;

    int loadMorePage = 1;

    private final String connectivityAction = "android.net.conn.CONNECTIVITY_CHANGE";

    private View previewView;

    void setLoadingVisible(boolean visible) {
        if (visible) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 按当前页数填充要显示的背景条目
     */
    void fillPageItems() {
        // Example: pageIndex 2 gives a limit of 16, so a bean of 10 items copies all 10 and one of
        // 20 copies the first 16; pageIndex 0 empties the list. When the bean or its list is null,
        // items is left as it was.
        int limitSize = pageIndex * pageSize;
        if (backgroundBean != null && backgroundBean.getF() != null) {
            items.clear();
            if (backgroundBean.getF().size() < limitSize) {
                for (int i = 0; i < backgroundBean.getF().size(); i++) {
                    items.add(backgroundBean.getF().get(i));
                }
            } else {
                for (int i = 0; i < limitSize; i++) {
                    items.add(backgroundBean.getF().get(i));
                }
            }
        }
    }

    private View.OnClickListener retryClickListener = new SetNetworkClickListener(this);

    /**
     * Cleared in request and set back by the loader and HTTP callbacks, so only one loader call is
     * started until a response arrives.
     */
    boolean canRequest;

    private BackgroundLoader loader;

    private BackgroundListener loadCallback = new BackgroundApiCallback(this);

    /**
     * 加载背景图片
     */
    void loadBackground(BackgroudBean result) {
        BackgroudBean readBean = result;
        // A null result means a fresh start: show the cached bean, if there is one, and decide
        // whether to fetch over the network.
        if (result == null) {
            readBean = (BackgroudBean) CacheUtil.readCache(ApiUrls.getBackground());
            if (NetWorkUtil.isHasNetwork(getActivity())) {
                NetWorkUtil.NetState curState = NetWorkUtil.getNetType(getActivity());
                // A WAP connection qualifies only when NetworkSettings.getSupportedG allows it;
                // Wi-Fi always qualifies.
                if ((NetWorkUtil.isWap(curState) && NetworkSettings.getSupportedG())
                        || NetWorkUtil.isWifi(curState)) {
                    request();
                } else {
                    // On any other connected type, show a tip naming the network type, with a
                    // button whose listener shows loading and requests anyway.
                    tipsView.setVisibility(View.VISIBLE);
                    tipsView.setTipPic(R.drawable.no_network_pic, false);
                    tipsView.setTips(getActivity().getResources().getString(R.string.current_network_type_tip) + curState.toString());
                    if (NetWorkUtil.isWifi(curState)) {
                        tipsView.setTipAdivice(R.string.continue_load_pic, false);
                        tipsView.setTouchListener(new RetryTouchListener(this));
                    } else {
                        tipsView.setTipAdivice(R.string.continue_load_pic, true);
                    }
                    tipsView.setTipBtnTxt(R.string.load_bg_pic);


                    tipsView.setTipOption(new NetworkTipClickListener(this, curState));
                }
            } else {
                // With no network at all, the tip button opens the network settings through
                // retryClickListener.
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setTipPic(R.drawable.no_network_pic, true);
                tipsView.setTips(R.string.bg_pic_nodata_tips);
                tipsView.setTipAdivice(R.string.bg_pic_network_tips, true);
                tipsView.setTipBtnTxt(R.string.bg_pic_set_network);
                tipsView.setTipOption(retryClickListener);
            }
        } else {
            try {
                // A non-null result is a fresh load: it replaces the cache, and a write failure is
                // only printed, so the result is still shown.
                CacheUtil.saveCache(result, ApiUrls.getBackground());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The task pages from backgroundBean, set here to the cached or fresh bean. With neither
        // cache nor result, no task runs and the loading layout stays visible.
        if (readBean != null) {
            backgroundBean = readBean;
            new LoadBackgroundTask(this).execute(refreshPage);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both layouts are inflated here; previewView is reused by every preview popup.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.background_grid_item, container, false);
        previewView = LayoutInflater.from(getActivity()).inflate(R.layout.setting_bg_preview, container, false);
        IntentFilter connectFilter = new IntentFilter();
        connectFilter.addAction(connectivityAction);
        // Registered here and unregistered in onDestroy; the field initializer has set the
        // receiver before any lifecycle method runs.
        if (networkReceiver != null) {
            getActivity().registerReceiver(networkReceiver, connectFilter);
        }

        tipsView = (DataTipsView) root.findViewById(R.id.data_tipview_bg);
        gridView = (PullToRefreshGridView) root.findViewById(R.id.pull_grid_bg_fragment);
        loadingLayout = (LinearLayout) root.findViewById(R.id.linear_net_bg_loading);

        // BOTH enables pull-down and pull-up, which BackgroundRefreshListener maps to refresh and
        // load-more.
        gridView.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new BackgroundAdapter(getActivity());
        gridView.setAdapter(adapter);


        gridView.setOnRefreshListener(new BackgroundRefreshListener(this));
        gridView.setOnItemClickListener(this);

        // Stays visible until a LoadBackgroundTask finishes.
        setLoadingVisible(true);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loader needs the activity, so it is created here; setListener must come before
        // loadBackground(null) so that results reach loadCallback.
        loader = new BackgroundLoader(getActivity());
        loader.setListener(loadCallback);
        loadBackground(null);
    }

    public void request() {
        if (canRequest) {
            canRequest = false;
            loader.Do();
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes items, the list last handed to the adapter; the item's getN value fills
        // both url and name in the preview data.
        BackgroudItem item = items.get(position);
        HashMap<String, String> data = new HashMap<>();
        data.put("url", item.getN());
        data.put("name", item.getN());
        data.put("type", "0");

        previewPopup = new BackgroundPreviewPopup(gridView, previewView, getActivity(), data);
        previewPopup.createPopWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        previewPopup.showPopWindow(0, 0);
    }

    private HttpCallback apiCallback = new HttpResponseCallback(this);

    private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

    @Override
    public void onDestroy() {
        if (networkReceiver != null) {
            getActivity().unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }
}
