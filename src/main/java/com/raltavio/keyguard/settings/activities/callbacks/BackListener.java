package com.raltavio.keyguard.settings.activities.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.rectangular.view.Header;

/**
 * Base of the settings fragments. It keeps the hosting settings activity (given by setContext,
 * used before the fragment is attached), main-thread Handlers (handler, requestHandler) for
 * posting work, the fragment's rootView with its title bar, and an optional listener that the host
 * tells when the back key pops this fragment's child back stack.
 */
public class BackListener extends Fragment {
	/**
	 * Told when the back key has popped one entry of this fragment's child back stack.
	 */
	public interface OnBackStackListener {
		void onBack();
	}

	protected final Handler handler = new Handler();
	protected final Handler requestHandler = new Handler();
	protected View rootView;
	protected Header titleBar;
	private Activity mainActivity;
	private OnBackStackListener onBackStackListener;
	private int type;

	public BackListener() {
		super();
	}

	public void setContext(Activity activity) {
		this.mainActivity = activity;
	}

	/**
	 * The activity given by setContext, or the one the fragment is attached to.
	 */
	public Activity getMainActivity() {
		return mainActivity != null ? mainActivity : getActivity();
	}

	public OnBackStackListener getOnBackStatckListener() {
		return onBackStackListener;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/**
	 * Finds the title bar (R.id.header) in rootView; titleBar stays null when there is none.
	 */
	protected void setupTitleBar() {
		if (rootView != null) {
			View header = rootView.findViewById(R.id.header);
			titleBar = header instanceof Header ? (Header) header : null;
		}
	}
}
