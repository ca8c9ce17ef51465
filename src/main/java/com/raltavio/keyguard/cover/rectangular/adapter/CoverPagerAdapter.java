/*
 * Supplies the cover's pager with a fixed set of panel views that repeat without end. The
 * constructor builds a home panel, a hotkey panel, a music panel unless the OEM name is "bifer",
 * and a call panel, then reports each one to the RectangularCoverView. getCount claims
 * Integer.MAX_VALUE pages and instantiateItem folds each position back onto this list. Lifecycle
 * codes, backgrounds and the pager are passed on to the stored children.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.utils.DeviceUtils;
import com.raltavio.common.view.viewpager.KPager;
import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.rectangular.RectangularCoverView;
import com.raltavio.keyguard.cover.rectangular.activities.HomeCoverView;
import com.raltavio.keyguard.cover.rectangular.activities.HotkeyView;
import com.raltavio.keyguard.cover.rectangular.activities.ShortCallPhoneView;
import com.raltavio.keyguard.musicplayer.MusicView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CoverPagerAdapter extends PagerAdapter {
	/** 当前显示的小布局children */
	private List children = new ArrayList();
	private Context context;
	/**
	 * Null until setKPager is called.
	 */
	private KPager pager;
	private RectangularCoverView coverView;
	private String tag = getClass().getSimpleName();

	public CoverPagerAdapter(Context context, RectangularCoverView coverView) {
		this.context = context;
		this.coverView = coverView;

		// 创建HomeCover布局
		HomeCoverView homeCoverView = new HomeCoverView(this.context);
		// pager is still null at this point, so the home panel only gets a working pager once
		// setKPager runs.
		homeCoverView.setKpager(pager);
		homeCoverView.setRectangularCoverView(coverView);
		children.add(homeCoverView);

		children.add(new HotkeyView(this.context));

//创建音乐
		  if(!CoverHelper.getOemName().equals("bifer")) {
		   children.add(new MusicView(context));
		  }

		children.add(new ShortCallPhoneView(this.context));

		// Each of these steps casts every child to CoverPanelView, so every page added above must
		// be a panel view or a ClassCastException follows.
		disableChildAnimations();
		clearChildBackgrounds();
		notifyChildrenCreated();
	}

	private void notifyChildrenCreated() {
		for (int i = 0; i < children.size(); i++) {
			coverView.notifyChildStateCreate((View) children.get(i));
		}

	}

	private void clearChildBackgrounds() {
		Iterator iterator = this.children.iterator();
		while (true) {
			if (!iterator.hasNext())
				return;
			CoverPanelView panelView = (CoverPanelView) iterator
					.next();
			panelView.setBackgroundResource(0);
		}
	}

	private void disableChildAnimations() {
		Iterator iterator = this.children.iterator();
		while (true) {
			if (!iterator.hasNext())
				return;
			CoverPanelView panelView = (CoverPanelView) iterator
					.next();
			panelView.setAnimationEnable(false);
		}
	}

	/**
	 * Left empty so pages stay attached; instantiateItem reattaches the shared views itself.
	 */
	public final void destroyItem(ViewGroup container, int position,
			Object object) {
	}

	/**
	 * A practically endless count lets scrolling run far past the last real page; the real count
	 * is getPageCount.
	 */
	public final int getCount() {
		return Integer.MAX_VALUE;
	}

	/**
	 * Keeps the PagerAdapter default of reporting every object as unchanged, so
	 * notifyDataSetChanged does not rebuild pages.
	 */
	@Override
	public final int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	public final int getPageCount() {
		return this.children.size();
	}

	/**
	 * With four pages, position 9 gives 9 % 4 = 1, the hotkey panel. One view serves many
	 * positions, so it is removed before addView, which would throw for a view that still has a
	 * parent.
	 */
	public final Object instantiateItem(ViewGroup container, int position) {
		View view = ((View) this.children.get(position % getPageCount()));
		container.removeView(view);
		container.addView(view);
		return view;
	}

	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Takes an index into children, not a virtual pager position; indexes outside 0 to
	 * getPageCount() - 1 are ignored.
	 */
	public final void nofityChildOnPause(int position) {
		if ((position < 0) || (position >= getPageCount())) {
			return;
		}
		this.coverView.notifyChildStatePause(((CoverPanelView) this.children
				.get(position)));
	}

	/**
	 * Code 2 calls onCreate with the stored context, 1 calls onPause, 3 onRestart and 4 onDestory;
	 * other codes do nothing.
	 */
	public final void notifyChildStateChange(int state) {
		if ((children != null) && (children.size() > 0)) {
			for (int i = 0; i < children.size(); i++) {

				if (children.get(i) instanceof CoverPanelView) {
					CoverPanelView cover = (CoverPanelView) children.get(i);
					switch (state) {
					case 2:
						cover.onCreate(context);
						break;
					case 1:
						cover.onPause();
						break;
					case 3:
						cover.onRestart();
						break;
					case 4:
						cover.onDestory();
						break;
					default:
						break;
					}
				}
			}
		}
	}

	/**
	 * Only the first HomeCoverView in the list receives the pager.
	 */
	public final void setKPager(KPager kPager) {
		this.pager = kPager;
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				if (children.get(i) instanceof HomeCoverView) {
					((HomeCoverView) children.get(i)).setKpager(this.pager);
					break;
				}
			}
		}
	}

	public final void updateChildStateDestory() {
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				((CoverPanelView) children.get(i)).onDestory();
			}
		}
	}

	/**
	 * A null drawable leaves backgrounds untouched; otherwise the same drawable object is set on
	 * every child.
	 */
	public final void updateChildViewBackground(Drawable drawable) {
		if (drawable == null) {
			return;
		}

		for (int i = 0; i < children.size(); i++) {
			if (DeviceUtils.getSystemVersion() > 15) {
				((CoverPanelView) children.get(i)).setBackground(drawable);
			} else {
				((CoverPanelView) children.get(i))
						.setBackgroundDrawable(drawable);
			}
		}
	}

	public final void updateClock() {
		// Child 0 is the home panel because the constructor adds it first; updateLockView and
		// updateNotReadMessage rely on this too.
		if ((children != null) && (children.size() > 0)) {
			((HomeCoverView) children.get(0)).updateClock();
		}
	}

	public final void updateLockView() {
		if ((children == null) || (children.size() <= 0))
			return;
		((HomeCoverView) this.children.get(0)).lockView();
	}

	/**
	 * 设置未读信息数量
	 */
	public final void updateNotReadMessage(int type, int count) {
		if ((children == null) || (children.size() <= 0))
			return;
		((HomeCoverView) this.children.get(0)).setNotReadMessage(type, count);
	}

}
