/*
 * Cover panel listing SMS conversation threads. Pages are loaded on a single-thread executor and
 * merged into threadList by SmsMessageHandler on the main thread. The constructor queues the first
 * page, SmsListScrollListener queues later pages and onSmsReviced queues a fetch of the newest
 * thread; the executor runs these jobs one at a time in the order they were queued. A tap opens
 * the thread pager and a long press builds a call and contact popup. openActivity then carries out
 * the pending action: it opens the system SMS screen or adds or edits the contact.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.ContactHelper;
import com.raltavio.common.utils.DeviceUtils;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.MiscUtils;
import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.SmsListener;
import com.raltavio.keyguard.cover.rectangular.adapter.MenuItemAdapter;
import com.raltavio.keyguard.cover.rectangular.adapter.SmsItemListener;
import com.raltavio.keyguard.cover.rectangular.adapter.SmsListAdapter;
import com.raltavio.keyguard.cover.rectangular.activities.entity.SmsEntity;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;
import com.raltavio.keyguard.settings.activities.SettingsMainActivity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SmsListView extends CoverPanelView implements SmsListener, SmsItemListener {
    private String tag = getClass().getSimpleName();
    Context context;
    ListView listView;
    List threadList = null;
    List loadedThreads;
    SmsListAdapter smsAdapter;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    private View footerView;
    TextView emptyView;
    private TextView notMoreText;
    LinearLayout loadLayout;
    SmsMessageHandler messageHandler;
    /**
     * Starts true although no footer is attached yet, so the scroll listener does not add the end
     * footer before the first hideInfoLoad.
     */
    boolean footerVisible = true;
    int initialPage = 1;
    int pageIndex = initialPage;
    boolean hasMore = true;
    /**
     * Count of first-page loads still to handle; starting at initialPage (1), each first-page
     * message brings it to 0 and back to 1 with no extra load queued.
     */
    int pendingLoads;
    PopupWindow popupWindow;
    /**
     * Static, so offset and page size are shared by every SmsListView and outlive an instance; the
     * constructor resets them only when its list is empty.
     */
    static int loadOffset;
    static int pageSize;
    /**
     * 0 means the long-pressed address has no contact; it is set in onLongclick and read by the
     * menu listener and openActivity.
     */
    int contactId = 0;
    /**
     * false: openActivity opens the system SMS screen; true: it adds or edits the contact chosen
     * in the popup menu.
     */
    boolean pendingContactAction = false;
    String contactAddress;

    public SmsListView(Context context) {
        super(context);
        this.context = context;
        setContent(R.layout.sms_list_view);
        initHeader();
        listView = (ListView) findViewById(R.id.sms_list);
        emptyView = (TextView) findViewById(R.id.sms_list_null);
        footerView = (View) inflate(this.context, R.layout.moredata, null);
        notMoreText = (TextView) footerView.findViewById(R.id.not_more);
        loadLayout = (LinearLayout) footerView.findViewById(R.id.load_layout);
        threadList = new ArrayList();
        loadedThreads = new ArrayList();
        smsAdapter = new SmsListAdapter(this.context, listView);
        messageHandler = new SmsMessageHandler(this, (byte) 0);
        pendingLoads = initialPage;
        // Only an empty list triggers the first load, from offset 0 with 5 threads per page.
        if (null != listView && listView.getCount() == 0) {
            loadOffset = 0;
            pageSize = 5;
            executor.execute(new ContactLoadThread(this, loadOffset,
                    pageSize));

        }
        this.smsAdapter.setSmsListener(this);
        listView.setOnScrollListener(new SmsListScrollListener(this));

    }

    /**
     * Keeps only ids[0] and appends v2, giving two entries; e.g. {call text} plus the add-contact
     * text gives {call text, add-contact text}, so menu row 0 is call and row 1 the contact
     * action.
     */
    private static int[] makePair(int[] ids, int v2) {
        int[] ret = new int[2];
        System.arraycopy(ids, 0, ret, 0, 1);
        ret[1] = v2;
        return ret;
    }

    public static void startSMSListView(CoverPanelView parentView) {
        parentView.startView(SmsListView.class);
    }

    @Override
    public void onCreate(Context context) {

        Log.i(tag, "onCreate()");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A panel moved up the stack is destroyed and then added again.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelToast();
    }

    public void cancelToast() {
        CustomToast.cancelKToast();
    }

    @Override
    public void onPause() {
        Log.i(tag, "onPause()");

    }

    @Override
    public void onDestory() {
        Logger.i("onDestory()");
        executor.shutdown();

    }

    @Override
    public void onRestart() {
        Log.i(tag, "onRestart()");
    }

    @Override
    protected void initHeader() {
        super.initHeader();
        // set left button
        setLeftButton(new SmsListCloseListener(this));
        // set right button
        setRightButton(new SmsListHomeListener(this));
        // set title
        setTitle(R.string.str_txt_msg);
    }

    @Override
    public void onclick(int position) {
        // Clearing the flag makes the next openActivity open the system SMS screen rather than a
        // contact action.
        pendingContactAction = false;
        nofityOpenActivityOnOpenPhoneCover(SettingsMainActivity.class);
        showToast(R.string.str_please_open_to_see_sms);
        // The tapped conversation opens in the thread pager, which pages through a copy of the loaded
        // ones (the list itself changes when a new message arrives).
        Hashtable params = new Hashtable();
        params.put("listbean", new ArrayList(threadList));
        params.put("current_position", position);
        ContactPagerView.startViewPagerView(this, params);
    }

    @Override
    public void onLongclick(int position) {
        SmsEntity threadEntity = smsAdapter.getItem(position);

        String address = threadEntity.getAddress();
        threadEntity.getThread_id();
        LayoutInflater inflater = LayoutInflater.from(context);
        final View popupView = inflater.inflate(R.layout.pop, null, false);
        popupWindow = new PopupWindow(popupView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // This local list is the popup's menu and hides the field of the same name; the popup is
        // anchored to the field through this.listView below.
        ListView listView = (ListView) popupView.findViewById(R.id.pop_list);
        ImageView popIv = (ImageView) popupView.findViewById(R.id.iv_pop_close);
        TextView titleView = (TextView) popupView.findViewById(R.id.tv_pop_title);
        titleView.setText(getResources().getString(R.string.str_msg_pop_menu));
        popIv.setOnClickListener(new PopupCloseListener(this));
        int[] smstxts = new int[]{R.string.str_call_phone};
        int[] smsPics = new int[]{R.drawable.sms_to_call};

        // Kept in the field because the menu listener and openActivity read it after this method
        // returns.
        contactId = ContactHelper.getContactID(context, address);
        if (0 == contactId) {
            smstxts = makePair(smstxts, R.string.str_add_to_contacts);
            smsPics = makePair(smsPics, R.drawable.sms_to_add_contact);

        } else {
            smstxts = makePair(smstxts, R.string.str_edit_the_contacts);
            smsPics = makePair(smsPics, R.drawable.sms_to_edit_contact);
        }
        listView.setAdapter(new MenuItemAdapter(context, smstxts, smsPics, false));

        listView.setOnItemClickListener(new SmsMenuItemClickListener(this, position));

        // mLocation is never filled, so both entries are 0 and the popup is placed only by the
        // dpToPx results for 0 across and 100 down from the top centre.
        int[] mLocation = new int[2];
        popupWindow.showAtLocation(this.listView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, mLocation[0] + MiscUtils.dpToPx(context.getResources(), 0), mLocation[1] + MiscUtils.dpToPx(context.getResources(), 100));
        Toast.makeText(context, (ContactHelper.checkPhoneid(context, threadEntity.getAddress())) + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSmsReviced(int arg) {
        // Skips the fetch when there is no handler or onDestory has shut the executor down.
        if (messageHandler != null && !executor.isShutdown()) {
            executor.execute(new NewSmsLoadThread(this, (byte) 0));
        }
    }

    @Override
    protected final void openActivity() {
        super.openActivity();
        // contactId was fixed when the popup was built; 0 means add a contact for contactAddress,
        // and any other value edits that contact.
        if (!pendingContactAction) {
            DeviceUtils.launchSystemSmsView(context);
        } else {
            if (0 == contactId) {
                ContactHelper.addContactor(context, contactAddress);
            } else {
                ContactHelper.editContactor(context, contactId);
            }
        }

    }

    /**
     * flag true adds the footer as selectable with the end text hidden; false adds it as not
     * selectable with the end text shown. The loading row is hidden either way.
     */
    public void showInfoLoad(boolean flag) {
        loadLayout.setVisibility(View.GONE);
        if (flag) {
            notMoreText.setVisibility(View.GONE);
            listView.addFooterView(footerView);
        } else {
            notMoreText.setVisibility(View.VISIBLE);
            listView.addFooterView(footerView, null, false);
        }

        footerVisible = true;
    }

    public void hideInfoLoad() {
        // Removing only when a footer exists means a second call leaves the list unchanged;
        // footerVisible is cleared either way.
        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(footerView);
        }
        footerVisible = false;
    }

    public void showToast(int resId) {
        showTips(context.getResources().getString(resId));
    }

    public void showToast(String text) {
        showTips(text);
    }

}
