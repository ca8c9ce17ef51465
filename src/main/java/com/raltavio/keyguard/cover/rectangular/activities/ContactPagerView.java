/*
 * Cover panel that pages through a list of SMS threads passed in a Hashtable, one thread per
 * ViewPager page, with the header title following the page being scrolled. The constructor
 * inflates the layout and builds the adapter before reading the params, because setData and
 * setCurrentItem need them. It builds the header last so the header can use the title it has just
 * computed. When the adapter calls onOpenPhoneContactBook, the number is kept and the cover is
 * notified; openActivity reads that number to open a contact insert screen.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.helpers.SmsContactUtils;
import com.raltavio.keyguard.cover.rectangular.adapter.ContactPagerAdapter;
import com.raltavio.keyguard.cover.rectangular.adapter.OpenPhoneContactBookListener;
import com.raltavio.keyguard.cover.rectangular.activities.entity.SmsEntity;

import java.util.Hashtable;
import java.util.List;

public class ContactPagerView extends CoverPanelView implements ViewPager.OnPageChangeListener, OpenPhoneContactBookListener {
    private String tag = getClass().getSimpleName();

    private Context context;
    private ViewPager viewPager;
    private ContactPagerAdapter pagerAdapter;

    private List contacts;
    private int currentPosition;
    private String title;
    private String selectedPhone;

    public ContactPagerView(Context context, Hashtable params) {
        super(context);
        this.context = context;
        setContent(R.layout.viewpager_boxlist);
        initView();

        // Expects "listbean" as the thread list and "current_position" as an Integer;
        // SmsListView.onclick fills both.
        if (null != params) {
            contacts = (List) params.get("listbean");
            currentPosition = (Integer) params.get("current_position");
        }

        if (null != contacts) {
            // The first title comes from the thread at the start position, before any scroll
            // callback has run.
            title = SmsContactUtils.getContactorStr(this.context.getResources().getString(R.string.str_txt_msg), (SmsEntity) contacts.get(currentPosition));
            pagerAdapter.setData(contacts);
        }

        // The pager opens on page 0, so it only needs moving for a later position.
        if (currentPosition > 0) {
            viewPager.setCurrentItem(currentPosition);
        }
        initHeader();
    }

    public static void startViewPagerView(CoverPanelView parentView, Hashtable params) {
        parentView.startView(ContactPagerView.class, params);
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
    public void onPause() {
        Log.i(tag, "onPause()");
    }

    @Override
    public void onDestory() {
        Log.i(tag, "onDestory()");
    }

    @Override
    public void onRestart() {
        Log.i(tag, "onRestart()");
    }

    @Override
    protected void initHeader() {
        super.initHeader();
        // set left button
        setLeftButton(new ContactPagerCloseListener(this));
        // set right button
        setRightButton(new ContactPagerHomeListener(this));
        // Falls back to the plain message title when no list was passed or the contact string is
        // empty.
        if (null != title && !title.equals("")) {
            setTitle((title));
        } else {
            setTitle(R.string.str_txt_msg);
        }
    }

    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager_boxlist);
        pagerAdapter = new ContactPagerAdapter(context);
        pagerAdapter.setOpenPhoneContactBookListener(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    protected final void openActivity() {
        super.openActivity();
        // Each setType call replaces the type before it, so the intent goes out with the
        // raw_contact directory type; NEW_TASK lets it start from a context that is not an
        // Activity.
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("vnd.android.cursor.dir/person");
        intent.setType("vnd.android.cursor.dir/contact");
        intent.setType("vnd.android.cursor.dir/raw_contact");
        intent.putExtra("phone", selectedPhone);
        context.startActivity(intent);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // arg0 is the leftmost page shown while scrolling, so the title follows that page's
        // contact as the swipe goes on.
        setTitle(SmsContactUtils.getContactorStr(this.context.getResources().getString(R.string.str_txt_msg), (SmsEntity) contacts.get(arg0)));
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onOpenPhoneContactBook(String phone) {
        // Stored before notifying because openActivity puts it into the insert intent as the
        // "phone" extra.
        selectedPhone = phone;
        nofityOpenActivityOnOpenPhoneCover(ContactPagerView.class);
    }
}
