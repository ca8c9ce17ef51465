/*
 * Cover panel that shows the saved shortcut-call contacts in a grid, fed from ContactSettings. The
 * adapter reports a tapped slot through onOpenPhoneAddressBook, which records the slot and
 * notifies the cover. openActivity passes that slot to the shortcut-call settings screen. When
 * settings report an "addContact" change, the grid is reloaded from ContactSettings.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.GridView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.storage.AppConfig;
import com.raltavio.common.utils.preferences.ContactSettings;
import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.SettingListener;
import com.raltavio.keyguard.cover.rectangular.activities.entity.ContactInfo;
import com.raltavio.keyguard.cover.rectangular.adapter.OpenPhoneAddressBookListener;
import com.raltavio.keyguard.cover.rectangular.adapter.ShortcutCallPhoneAdapter;
import com.raltavio.keyguard.settings.activities.SettingShortCallPhoneActivity;

import java.util.Hashtable;

public class ShortCallPhoneView extends CoverPanelView implements OpenPhoneAddressBookListener, SettingListener {
    private String tag = getClass().getSimpleName();
    /**
     * Contact selected position
     */
    private int selectedPosition = -1;
    private ShortcutCallPhoneAdapter contactAdapter = null;
    private GridView gridView;

    public ShortCallPhoneView(Context context) {
        super(context);
        setContent(R.layout.shortcut_callphone_view);
        gridView = (GridView) findViewById(R.id.grid_hotkey);
        // A ColorDrawable of 0 is fully transparent, so tapped cells show no highlight.
        gridView.setSelector(new ColorDrawable(0));
        contactAdapter = new ShortcutCallPhoneAdapter(getContext());
        contactAdapter.setBackgroundResId(R.drawable.answerphone_head_icon);
        contactAdapter.setOpenPhoneAddressBookListener(this);
        contactAdapter.setCoverView(this);
        showContacts(ContactSettings.getAllContacts());
        initHeader();
    }

    private void showContacts(Hashtable contactos) {
        Log.i(tag, "initData()");
        // A null table leaves the grid as it was; otherwise the adapter is refilled and set on the
        // grid again, so the grid redraws from the new data.
        if (null != contactos) {
            contactAdapter.setData(contactos);
            gridView.setAdapter(contactAdapter);
        }
    }

    private Hashtable getTestData() {
        Hashtable map = new Hashtable();
        for (int i = 0; i < 3; i++) {
            ContactInfo bean = new ContactInfo();
            bean.setName("李四" + i);
            bean.setPhonenumber("13800000000");
            bean.setIconUrl(AppConfig.BASE_PATH + "/sample_avatar.jpg");
            bean.setFriend(true);
            bean.setAddress("深圳");
            bean.setCompanyName("深圳市腾讯科技有限公司");
            map.put(i + 2, bean);
        }
        return map;
    }

    public static void startShortcutCallPhoneView(CoverPanelView parentView) {
        parentView.startView(ShortCallPhoneView.class);
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Resetting on each down touch means a slot recorded by an earlier gesture never carries
        // into a new one; the event still goes on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            selectedPosition = -1;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hides any toast the adapter is showing once the panel leaves the window.
        contactAdapter.cancelToast();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestory() {
        super.onDestory();
        Log.e(tag, "onDestory");
    }

    @Override
    public void onRestart() {
        // Sets the same title as initHeader when the panel is shown again.
        setTitle(getResources().getString(R.string.shortcut_callphone_title));
    }

    @Override
    protected void initHeader() {
        super.initHeader();
        header.setBackground(0);
        //setting title
        setTitle(getResources().getString(R.string.shortcut_callphone_title));
    }

    @Override
    public void onOpenPhoneAddressBook(int index) {
        Log.i(tag, "onOpenPhoneAddressBook() -- position:" + index);
        // Recorded before the notify call because openActivity reads it to pick the slot to edit.
        selectedPosition = index;
        super.nofityOpenActivityOnOpenPhoneCover(SettingShortCallPhoneActivity.class);
    }

    @Override
    public void onSettingChanged(String customTag) {
        Log.e(tag, "onSettingChanged() -- tag:" + customTag);
        // Other setting tags are ignored; only a contact addition changes what the grid shows.
        if ("addContact".equals(customTag)) {
            showContacts(ContactSettings.getAllContacts());
        }
    }

    @Override
    protected final void openActivity() {
        super.openActivity();
        Log.i(tag, "openActivity() -- position:" + selectedPosition);
        // The 1 is passed through unchanged; selectedPosition is -1 if no slot was recorded since
        // the last down touch.
        SettingShortCallPhoneActivity.startSettingShortCallPhoneActivity(getContext(), 1, selectedPosition);
    }
}
