/*
 * When the main pager settles on any page other than index 2 of the adapter's cycle and the
 * flashlight reports on, turn_flashlight is called and the icon is refreshed.
 */
package com.raltavio.keyguard.cover.yuanhan.pages;

import android.support.v4.view.ViewPager;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.helpers.FlashlightController;
import com.raltavio.keyguard.cover.yuanhan.view.FlashlightView;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final MainPage mainPage;

	PageChangeListener(MainPage mainpage) {
		mainPage = mainpage;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {
		// With 4 pages, position 400002 gives 2 and nothing happens, while 400001 gives 1 and the
		// check runs.
		if (position % mainPage.pagerAdapter.getPageCount() != 2) {
			if (FlashlightController.get_flash_light_state()) {
				try {
					FlashlightController.turn_flashlight(mainPage
							.getContext());
				} catch (Exception e) {
					// A failure is only printed; the icon follows the light's state.
					e.printStackTrace();
				}
				// Needs a FlashlightView to have been built, since getBgImgView is static.
				FlashlightView.getBgImgView().setBackgroundResource(
						FlashlightController.get_flash_light_state() ? R.drawable.yuanhan_flashlight_on
								: R.drawable.yuanhan_flashlight_off);
			}
		}

	}
}
