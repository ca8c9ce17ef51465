/*
 * Builds the views of a settings screen: rows inflated from item layouts with a title, an icon, a
 * click listener and sometimes a check image, plus LinearLayout containers that group them. Rows
 * are inflated without a parent, so callers add them to a container made here and can give them a
 * bottom gap with setGroupMargin. setCheckViewChecked updates a checkbox row after creation by
 * swapping its image, and it keeps no state. Spacing comes from the setting_item_margin dimension,
 * which is converted from float pixels by truncation.
 */
package com.raltavio.keyguard.settings.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

public final class SettingViewFactory {

	private Context context;
	private LayoutInflater inflater;

	/**
	 * Both are kept for the factory's lifetime: the inflater builds rows, and the context supplies
	 * containers and resources.
	 */
	public SettingViewFactory(Context context, LayoutInflater layoutInflater) {
		this.context = context;
		this.inflater = layoutInflater;
	}

	/**
	 * 初始化单选按钮
	 * 
	 * @param label
	 * @param imgId
	 * @param checked
	 * @param onClickListener
	 */
	public final LinearLayout initCheckBoxLinear(String label, int imgId, boolean checked,
			OnClickListener onClickListener) {
		// Inflating with a null parent drops the layout root's own layout parameters until the row
		// is added to a container.
		LinearLayout commonSiginCache = (LinearLayout) inflater.inflate(R.layout.setting_main_item_checkbox, null);
		commonSiginCache.setOnClickListener(onClickListener);

		ImageView img = (ImageView) commonSiginCache.findViewById(R.id.img_view_setting_icon);
		img.setImageResource(imgId);
		TextView label1 = (TextView) commonSiginCache.findViewById(R.id.tv_setting_item_title);
		label1.setText(label);

		// The checkbox layout must contain img_view_setting_check, because setCheckViewChecked
		// looks it up and would fail on null.
		setCheckViewChecked(commonSiginCache, checked);
		return commonSiginCache;
	}

	/**
	 * 设置二级菜单内容
	 * 
	 * @param label
	 * @param resId
	 * @param listener
	 */
	public final LinearLayout initChildBtn(String label, int resId, OnClickListener listener) {
		// Uses the same row layout as initItemBtn, but here the icon and the arrow stay visible.
		LinearLayout btn = (LinearLayout) inflater.inflate(R.layout.setting_main_item_btn, null);
		btn.setOnClickListener(listener);
		TextView tvItem = (TextView) btn.findViewById(R.id.tv_setting_item_title);
		tvItem.setText(label);
		ImageView img = (ImageView) btn.findViewById(R.id.img_view_setting_icon);
		img.setImageResource(resId);
		return btn;

	}

	/**
	 * 初始化单股项按钮
	 * 
	 * @param label
	 * @param onClickListener
	 */
	public final LinearLayout initItemBtn(String label, OnClickListener onClickListener) {
		LinearLayout commonSiginCache = (LinearLayout) inflater.inflate(R.layout.setting_main_item_btn, null);
		commonSiginCache.setOnClickListener(onClickListener);

		TextView label1 = (TextView) commonSiginCache.findViewById(R.id.tv_setting_item_title);
		label1.setText(label);

		// Hiding the icon and the arrow leaves a text-only row that still responds to clicks.
		View img = commonSiginCache.findViewById(R.id.img_view_setting_icon);
		img.setVisibility(View.GONE);
		View arrow = commonSiginCache.findViewById(R.id.img_view_setting_arrow);
		arrow.setVisibility(View.GONE);
		return commonSiginCache;
	}

	/**
	 * 初始化Setting设置模块的父容器，LinearLayout
	 */
	public final LinearLayout initParentContainer() {
		LinearLayout linearLayout = new LinearLayout(context);
		LayoutParams parentLinearParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The float is truncated: a 15.75px dimension gives 15px of left and right padding.
		int spacing = (int) (context.getResources().getDimension(R.dimen.setting_item_margin));
		linearLayout.setPadding(spacing, 0, spacing, 0);
		linearLayout.setLayoutParams(parentLinearParams);
		linearLayout.setBackgroundColor(context.getResources().getColor(R.color.setting_main_bg));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		return linearLayout;
	}

	/**
	 * 初始化Setting设置模块的父容器2，LinearLayout
	 */
	public final LinearLayout initParentContainer2() {
		LinearLayout linearLayout = new LinearLayout(context);
		LayoutParams parentLinearParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Unlike initParentContainer, the spacing here is a top margin instead of horizontal
		// padding, so it lies outside the background colour.
		parentLinearParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.setting_item_margin), 0, 0);
		linearLayout.setLayoutParams(parentLinearParams);
		linearLayout.setBackgroundColor(context.getResources().getColor(R.color.setting_main_bg));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		return linearLayout;
	}

	/**
	 * 从布局加载父容器，LinearLayout
	 */
	public final LinearLayout initParentView() {
		LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.common_parent_container_linear, null);
		return linearLayout;
	}

	/**
	 * 初始化 一个长方形的容器
	 * 
	 * @param context
	 */
	public final LinearLayout initRectContainer(Context context) {
		// Uses the context passed in, not the one given to the factory.
		LinearLayout linearLayout = new LinearLayout(context);
		LayoutParams rectLinearParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		int spacing = (int) context.getResources().getDimension(R.dimen.setting_item_margin);
		rectLinearParams.setMargins(0, 0, 0, spacing);

		linearLayout.setLayoutParams(rectLinearParams);
		// Padding is applied on the left and bottom only, using the same value as the bottom
		// margin outside the white background.
		linearLayout.setPadding(spacing, 0, 0, spacing);
		linearLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		return linearLayout;
	}

	/**
	 * 初始化圆角父容器
	 * 
	 * @param context
	 */
	public final LinearLayout initRoundContainer(Context context) {
		LinearLayout linearLayout = new LinearLayout(context);
		LayoutParams parentLinearParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		int spacing = (int) context.getResources().getDimension(R.dimen.setting_item_margin);
		// Equal margins on all four sides keep the shaped background inset from its parent.
		parentLinearParams.setMargins(spacing, spacing, spacing, spacing);
		linearLayout.setLayoutParams(parentLinearParams);
		linearLayout.setBackgroundResource(R.drawable.setting_base_container_shape);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		return linearLayout;
	}

	/**
	 * 初始化窗型管理选项
	 * 
	 * @param label
	 * @param imgId
	 * @param checked
	 * @param onClickListener
	 */
	public final LinearLayout initWindtypeLinear(String label, int imgId, boolean checked,
                                                 OnClickListener onClickListener) {
		// Differs from initCheckBoxLinear only in the layout it inflates, which must also contain
		// img_view_setting_check.
		LinearLayout commonSiginCache = (LinearLayout) inflater.inflate(R.layout.compose_main_item_checkbox, null);
		commonSiginCache.setOnClickListener(onClickListener);

		ImageView img = (ImageView) commonSiginCache.findViewById(R.id.img_view_setting_icon);
		img.setImageResource(imgId);
		TextView label1 = (TextView) commonSiginCache.findViewById(R.id.tv_setting_item_title);
		label1.setText(label);
		setCheckViewChecked(commonSiginCache, checked);
		return commonSiginCache;
	}

	public final void setCheckViewChecked(View view, boolean checked) {
		// Only the image changes. The row keeps no checked state, so callers must track it and
		// call this again on each toggle.
		ImageView item_check_box = (ImageView) view.findViewById(R.id.img_view_setting_check);
		if (checked) {
			item_check_box.setImageResource(R.drawable.setting_checkbox_state_on);
		} else {
			item_check_box.setImageResource(R.drawable.setting_checkbox_state_off);
		}
	}

	/**
	 * 设置view的LayoutParams 每组view 底部有边距
	 * 
	 * @param view
	 */
	public final void setGroupMargin(View view) {
		// Replaces any existing layout parameters with full width, wrapped height and a bottom
		// margin, so the view's parent should be a LinearLayout.
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		int spacing = (int) context.getResources().getDimension(R.dimen.setting_item_margin);
		layoutParams.setMargins(0, 0, 0, spacing);
		view.setLayoutParams(layoutParams);
	}

}
