/*
 * Feeds the quick-dial call-log pager by turning the list from CallLogUtils.checkLogs into pages
 * that each show two call records side by side. reloadData fills callLogs, and both getCount and
 * getView read it: getCount derives the page count, and getView maps a page position to record
 * indices position*2 and position*2+1. Each filled row is tagged with its raw number and has the
 * host QuickDialPage as its click listener, so the host decides what a tap does. The first
 * reloadData, run by the constructor, only marks the adapter loaded; later calls ask the pager to
 * redraw.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.CallLogUtils;
import com.raltavio.keyguard.cover.helpers.SmsContactUtils;
import com.raltavio.keyguard.cover.rectangular.activities.entity.CallRecord;

import java.util.List;

final class CallLogAdapter extends BaseAdapter {
    /**
     * Receives clicks on both rows of every page; unlike context, it is taken from the first
     * constructor argument.
     */
    final QuickDialPage host;
    /**
     * Stays false until the constructor's reloadData call, so that first load skips
     * notifyDataSetChanged.
     */
    private boolean loaded = false;
    /**
     * Holds the most recently inflated page; getView overwrites it on each call and returns it.
     */
    private View view;
    /**
     * Raw list of CallRecord objects, cast on every read in getView and replaced as a whole by
     * reloadData.
     */
    private List callLogs;
    private Context context;

    /**
     * host comes from qdPage while the inflation context comes from qd; reloadData must run here
     * so callLogs is set before getCount or getView read it.
     */
    public CallLogAdapter(QuickDialPage qdPage, QuickDialPage qd) {
        host = qdPage;
        context = qd.getContext();
        loaded = false;
        reloadData();
    }

    /**
     * Shows exactly one of three icons by position: index 0 for type 1, index 1 for type 2, index
     * 2 for type 3. Any other type matches no case and leaves the icons' visibility as inflated.
     * Callers pass the images in the order commingcall, callout, misscall.
     */
    private static void setCallTypeIcon(int callType, ImageView... callTypeImages) {
        switch (callType) {
            case 1:// 来电
                callTypeImages[0].setVisibility(View.VISIBLE);
                callTypeImages[1].setVisibility(View.GONE);
                callTypeImages[2].setVisibility(View.GONE);
                break;
            case 2:// 拨出
                callTypeImages[0].setVisibility(View.GONE);
                callTypeImages[1].setVisibility(View.VISIBLE);
                callTypeImages[2].setVisibility(View.GONE);
                break;
            case 3:// 未接
                callTypeImages[0].setVisibility(View.GONE);
                callTypeImages[1].setVisibility(View.GONE);
                callTypeImages[2].setVisibility(View.VISIBLE);
                break;
        }
    }
    @Override
    public final int getCount() {
        // two entries are shown per page
        int count = 1;
        // An empty list still yields 1, so the pager has one page for the no-content layout.
        // Otherwise the count rounds half up: 4 records give 2 pages, and 5 give 2 + 1 = 3, the
        // last page holding a single record.
        if (callLogs.size() != 0) {
            if (callLogs.size() % 2 == 0) {
                count = callLogs.size() / 2;
            } else if (callLogs.size() % 2 != 0) {
                count = callLogs.size() / 2 + 1;
            }
        }
        return count;
    }

    /**
     * Pages do not map to a single record, so no item object or distinct id is provided.
     */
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
        // Index of the page's first record; the second is item1Id + 1, so page 1 starts at record
        // 2.
        int item1Id = position * 2;
        // With no records the no-content layout is inflated instead; the row listeners below are
        // attached only if its lookups find the rows.
        if (callLogs.size() == 0) {
            view = View.inflate(context, R.layout.fanshaped_nocntent, null);
        } else {
            view = View.inflate(context, R.layout.fanshaped_kdial_contentpager, null);// contentpage
            TextView tv_quickDiscription1 = (TextView) view
                    .findViewById(R.id.kdial_tv_name1);
            TextView tv_quickDiscription2 = (TextView) view
                    .findViewById(R.id.kdial_tv_name2);
            TextView tv_quickTime1 = (TextView) view
                    .findViewById(R.id.kdial_tv_data1);
            TextView tv_quickTime2 = (TextView) view
                    .findViewById(R.id.kdial_tv_data2);
            TextView tv_quickContactName1 = (TextView) view
                    .findViewById(R.id.kdial_tv_content1);
            TextView tv_quickContactName2 = (TextView) view
                    .findViewById(R.id.kdial_tv_content2);
            TextView tv_quickContactTime1 = (TextView) view
                    .findViewById(R.id.kdial_tv_time1);
            TextView tv_quickContactTime2 = (TextView) view
                    .findViewById(R.id.kdial_tv_time2);
            ImageView quickLog1 = (ImageView) view
                    .findViewById(R.id.kdial_iv_commingcall);
            ImageView quickLog2 = (ImageView) view
                    .findViewById(R.id.kdial_iv_commingcall2);
            ImageView quickCallInLog1 = (ImageView) view
                    .findViewById(R.id.kdial_iv_callout);
            ImageView quickCallInLog2 = (ImageView) view
                    .findViewById(R.id.kdial_iv_callout2);
            ImageView quickCallOutLog1 = (ImageView) view
                    .findViewById(R.id.kdial_iv_misscall);
            ImageView quickCallOutLog2 = (ImageView) view
                    .findViewById(R.id.kdial_iv_misscall2);
            // With an even count every page is full and both slots are filled; for 4 records, page
            // 1 gives item1Id 2 < 3 and shows records 2 and 3.
            if (callLogs.size() % 2 == 0) {
                if (item1Id < callLogs.size() - 1) {
                    int callLogType1 = ((CallRecord) callLogs.get(item1Id))
                            .getType();
                    int callLogType2 = ((CallRecord) callLogs.get(item1Id + 1))
                            .getType();
                    String quickDialNumber1 = ((CallRecord) callLogs.get(item1Id))
                            .getNumber();
                    String quickDialNumber2 = ((CallRecord) callLogs.get(item1Id + 1))
                            .getNumber();
                    String contactName1 = SmsContactUtils.getPeopleNameFromPerson(context,
                            quickDialNumber1);
                    String contactName2 = SmsContactUtils.getPeopleNameFromPerson(context,
                            quickDialNumber2);
                    String quickDiscription1 = ((CallRecord) callLogs
                            .get(item1Id)).getDate();
                    String quickDiscription2 = ((CallRecord) callLogs
                            .get(item1Id + 1)).getDate();
                    String quickTime1 = ((CallRecord) callLogs.get(item1Id))
                            .getTime();
                    String quickTime2 = ((CallRecord) callLogs
                            .get(item1Id + 1)).getTime();
                    setCallTypeIcon(callLogType1, quickLog1, quickCallInLog1,
                            quickCallOutLog1);
                    setCallTypeIcon(callLogType2, quickLog2, quickCallInLog2,
                            quickCallOutLog2);
                    // An empty name lookup falls back to the str_unkown_phone_number text for the
                    // name line.
                    contactName1 = "".equals(contactName1) ? context.getResources().getString(
                            R.string.str_unkown_phone_number) : contactName1;
                    contactName2 = "".equals(contactName2) ? context.getResources().getString(
                            R.string.str_unkown_phone_number) : contactName2;
                    // The tags carry the raw numbers and are set before those strings are replaced
                    // with display text below, so a click handler reading the tag gets the actual
                    // number.
                    view.findViewById(R.id.kdial_rl1).setTag(quickDialNumber1);
                    view.findViewById(R.id.kdial_rl2).setTag(quickDialNumber2);
                    // A number that fails isMobileNO is displayed as the str_unkown_phone_name
                    // text, while the tag keeps the original.
                    quickDialNumber1 = QuickDialPage.isMobileNO(quickDialNumber1) ? quickDialNumber1
                            : context.getResources().getString(
                            R.string.str_unkown_phone_name);
                    quickDialNumber2 = QuickDialPage.isMobileNO(quickDialNumber2) ? quickDialNumber2
                            : context.getResources().getString(
                            R.string.str_unkown_phone_name);
                    // Name goes to the kdial_tv_name views, date to kdial_tv_data, time to
                    // kdial_tv_time and the number text to kdial_tv_content.
                    tv_quickDiscription1.setText(contactName1);
                    tv_quickDiscription2.setText(contactName2);
                    tv_quickTime1.setText(quickDiscription1);
                    tv_quickTime2.setText(quickDiscription2);
                    tv_quickContactTime1.setText(quickTime1);
                    tv_quickContactTime2.setText(quickTime2);
                    tv_quickContactName1.setText(quickDialNumber1);
                    tv_quickContactName2.setText(quickDialNumber2);

                }
            } else if (callLogs.size() % 2 != 0) {
                // Last page of an odd list: with 5 records, position 2 gives item1Id 4 = size - 1,
                // so only slot 1 is filled and slot 2's views keep their inflated content.
                if (item1Id == callLogs.size() - 1) {
                    int callLogType1 = ((CallRecord) callLogs.get(item1Id))
                            .getType();
                    String quickDialNumber1 = ((CallRecord) callLogs.get(item1Id))
                            .getNumber();
                    String contactName1 = SmsContactUtils.getPeopleNameFromPerson(context,
                            quickDialNumber1);
                    String quickDiscription1 = ((CallRecord) callLogs
                            .get(item1Id)).getDate();
                    String quickTime1 = ((CallRecord) callLogs.get(item1Id))
                            .getTime();
                    // As on full pages, the tag is set while quickDialNumber1 still holds the raw
                    // number.
                    view.findViewById(R.id.kdial_rl1).setTag(quickDialNumber1);
                    setCallTypeIcon(callLogType1, quickLog1, quickCallInLog1,
                            quickCallOutLog1);
                    quickDialNumber1 = QuickDialPage.isMobileNO(quickDialNumber1) ? quickDialNumber1
                            : context.getResources().getString(
                            R.string.str_unkown_phone_name);
                    contactName1 = "".equals(contactName1) ? context.getResources().getString(
                            R.string.str_unkown_phone_number) : contactName1;
                    tv_quickContactName1.setText(quickDialNumber1);
                    tv_quickDiscription1.setText(contactName1);
                    tv_quickTime1.setText(quickDiscription1);
                    tv_quickContactTime1.setText(quickTime1);
                } else {
                    // Any earlier page of an odd list has both item1Id and item1Id + 1 in range;
                    // for 5 records, position 1 shows records 2 and 3.
                    int callLogType1 = ((CallRecord) callLogs.get(item1Id))
                            .getType();
                    int callLogType2 = ((CallRecord) callLogs.get(item1Id + 1))
                            .getType();
                    String quickDialNumber1 = ((CallRecord) callLogs.get(item1Id))
                            .getNumber();
                    String quickDialNumber2 = ((CallRecord) callLogs.get(item1Id + 1))
                            .getNumber();
                    String contactName1 = SmsContactUtils.getPeopleNameFromPerson(context,
                            quickDialNumber1);
                    String contactName2 = SmsContactUtils.getPeopleNameFromPerson(context,
                            quickDialNumber2);
                    String quickDiscription1 = ((CallRecord) callLogs
                            .get(item1Id)).getDate();
                    String quickDiscription2 = ((CallRecord) callLogs
                            .get(item1Id + 1)).getDate();
                    String quickTime1 = ((CallRecord) callLogs.get(item1Id))
                            .getTime();
                    String quickTime2 = ((CallRecord) callLogs
                            .get(item1Id + 1)).getTime();
                    setCallTypeIcon(callLogType1, quickLog1, quickCallInLog1,
                            quickCallOutLog1);
                    setCallTypeIcon(callLogType2, quickLog2, quickCallInLog2,
                            quickCallOutLog2);
                    contactName1 = "".equals(contactName1) ? context.getResources().getString(
                            R.string.str_unkown_phone_number) : contactName1;
                    contactName2 = "".equals(contactName2) ? context.getResources().getString(
                            R.string.str_unkown_phone_number) : contactName2;
                    view.findViewById(R.id.kdial_rl1).setTag(quickDialNumber1);
                    view.findViewById(R.id.kdial_rl2).setTag(quickDialNumber2);
                    quickDialNumber1 = QuickDialPage.isMobileNO(quickDialNumber1) ? quickDialNumber1
                            : context.getResources().getString(
                            R.string.str_unkown_phone_name);
                    quickDialNumber2 = QuickDialPage.isMobileNO(quickDialNumber2) ? quickDialNumber2
                            : context.getResources().getString(
                            R.string.str_unkown_phone_name);
                    tv_quickDiscription1.setText(contactName1);
                    tv_quickDiscription2.setText(contactName2);
                    tv_quickTime1.setText(quickDiscription1);
                    tv_quickTime2.setText(quickDiscription2);
                    tv_quickContactTime1.setText(quickTime1);
                    tv_quickContactTime2.setText(quickTime2);
                    tv_quickContactName1.setText(quickDialNumber1);
                    tv_quickContactName2.setText(quickDialNumber2);

                }
            }
        }
        // Both rows forward clicks to host, including the second row of a half-filled page; the
        // null checks skip rows absent from the inflated layout.
        RelativeLayout rl1 = (RelativeLayout) view.findViewById(R.id.kdial_rl1);
        if (rl1 != null) {
            rl1.setOnClickListener(host);
        }
        View view2 = view.findViewById(R.id.kdial_rl2);
        if (view2 != null) {
            view2.setOnClickListener(host);
        }
        return view;
    }

    /**
     * Replaces callLogs with a fresh query result; the pager sees the new list only after a
     * redraw, which notifyDataSetChanged requests on every call after the first.
     */
    public final void reloadData() {
        callLogs = CallLogUtils.checkLogs(context);
        if (loaded)
            notifyDataSetChanged();
        else
            loaded = true;
    }
}
