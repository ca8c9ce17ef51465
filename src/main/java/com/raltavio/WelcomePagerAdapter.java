/*
 * Supplies the welcome ViewPager with pages that the constructor builds once from the welcome_item
 * layout. Each page gets its main image from imageIds. Where the layout defines them, it also gets
 * decorative images looked up by name with the page index as suffix. The last page hides the
 * navigation image and shows the open_use button, wired to OpenUseClickListener. Pages stay in a
 * list and are re-attached by instantiateItem instead of being recreated.
 */
package com.raltavio;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.KApp;

import java.util.ArrayList;
import java.util.List;

final class WelcomePagerAdapter extends PagerAdapter {

    /**
     * Only its length is read: it sets getCount, so it must match the length of imageIds, which is
     * indexed by the same page number.
     */
    private final String[] imageNames = {
            "drawable://2130838378",
            "drawable://2130838375",
            "drawable://2130838376",
            "drawable://2130838377"
    };

    /**
     * Main image for each page, indexed from 0 to getCount() - 1.
     */
    private final int[] imageIds = {
            R.drawable.welcome_page_first,
            R.drawable.welcome_page_1,
            R.drawable.welcome_page_2,
            R.drawable.welcome_page_4
    };

    /**
     * Raw list holding one inflated View per page, in page order.
     */
    private List pageViews;
    Activity activity;

    public WelcomePagerAdapter(Activity activity) {
        pageViews = new ArrayList<View>();
        this.activity = activity;
        // activity must be assigned first, because inflation uses it as the context and the
        // resource source.
        inflatePages();
    }


    private void inflatePages() {
        for (int i = 0; i < getCount(); i++) {

            View itemView = View.inflate(activity, R.layout.welcome_item, null);
            //让每一张资源图都不一样
            int welcome_item_left_cicle_id = activity.getResources()
                    .getIdentifier(
                            "welcome_item_left_cicle", "id",
                            KApp.packageName);
            // Ids are resolved by name against KApp.packageName, so a layout without a given id
            // yields 0 and that image is skipped. Example: page 2 gets the drawable named
            // welcome_cicle_left2.
            if (welcome_item_left_cicle_id > 0) {
                int welcome_image_res = activity.getResources().getIdentifier(
                        "welcome_cicle_left" + i, "drawable",
                        KApp.packageName);
                ((ImageView) itemView
                        .findViewById(welcome_item_left_cicle_id))
                        .setImageResource(welcome_image_res);
            }

            //right_cicle
            int welcome_item_right_cicle_id = activity.getResources()
                    .getIdentifier(
                            "welcome_item_right_cicle", "id",
                            KApp.packageName);
            if (welcome_item_right_cicle_id > 0) {
                int welcome_image_res = activity.getResources().getIdentifier(
                        "welcome_cicle_right" + i, "drawable",
                        KApp.packageName);
                ((ImageView) itemView
                        .findViewById(welcome_item_right_cicle_id))
                        .setImageResource(welcome_image_res);
            }

            //center_txt
            int welcome_center_text_id = activity.getResources()
                    .getIdentifier(
                            "welcome_center_txt", "id",
                            KApp.packageName);
            // Despite the text names, these are ImageViews filled with drawables that are looked
            // up the same way.
            if (welcome_center_text_id > 0) {
                int welcome_center_text_id_res = activity.getResources().getIdentifier(
                        "welcome_center_text" + i, "drawable",
                        KApp.packageName);
                ((ImageView) itemView
                        .findViewById(welcome_center_text_id))
                        .setImageResource(welcome_center_text_id_res);
            }


            //bottom_txt
            int welcome_bottom_txt_id = activity.getResources()
                    .getIdentifier(
                            "welcome_bottom_txt", "id",
                            KApp.packageName);
            if (welcome_bottom_txt_id > 0) {
                int welcome_bottom_txt_id_res = activity.getResources().getIdentifier(
                        "welcome_bottom_text" + i, "drawable",
                        KApp.packageName);
                ((ImageView) itemView
                        .findViewById(welcome_bottom_txt_id))
                        .setImageResource(welcome_bottom_txt_id_res);
            }

            //navg
            int welcome_navg_id = activity.getResources()
                    .getIdentifier(
                            "welcome_navigation_bar", "id",
                            KApp.packageName);
            // Stays null when the layout has no navigation bar id, hence the null checks in the
            // last-page branch.
            ImageView navgImageView = null;
            if (welcome_navg_id > 0) {
                int welcome_navg_id_res = activity.getResources().getIdentifier(
                        "welcome_navg_" + i, "drawable",
                        KApp.packageName);
                navgImageView = ((ImageView) itemView
                        .findViewById(welcome_navg_id));
                navgImageView.setImageResource(welcome_navg_id_res);
            }

            int imgResourceId = imageIds[i];
            ImageView imageView = (ImageView) itemView.findViewById(R.id.welcome_item_image);
            imageView.setImageResource(imgResourceId);
            // Hidden on every page, then shown again only for page 0.
            itemView.findViewById(R.id.welcome_item_first_image).setVisibility(View.GONE);

            if (i == 0) {
                itemView.findViewById(R.id.welcome_item_first_image).setVisibility(View.VISIBLE);
            }

            // imageNames.length is the same value getCount returns; with four entries, page 3 is
            // the last.
            if (i == imageNames.length - 1) {  //最后一页
                if (navgImageView != null) {
                    navgImageView.setVisibility(View.INVISIBLE);
                }
                itemView.findViewById(R.id.open_use).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.open_use).setOnClickListener(new OpenUseClickListener(this));
            } else {
                itemView.findViewById(R.id.open_use).setVisibility(View.GONE);
                if (navgImageView != null) {
                    navgImageView.setVisibility(View.VISIBLE);
                }
            }
            pageViews.add(itemView);
        }

    }


    @Override
    public final int getCount() {
        return imageNames.length;
    }


    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // A page's key object is its View, because instantiateItem returns the view itself.
        return view == object;
    }


    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // 页面视图被缓存复用，不在此移除
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Position indexes the prebuilt list directly; the adapter never adds or removes pages.
        View view = (View) pageViews.get(position);

        // destroyItem never detaches pages, so removing first lets the view be added again without
        // addView rejecting a view that already has a parent.
        container.removeView(view); //第一步移除自身
        container.addView(view); //第二步添加

        return view;
    }
}
