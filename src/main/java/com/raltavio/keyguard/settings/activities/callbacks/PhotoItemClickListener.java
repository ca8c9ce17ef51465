/*
 * Handles a pick in the avatar source dialog by closing the dialog. The chosen position is not
 * read, and no upload starts here.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.view.View;
import android.widget.AdapterView;

final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	final ProfileFragment profileFragment;

	PhotoItemClickListener(ProfileFragment profileFragment) {
		this.profileFragment = profileFragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		profileFragment.photoDialog.cancel();
	}

}
