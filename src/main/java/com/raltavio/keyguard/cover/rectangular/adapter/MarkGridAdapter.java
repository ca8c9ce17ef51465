/*
 * Feeds a grid of six fixed mark labels, each a string resource shown in a
 * strange_phonenumber_markview_grid_item cell.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

public final class MarkGridAdapter extends BaseAdapter
{
  private int[] labelResIds =
                               { R.string.answerphone_finish_mark_griditem_addto_contact,
      R.string.answerphone_finish_mark_griditem_house,
      R.string.answerphone_finish_mark_griditem_ad,
      R.string.answerphone_finish_mark_griditem_money,
      R.string.answerphone_finish_mark_griditem_insurance,
      R.string.answerphone_finish_mark_griditem_swindle };
  
  private int[] indices =
                            { 0, 1, 2, 3, 4, 5 };
  private Context context;

  public MarkGridAdapter(Context context) {
    this.context = context;
  }

  @Override
  public final int getCount()
  {
    return labelResIds.length;
  }

  @Override
  public final Object getItem(int position)
  {
    // Returns the string resource id boxed as an Integer, not the text.
    return labelResIds[position];
  }

  @Override
  public final long getItemId(int position)
  {
    // All items share id 0, so callers must tell items apart by position, not by id.
    return 0;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null) {
      convertView = LinearLayout.inflate(context, R.layout.strange_phonenumber_markview_grid_item, null);
    }
    // Text and tag are set on every call, since a recycled cell may still hold another position's
    // label.
    TextView textView = (TextView)convertView.findViewById(R.id.markview_text);
    String resId = context.getResources().getString(labelResIds[position]);
    textView.setText(resId);
    // The tag is the position boxed as an Integer, so the position can be read back from the cell
    // view itself.
    convertView.setTag(Integer.valueOf(position));
    return convertView;
  }
}
