/*
 * Builds the cells of a fan-shaped quick-dial page as child views of the ViewGroup passed in.
 * setEntity keeps a list of five ContactInfo slots and copies contacts from a key-to-contact table
 * into slots 1 to 4. It then calls notifiDataSetChange, which clears the ViewGroup and adds one
 * fresh view per slot from getView. Slot 0 shows a phone icon, slot 4 a back icon, and the other
 * slots a contact photo, the last name or an add-contact image. Taps and long presses go to
 * ItemClickListener and ItemLongClickListener, which reach back through the package fields that
 * the setters fill.
 */
package com.raltavio.keyguard.cover.fanshaped.callphone;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;
import cc.pelbedor.plugs.phone.NumberPlugs;

import com.raltavio.common.utils.ContactHelper;
import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.fanshaped.RotatePage;
import com.raltavio.keyguard.cover.fanshaped.helpers.QuickDialPage;
import com.raltavio.keyguard.cover.rectangular.activities.entity.ContactInfo;
import com.raltavio.keyguard.cover.rectangular.adapter.OpenPhoneAddressBookListener;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;
import com.raltavio.keyguard.musicplayer.view.HaoImageView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CallPhoneShortcutAdapter {

    /**
     * Shared by every adapter; ItemClickListener creates it on the first dial and reuses it
     * afterwards.
     */
    static NumberPlugs numberPlugs = null;
    /**
     * Used without a null check when slots 1 to 3 are tapped or a call result arrives, so
     * setFanshapedPage must run before such a tap.
     */
    QuickDialPage tipsPanel;
    private Context context;
    private List entities;
    private ViewGroup viewGroup = null;
    RotatePage fanshapedPage = null;

    private int backgroundResId = -1;
    private int textColor = -1;

    /**
     * Static, so each new adapter replaces it; showToast dereferences it and throws
     * NullPointerException if no adapter has been constructed yet.
     */
    private static CustomToast toast;
    OpenPhoneAddressBookListener addressBookListener = null;

    public CallPhoneShortcutAdapter(Context context, ViewGroup viewGroup) {
        this.context = context;
        toast = new CustomToast(context);
        this.viewGroup = viewGroup;

        Logger.i("mViewGroup:" + viewGroup);
    }

    /**
     * Appends five empty ContactInfo objects, one per slot; setEntity calls it only right after
     * creating the list, so the list holds exactly five.
     */
    private void initEntities() {
        if (entities == null) {
            entities = new ArrayList();
        }
        for (int i = 0; i < 5; i++) {
            ContactInfo info = new ContactInfo();
            entities.add(info);
        }
    }

    public static void showToast(Context context, String info) {
        toast.setGravity(Gravity.CENTER, 0, 0);
        CustomToast toast = CustomToast.makeText(context, info, Toast.LENGTH_LONG);
        toast.show();
    }

    public final int getCount() {
        return entities != null ? entities.size() : 0;
    }

    /**
     * Returns null only before setEntity has run; afterwards a position outside 0 to 4 makes the
     * list throw.
     */
    public final ContactInfo getItem(int position) {
        return entities != null ? (ContactInfo) entities.get(position) : null;
    }

    public final View getView(int position) {

        View view = LinearLayout.inflate(context, R.layout.shortcut_callphone_gridview_item, null);
        TextView positionTextView = (TextView) view.findViewById(R.id.shortcut_callphone_gridview_item_contact_position);
        ContactInfo contact = (ContactInfo) entities.get(position);

        HaoImageView icon = (HaoImageView) view.findViewById(R.id.shortcut_callphone_gridview_item_contact_icon);
        boolean isSuccess = ContactHelper.showContactHead(context, contact.getPhonenumber(), icon, R.drawable.fanshaped_shortcut_add_contact);

        icon.setVisibility(View.VISIBLE);
        icon.setBorderWidth(Math.round(context.getResources().getDimension(R.dimen.size_2dp)));

        // Without a photo the text cell stands in: an empty number shows the add-contact image
        // with no text, otherwise the last name appears in black on the contact background.
        if (!isSuccess) {
            icon.setVisibility(View.GONE);
            if (TextUtils.isEmpty(contact.getPhonenumber())) {
                positionTextView.setBackgroundResource(R.drawable.fanshaped_shortcut_add_contact);
                positionTextView.setText("");
            } else {
                positionTextView.setText(contact.getLastName());
                positionTextView.setBackgroundResource(R.drawable.fanshaped_shortcut_contact_bg);
                positionTextView.setTextColor(context.getResources().getColor(R.color.black));
            }

        }

        ImageView imageView = (ImageView) view.findViewById(R.id.shortcut_callphone_imageview);
        // These slot checks run after the contact rendering, so whatever contact the slot holds,
        // its text cell is emptied and its image replaced.
        if (position == 4) {
            positionTextView.setText("");
            positionTextView.setBackgroundResource(0);
            imageView.setImageResource(R.drawable.fanshaped_flashlight_back);
        }
        if (position == 0) {
            imageView.setImageResource(R.drawable.kial_phone);
            positionTextView.setText("");
            positionTextView.setBackgroundResource(0);
        }

        View nameTextView = view.findViewById(R.id.shortcut_callphone_gridview_item_contact_name);
        nameTextView.setVisibility(View.GONE);

        // Slot 0 gets no click or long-click listener, so it reacts to neither. The back cell
        // (slot 4) holds no contact, so it gets no long press.
        if (position != 0) {
            view.setOnClickListener(new ItemClickListener(this, context, position));
            if (position != 4)
                view.setOnLongClickListener(new ItemLongClickListener(this, context, position));
        }

        return view;
    }

    /**
     * 通知设置数据的改变
     */
    public final void notifiDataSetChange() {
        Logger.i("notifiDataSetChange() -- mViewGroup:" + viewGroup + ", size:" + getCount());

        if (viewGroup != null) {
            // Clearing first keeps repeated calls from stacking duplicate cells; children are then
            // added in slot order 0 to 4.
            viewGroup.removeAllViews();

            for (int i = 0, size = getCount(); i < size; i++) {
                View view = getView(i);
                viewGroup.addView(view);
            }
        }
    }

    public final void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public final void setEntity(Hashtable state) {
        Logger.i("setEntity");

        // The list is created only on the first call; later calls overwrite slots in place, so
        // slots missing from the table keep their earlier contact.
        if (entities == null) {
            entities = new ArrayList();
            initEntities();
        }

        if (state != null) {
            Set keys = state.keySet();
            for (Iterator it = keys.iterator(); it.hasNext(); ) {
                Integer key = (Integer) it.next();
                ContactInfo info = (ContactInfo) state.get(key);

                // For example key 0 fills slot 1 and key 3 fills slot 4, while key 4 or more is
                // dropped because 5 is not below the size 5.
                if (key + 1 < entities.size()) {
                    //第一个不是联系人，所以要加1
                    entities.set(key + 1, info);
                }
            }
        }

        notifiDataSetChange();
    }

    public final void setFanshapedPage(RotatePage fanshapedPageView, QuickDialPage tipsPanel) {
        fanshapedPage = fanshapedPageView;
        this.tipsPanel = tipsPanel;
    }

    public final void setOpenPhoneAddressBookListener(OpenPhoneAddressBookListener listener) {
        addressBookListener = listener;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
