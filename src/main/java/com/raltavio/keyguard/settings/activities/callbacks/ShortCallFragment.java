/*
 * Shows the saved common contacts in a grid and fills a slot from the system contact picker. The
 * adapter calls onOpenPhoneAddressBook with a slot index, which becomes the pick's request code.
 * onActivityResult reads that code back as the slot, looks up the contact's name and a mobile
 * number, and hands the result to both the adapter and ContactSettings. If setType(1) and
 * setPosition were called before the view is built, onCreateView opens the picker for that slot at
 * once.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.CacheUtils;
import com.raltavio.common.utils.preferences.ContactSettings;
import com.raltavio.keyguard.cover.rectangular.activities.entity.ContactInfo;
import com.raltavio.keyguard.cover.rectangular.adapter.OpenPhoneAddressBookListener;
import com.raltavio.keyguard.cover.rectangular.adapter.ShortcutCallPhoneAdapter;

/** 
  添加常用联系人
 */

public final class ShortCallFragment extends BackListener implements OpenPhoneAddressBookListener {
    private ShortcutCallPhoneAdapter adapter;

    private GridView gridView;

    /**
     * Set through setType; the value 1 makes onCreateView open the contact picker straight away.
     */
    private int type;

    /**
     * Slot to fill when type is 1; the default -1 is ignored by onOpenPhoneAddressBook.
     */
    private int position=-1;

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        View.OnClickListener backClickListener = new BackClickListener(this);
        if (titleBar != null) {
            titleBar.setBackBtn(-1, backClickListener);
        }

        if (titleBar != null) {
            titleBar.setTitle(getResources().getString(R.string.setting_short_call_title));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is the slot index, and resultCode is not checked; only a non-null
        // Intent carrying a Uri is processed.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Uri contactUri = data.getData();
            if (contactUri != null) {
                // The first row of the picked contact gives the display name and whether the
                // contact has any phone number.
                Cursor cursor = getActivity().getContentResolver().query(contactUri, null, null, null, null);
                if (cursor == null) {
                    return;
                }
                cursor.moveToFirst();
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String contactId = "";
                String number = "";
                int phoneNum = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                // With a phone number, the phone rows for the contact's _ID are scanned. Without
                // one, number stays empty and the contact is still saved with its name.
                if (phoneNum > 0) {
                    contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    Uri face_uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                    if (face_uri != null) {
                        Cursor cur = getActivity().getContentResolver().query(face_uri, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                        if (cur != null && cur.moveToFirst()) {
                            // the last mobile number of the contact wins
                            for (; !cur.isAfterLast(); cur.moveToNext()) {
                                // Rows mobile A, home B, mobile C leave C; a contact with only
                                // home and work numbers keeps an empty number.
                                int tmpIdx = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                                int tmpIdx1 = cur.getInt(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                                if (tmpIdx1 == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) {
                                    number = cur.getString(tmpIdx);
                                }
                            }
                        }
                        // Closed whether or not it had rows.
                        if (cur != null) {
                            cur.close();
                        }
                    }
                }
                ContactInfo contactInfo = new ContactInfo();
                contactInfo.setPhonenumber(number);
                contactInfo.setName(name);
                // Both calls receive the request code, so the grid and the stored list update the
                // same slot.
                adapter.setData(contactInfo, requestCode);
                ContactSettings.addContact(contactInfo, requestCode);
                cursor.close();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.setting_short_call, container, false);
        gridView = (GridView) rootView.findViewById(R.id.setting_short_call_grid);

        // A transparent selector hides the grid's default press highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new ShortcutCallPhoneAdapter(getActivity());
        // The grid starts from every stored contact; the adapter handles taps and long presses and
        // has this fragment as its address-book listener.
        adapter.setData(ContactSettings.getAllContacts());
        adapter.setBackgroundResId(R.drawable.setting_short_call_add_contact_selector);
        adapter.setTextColor(R.drawable.setting_short_call_textcolor_selector);
        adapter.setOpenPhoneAddressBookListener(this);
        gridView.setOnItemLongClickListener(adapter);
        gridView.setOnItemClickListener(adapter);
        gridView.setAdapter(adapter);
        setupTitleBar();

        CacheUtils.clearCache();
        // A caller that set type 1 and a position before the view was built lands directly in the
        // contact picker for that slot.
        if(type==1){
            onOpenPhoneAddressBook(position);
        }
        return rootView;
    }

    @Override
    public void onOpenPhoneAddressBook(int index) {
        // Negative indexes, including the default position -1, start nothing; any other index is
        // passed on as the request code.
        if(index>=0){
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), index);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }
}
