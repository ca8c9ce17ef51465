/*
 * Fills the three quick-dial slots of a RoundQuickDialActivity when it receives message 1, which
 * the activity sends after reading names, numbers and photos from preferences. For each slot, a
 * non-empty saved name shows that name with the contact photo or a default avatar and marks the
 * slot as set. An empty name instead shows a "not set" label with an add-avatar image and clears
 * the flag. The activity's click handler reads these flags to choose between dialling and
 * prompting the user to open settings.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.os.Handler;
import android.os.Message;

import cc.pelbedor.kview.oem.nillkin.R;

final class QuickDialHandler extends Handler {
	final RoundQuickDialActivity activity;

	QuickDialHandler(RoundQuickDialActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Messages other than 1 are ignored.
		default:
			return;
		case 1:
			// The empty string is the preference default, so an empty name means the slot was
			// never saved.
			if (!"".equals(this.activity.firstName)) {
				this.activity.firstNameView.setText(this.activity.firstName);
				if (this.activity.firstHead != null)
					this.activity.firstHeadView.setImageBitmap(this.activity.firstHead);
				else
					this.activity.firstHeadView.setImageResource(R.drawable.default_avatar);
				// Read by onClick: true makes a tap on this head dial firstPhone.
				this.activity.firstSet = true;
			} else {
				this.activity.firstNameView
						.setText(this.activity.getContext()
								.getResources()
								.getString(
										R.string.round_nosetting));
				this.activity.firstHeadView
						.setImageResource(R.drawable.no_addavatar);
				this.activity.firstSet = false;
			}
			if (!"".equals(this.activity.secondName)) {
				this.activity.secondNameView
						.setText(this.activity.secondName);
				if (this.activity.secondHead != null)
					this.activity.secondHeadView
							.setImageBitmap(this.activity.secondHead);
				else
					this.activity.secondHeadView
							.setImageResource(R.drawable.default_avatar);
				this.activity.secondSet = true;
			} else {
				this.activity.secondNameView
						.setText(this.activity.getContext()
								.getResources()
								.getString(
										R.string.round_nosetting));
				this.activity.secondHeadView
						.setImageResource(R.drawable.no_addavatar);
				this.activity.secondSet = false;
			}
			// The third slot writes its name into noSettingNameView; the return below skips the
			// unset branch.
			if (!"".equals(this.activity.thirdName)) {
				this.activity.noSettingNameView
						.setText(this.activity.thirdName);
				if (this.activity.thirdHead != null)
					this.activity.thirdHeadView
							.setImageBitmap(this.activity.thirdHead);
				else {
					this.activity.thirdHeadView
							.setImageResource(R.drawable.default_avatar);
				}
				this.activity.thirdSet = true;
				return;
			}
			// Reached only when the third name is empty.
			this.activity.noSettingNameView
					.setText(this.activity.getContext().getResources()
							.getString(R.string.round_nosetting));
			this.activity.thirdHeadView
					.setImageResource(R.drawable.no_addavatar);
			this.activity.thirdSet = false;
		}
	}
}
