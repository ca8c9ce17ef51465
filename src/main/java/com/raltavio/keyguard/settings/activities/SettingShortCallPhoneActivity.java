/*
 * Hosts a ShortCallFragment for one short call slot and passes it a type and a position through
 * the intent extras "type" and "position". onCreate adds the fragment once. onNewIntent updates
 * that same fragment when the single top flags bring this activity back.
 */
package com.raltavio.keyguard.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.settings.activities.callbacks.ShortCallFragment;

public class SettingShortCallPhoneActivity extends BaseActivity{

    public static void startSettingShortCallPhoneActivity(Context ctx){
        // Uses type 0 and position -1, the same defaults the reads fall back to when an extra is
        // missing.
        startSettingShortCallPhoneActivity(ctx, 0, -1);
    }

    public static void startSettingShortCallPhoneActivity(Context ctx, int type, int pos){
        Intent it = new Intent();
        it.setClass(ctx, SettingShortCallPhoneActivity.class);
        // SINGLE_TOP with CLEAR_TOP makes a repeat start reach the running instance through
        // onNewIntent instead of creating another.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        it.putExtra("type", type);
        it.putExtra("position", pos);
        ctx.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragement_activity_layout);

        FragmentManager fm = getSupportFragmentManager();
		// After recreation the fragment manager already holds the fragment, so a second one is not
		// added on top of it.
		if (fm.findFragmentById(R.id.container) == null) {
            ShortCallFragment ft = new ShortCallFragment();
            ft.setPosition(getIntent().getIntExtra("position", -1));
            ft.setType(getIntent().getIntExtra("type", 0));
			// commitAllowingStateLoss lets the transaction go through even after state was saved,
			// but then the change can be lost if the activity is restored.
			fm.beginTransaction().replace(R.id.container, ft).commitAllowingStateLoss();
		}
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A start that reuses this screen asks for its own slot: the fragment takes it as in
        // onCreate and, for type 1, opens the picker for it as its onCreateView does.
        int type = intent.getIntExtra("type", 0);
        int position = intent.getIntExtra("position", -1);
        // Relies on the fragment that onCreate placed in the container.
        ShortCallFragment ft = (ShortCallFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        ft.setPosition(position);
        ft.setType(type);
        if (type == 1) {
            ft.onOpenPhoneAddressBook(position);
        }
    }
}
