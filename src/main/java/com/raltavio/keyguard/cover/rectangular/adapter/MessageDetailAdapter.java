/*
 * Shows a message thread. Each row is inflated from the layout id its entity carries, filled with
 * the text and a formatted date, and given a long-press listener that opens the row's menu. The
 * popup, phone id, offsets, cover view and contact listener are package fields read by
 * ItemLongClickListener and PopupItemClickListener, so those listeners see what the adapter holds
 * when they fire. assignment must supply a non-null list before the view asks for its count.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.rectangular.activities.entity.TextItemEntity;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class MessageDetailAdapter extends BaseAdapter {
	private LinearLayout itemLayout;
	private LinearLayout backLayout;
	private TextView messageView;
	private TextView dateView;
	private List mbList;
	private LayoutInflater mInflater;
	Context mContext;

	CoverPanelView coverView;
	private SimpleDateFormat sdf;
	PopupWindow popupWindow;

	int offsetX = 0;// x轴偏移量
	int offsetY = 100;// y轴偏移量

	/**
	 * Optional; PopupItemClickListener skips it while null.
	 */
	OpenContactBookListener contactListener = null;
	String phoneId;
	
	public MessageDetailAdapter(Context context, CoverPanelView v, String phoneId) {
		this.mContext = context;
		this.coverView = v;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The pattern appends the full weekday name in parentheses, in the default locale.
		sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm ( EEEE )");
		this.phoneId = phoneId;
	}

	public final void addListener(final LinearLayout backLayout,
			final TextItemEntity ee, int index) {
		
		// Each row's background area gets a new listener tied to its entity and position.
		View.OnLongClickListener y = new ItemLongClickListener(this, ee, index, backLayout);
		
		backLayout.setOnLongClickListener(y);
	}



	/**
	 * 给Adapter中的mbList集合赋值
	 */
	public final void assignment(List mbList) {
		this.mbList = mbList;

		if (mbList != null) {
			Logger.e("assignment----mbList size:" + mbList.size());
		}
	}

	/**
	 * 获取数量
	 */
	@Override
	public final int getCount() {
		// There is no null check, so a null list from assignment fails at the first count.
		return mbList.size();
	}

	/**
	 * 获取指定位置的项目
	 */
	@Override
	public final Object getItem(int position) {
		return mbList.get(position);
	}

	/**
	 * 获取指定位置的项目的ID
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * 构建列表中的每一个项目的UI
	 */
	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {

		Logger.e("----mbList size:" + mbList.size());

		// Rows are not recycled: each call builds a new LinearLayout, and the shared view fields
		// point at the newest row only.
		final TextItemEntity entity = (TextItemEntity) mbList.get(position);

		int itemLayoutID = entity.getLayoutID();
		itemLayout = new LinearLayout(mContext);
		// attachToRoot true places the inflated layout inside itemLayout, which is what getView
		// returns.
		mInflater.inflate(itemLayoutID, itemLayout, true);
		itemLayout.setBackgroundColor(0);
		backLayout = (LinearLayout) itemLayout.findViewById(R.id.layout_bj);
		messageView = (TextView) itemLayout
				.findViewById(R.id.messagedetail_row_text);
		messageView.setText(entity.getText());

		dateView = (TextView) itemLayout
				.findViewById(R.id.messagedetail_row_date);
		dateView.setText(sdf.format(new Date(entity.getDate())));

		addListener(backLayout, entity, position);
		return itemLayout;
	}


	public final void setOpenPhoneContactBookListener(OpenContactBookListener listener){
		this.contactListener = listener;
	}
	
	public final void showToast(Context context, String toastText) {
		CustomToast.makeText(context, toastText, Toast.LENGTH_LONG)
				.show();
	}
	
	/** 取原数组的第一个值，并在其后追加一个值 */
	static int[] appendValue(int[] values, int value){
		// Only values[0] is kept and value is appended, so the result always has length 2; e.g.
		// {call} with add gives {call, add}. An empty input makes arraycopy throw.
		int[] result = new int[2];
		System.arraycopy(values, 0, result, 0, 1);
		result[1] = value;
		return result;
	}
}
