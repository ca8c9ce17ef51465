package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.model.SmsInfo;
import com.raltavio.common.utils.ContactSmsUtil;
import com.raltavio.keyguard.cover.helpers.SmsContactUtils;
import com.raltavio.common.utils.DateHelper;

import java.util.List;

/**
 * Pages messages two per pager page. Each page is inflated fresh, and convertView is ignored.
 */
final class SmsListAdapter extends BaseAdapter {
    private DateHelper dateFormatter;
    private boolean loaded = false;
    private View view;
    private List smsList;
    private SmsPage page;
    private Context context;

    /**
     * reloadData runs while loaded is false, so the constructor never notifies observers.
     */
    public SmsListAdapter(SmsPage smsPage) {
        loaded = false;
        page = smsPage;
        dateFormatter = new DateHelper();
        context = page.getContext();
        reloadData();
    }

    /**
     * A read flag of "0" shows the unread dot and "1" hides it. Other values leave the dot as
     * inflated, and a null flag throws from the string switch.
     */
    private static void setUnreadIndicator(String unread, ImageView imageview) {

        switch (unread) {
            case "0":// 0:unread 1：read
                imageview.setVisibility(View.VISIBLE);
                break;
            case "1":
                imageview.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public final int getCount() {
        // two messages are shown per page
        int count = 1;
        // Rounds up to whole pages: 6 messages give 3 pages, 7 give 4. An empty list still gives 1
        // page for the placeholder layout.
        if (smsList.size() != 0) {
            if (smsList.size() % 2 == 0) {
                count = smsList.size() / 2;
            } else if (smsList.size() % 2 != 0) {
                count = smsList.size() / 2 + 1;
            }
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Index of the first message on this page. For example, page 3 starts at message 6.
        int item1Id = position * 2;

        // The placeholder layout has no sms_rl slots, so the listener lookups below return null.
        if (smsList.size() == 0) {
            view = View.inflate(context, R.layout.fanshaped_nocntent, null);
        } else {
            view = View.inflate(context, R.layout.fanshaped_page_sms, null);// contentpage
            TextView tv_smsusername1 = (TextView) view.findViewById(R.id.sms_tv_name1);
            TextView tv_smsusername2 = (TextView) view.findViewById(R.id.sms_tv_name2);
            TextView tv_smstime1 = (TextView) view.findViewById(R.id.sms_tv_data1);
            TextView tv_smstime2 = (TextView) view.findViewById(R.id.sms_tv_data2);
            TextView tv_smscontent1 = (TextView) view.findViewById(R.id.sms_tv_content1);
            TextView tv_smscontent2 = (TextView) view.findViewById(R.id.sms_tv_content2);
            ImageView iv_unread1 = (ImageView) view.findViewById(R.id.sms_iv_unread1);
            ImageView iv_unread2 = (ImageView) view.findViewById(R.id.sms_iv_unread2);
            // With an even count every page is full, and item1Id ≤ size - 2 always passes the test
            // below.
            if (smsList.size() % 2 == 0) {

                if (item1Id < smsList.size() - 1) {
                    String thread_id1 = ((SmsInfo) smsList.get(item1Id)).getThread_id();
                    String thread_id2 = ((SmsInfo) smsList.get(item1Id + 1)).getThread_id();
                    String phone1 = ((SmsInfo) smsList.get(item1Id)).getPhoneNumber();
                    String phone2 = ((SmsInfo) smsList.get(item1Id + 1)).getPhoneNumber();
                    String name1 = SmsContactUtils.getPeopleNameFromPerson(page.getContext(),
                            phone1);
                    String name2 = SmsContactUtils.getPeopleNameFromPerson(page.getContext(),
                            phone2);
                    // getDate must hold a decimal long; otherwise Long.parseLong throws
                    // NumberFormatException out of getView.
                    String smstime1 = dateFormatter.getDateFormat(Long
                            .parseLong(((SmsInfo) smsList.get(item1Id))
                                    .getDate()));
                    String smstime2 = dateFormatter.getDateFormat(Long
                            .parseLong(((SmsInfo) smsList.get(item1Id + 1))
                                    .getDate()));
                    String smsbody1 = ((SmsInfo) smsList.get(item1Id)).getSmsbody();
                    String smsbody2 = ((SmsInfo) smsList.get(item1Id + 1)).getSmsbody();

                    // A contact with no stored name is shown by phone number.
                    name1 = "".equals(name1) ? phone1 : name1;
                    name2 = "".equals(name2) ? phone2 : name2;

                    String unreadFlag1 = ((SmsInfo) smsList.get(item1Id)).getRead();
                    String unreadFlag2 = ((SmsInfo) smsList.get(item1Id + 1)).getRead();
                    setUnreadIndicator(unreadFlag1, iv_unread1);
                    setUnreadIndicator(unreadFlag2, iv_unread2);

                    view.findViewById(R.id.sms_rl2).setTag(thread_id1);
                    view.findViewById(R.id.sms_rl1).setTag(thread_id2);
                    tv_smsusername1.setText(name1);
                    tv_smsusername2.setText(name2);
                    tv_smstime1.setText(smstime1);
                    tv_smstime2.setText(smstime2);
                    tv_smscontent1.setText(smsbody1);
                    tv_smscontent2.setText(smsbody2);
                }
            } else if (smsList.size() % 2 != 0) {
                // A single message means a single page at position 0, with only the first slot
                // filled.
                if (smsList.size() == 1) {
                    String thread_id1 = ((SmsInfo) smsList.get(item1Id)).getThread_id();
                    String phone1 = ((SmsInfo) smsList.get(item1Id)).getPhoneNumber();
                    String name1 = SmsContactUtils.getPeopleNameFromPerson(context,
                            phone1);
                    String smstime1 = dateFormatter.getDateFormat(Long
                            .parseLong(((SmsInfo) smsList.get(item1Id))
                                    .getDate()));
                    String smsbody1 = ((SmsInfo) smsList.get(item1Id)).getSmsbody();
                    String unreadFlag1 = ((SmsInfo) smsList.get(item1Id)).getRead();
                    setUnreadIndicator(unreadFlag1, iv_unread1);

                    name1 = "".equals(name1) ? phone1 : name1;

                    // The slot tag is the thread id. A non-null tag is what makes SmsPage.onClick
                    // treat a tap as a message.
                    view.findViewById(R.id.sms_rl1).setTag(thread_id1);
                    tv_smsusername1.setText(name1);
                    tv_smstime1.setText(smstime1);
                    tv_smscontent1.setText(smsbody1);
                } else if (smsList.size() > 1) {
                    // Odd counts above one: full pages satisfy item1Id ≤ size - 3. For example,
                    // size 5 at pages 0 and 1 gives 0 and 2 < 3, and the last page (item1Id 4)
                    // falls through to the next branch.
                    if (item1Id < smsList.size() - 2) {
                        String thread_id1 = ((SmsInfo) smsList.get(item1Id)).getThread_id();
                        String thread_id2 = ((SmsInfo) smsList.get(item1Id + 1)).getThread_id();
                        String phone1 = ((SmsInfo) smsList.get(item1Id)).getPhoneNumber();
                        String phone2 = ((SmsInfo) smsList.get(item1Id + 1)).getPhoneNumber();
                        String name1 = SmsContactUtils.getPeopleNameFromPerson(context,
                                phone1);
                        String name2 = SmsContactUtils.getPeopleNameFromPerson(context,
                                phone2);
                        String smstime1 = dateFormatter.getDateFormat(Long
                                .parseLong(((SmsInfo) smsList.get(item1Id))
                                        .getDate()));
                        String smstime2 = dateFormatter.getDateFormat(Long
                                .parseLong(((SmsInfo) smsList.get(item1Id + 1))
                                        .getDate()));
                        String smsbody1 = ((SmsInfo) smsList.get(item1Id)).getSmsbody();
                        String smsbody2 = ((SmsInfo) smsList.get(item1Id + 1)).getSmsbody();

                        name1 = "".equals(name1) ? phone1 : name1;
                        name2 = "".equals(name2) ? phone2 : name2;

                        String unreadFlag1 = ((SmsInfo) smsList.get(item1Id)).getRead();
                        String unreadFlag2 = ((SmsInfo) smsList.get(item1Id + 1)).getRead();
                        setUnreadIndicator(unreadFlag1, iv_unread1);
                        setUnreadIndicator(unreadFlag2, iv_unread2);

                        view.findViewById(R.id.sms_rl2).setTag(thread_id2);
                        view.findViewById(R.id.sms_rl1).setTag(thread_id1);
                        tv_smsusername1.setText(name1);
                        tv_smsusername2.setText(name2);
                        tv_smstime1.setText(smstime1);
                        tv_smstime2.setText(smstime2);
                        tv_smscontent1.setText(smsbody1);
                        tv_smscontent2.setText(smsbody2);
                    } else if (item1Id == smsList.size() - 1) {
                        String thread_id1 = ((SmsInfo) smsList.get(item1Id)).getThread_id();
                        String phone1 = ((SmsInfo) smsList.get(item1Id)).getPhoneNumber();
                        String name1 = SmsContactUtils.getPeopleNameFromPerson(context,
                                phone1);
                        String smstime1 = dateFormatter.getDateFormat(Long
                                .parseLong(((SmsInfo) smsList.get(item1Id))
                                        .getDate()));
                        String smsbody1 = ((SmsInfo) smsList.get(item1Id)).getSmsbody();

                        // Same fallback to the phone number when no contact name is found.
                        name1 = !name1.equals("") ? name1 : phone1;
                        String unreadFlag1 = ((SmsInfo) smsList.get(item1Id)).getRead();
                        setUnreadIndicator(unreadFlag1, iv_unread1);

                        view.findViewById(R.id.sms_rl1).setTag(thread_id1);
                        tv_smsusername1.setText(name1);
                        tv_smstime1.setText(smstime1);
                        tv_smscontent1.setText(smsbody1);
                    }
                }
            }
        }
        // Both slots route clicks to the page; the null checks cover the placeholder layout.
        View view1 = view.findViewById(R.id.sms_rl1);
        if (view1 != null) {
            view1.setOnClickListener(page);
        }
        View view2 = view.findViewById(R.id.sms_rl2);
        if (view2 != null) {
            view2.setOnClickListener(page);
        }
        return view;
    }

    public final void reloadData() {
        // The query uses the application context, not the page context.
        smsList = ContactSmsUtil.getSmsInfo(context.getApplicationContext());
        if (loaded) {
            notifyDataSetChanged();
        } else {
            loaded = true;
        }
    }

}
