/*
 * Page that shows a ViewPager with one image per entry in imageResIds. Each time the page becomes
 * visible it creates a new view cache and sets the adapter again, so items are inflated anew.
 * Clicking an item moves to the next item.
 */
package com.raltavio.keyguard.cover.page.rect;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.page.CoverPage;

import java.util.HashMap;
import java.util.Map;

public class RectMainPage extends CoverPage {

    /**
     * The length of this array sets the adapter's item count and the wrap point for clicks.
     */
    int[] imageResIds = {
            R.drawable.rect_main, R.drawable.rect_function,
            R.drawable.rect_shot, R.drawable.rect_music,
            R.drawable.rect_quick_dail, R.drawable.rect_incoming,
            R.drawable.rect_calling};

    /**
     * Maps a position (boxed Integer) to its inflated item view. It is null until the page first
     * becomes visible, and instantiateItem needs it by then.
     */
    Map viewCache = null;

    ViewPager viewPager = null;

    public RectMainPage() {
        super(R.layout.rect_page_main);
    }

    /**
     * Created during construction, after super() and before the constructor body runs.
     */
    private PagerAdapter pagerAdapter = new RectPagerAdapter(this);

    /**
     * Inflates one item and gives its icon a click listener bound to this position. position must
     * be a valid index into imageResIds.
     */
    public View newView(int position) {
        View view = null;
        view = View.inflate(getContext(), R.layout.rect_page_main_item, null);
        ImageView icon = (ImageView) view.findViewById(R.id.img_view_rect_item);
        icon.setImageResource(imageResIds[position]);

        icon.setOnClickListener(new RectItemClickListener(this, position));
        return view;
    }

    @Override
    public void onVisibilityChanged(boolean isVisibility) {
        if (isVisibility) {
            viewCache = new HashMap();
            viewPager = (ViewPager) findViewById(R.id.viewpager_rect_main);
            viewPager.setAdapter(pagerAdapter);

            viewPager.setOnPageChangeListener(new RectPageChangeListener(this));
        }
    }
}
