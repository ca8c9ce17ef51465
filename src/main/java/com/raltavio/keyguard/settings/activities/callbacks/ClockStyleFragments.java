package com.raltavio.keyguard.settings.activities.callbacks;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.raltavio.keyguard.cover.rectangular.clock.BaseClock;

/**
 * One page of the clock style pager: the clock of the type given to newInstance, centred. The
 * clock ticks while its view is attached and is stopped when the page's view is destroyed.
 */
public class ClockStyleFragments extends Fragment {
	static final String ARG_CLOCK_TYPE = "clock_type";
	private BaseClock clock;

	public ClockStyleFragments() {
		super();
	}

	public static ClockStyleFragments newInstance(int clockType) {
		ClockStyleFragments fragment = new ClockStyleFragments();
		Bundle args = new Bundle();
		args.putInt(ARG_CLOCK_TYPE, clockType);
		fragment.setArguments(args);
		return fragment;
	}

	public int getClockType() {
		return getArguments() != null ? getArguments().getInt(ARG_CLOCK_TYPE, 1) : 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout root = new FrameLayout(getActivity());
		clock = BaseClock.getClockByType(getActivity(), getClockType());
		if (clock != null) {
			View clockView = clock.getView();
			if (clockView.getParent() instanceof ViewGroup) {
				((ViewGroup) clockView.getParent()).removeView(clockView);
			}
			root.addView(clockView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (clock != null) {
			clock.stopTime();
			clock = null;
		}
	}
}
