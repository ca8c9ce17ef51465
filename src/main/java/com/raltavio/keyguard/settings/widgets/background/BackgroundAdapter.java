/*
 * Feeds a list of background entries to an AdapterView, one row per entry, each showing a count
 * and a remotely loaded picture. setData replaces the list and triggers a redraw. getView reuses
 * rows through a ViewHolder kept in the view tag, and hands each image load to an xUtils
 * BitmapUtils. The BitmapLoadCallback for that load reaches back into this adapter's bitmapUtils
 * field to clear a failed URL from the cache.
 */
package com.raltavio.keyguard.settings.widgets.background;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.api.ApiUrls;
import com.raltavio.keyguard.settings.activities.entity.BackgroudItem;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public final class BackgroundAdapter extends BaseAdapter {
    
    private  List                items;
    private Context              context;
    /**
     * Package-private so that BitmapLoadCallback can clear cache entries through the same instance
     * that loaded them.
     */
    BitmapUtils bitmapUtils;
    
    public BackgroundAdapter(Context context) {
        this.context = context;
        bitmapUtils=new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        // A null list, as before the first setData, reports zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.backgroud_pic_item, null);
            holder.countView = (TextView) convertView
                    .findViewById(R.id.tv_bg_downlaod_counts);
            holder.settingLayout = (LinearLayout) convertView
                    .findViewById(R.id.linear_setting_bg_collect);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.imgview_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset on every bind, for freshly inflated and reused rows alike.
        holder.settingLayout.setVisibility(View.VISIBLE);

        if (items != null && items.size() > 0) {
        	// Elements are cast to BackgroudItem, so the list passed to setData must hold only
        	// that type.
        	holder.countView.setText( ""+ ((BackgroudItem) items.get(position)).getD());
            String imageUrl = ApiUrls.getBgImg(
                    ((BackgroudItem) items.get(position)).getN(), true);
            bitmapUtils.display(holder.imageView, imageUrl,new BitmapLoadCallback(this , imageUrl));
        }
        return convertView;
    }
    public void setData(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
