/*
 * A cover panel that lists preset reply messages. Tapping one returns its text as a Bundle result
 * under "message" and closes the panel. The constructor inflates the layout, wires the list to its
 * adapter, then sets up the header: the left button cancels and the right button opens
 * RectangularPagerView. The lifecycle overrides only log.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.rectangular.adapter.MessageListAdapter;

public class QuickReplyView extends CoverPanelView implements AdapterView.OnItemClickListener {
	/**
	 * The tag comes from the runtime class, so subclasses log under their own name.
	 */
	private String tag = getClass().getSimpleName();

	private ListView listView;

	private MessageListAdapter adapter;

	public QuickReplyView(Context context) {
		super(context);
		// 设置内容布局
		setContent(R.layout.answerphone_send_message);
		// The lookup only works after setContent has inflated the layout that contains the list.
		listView = (ListView) findViewById(R.id.answerphone_send_message_listview);
		adapter = new MessageListAdapter(getContext());
		listView.setOnItemClickListener(this);
		// A color of 0 is fully transparent, so tapped rows show no selector highlight.
		listView.setSelector(new ColorDrawable(0));
		listView.setAdapter(adapter);
		// 初始化标题栏
		initHeader();
	}

	/**
	 * 初始化标题栏
	 */
	@Override
	protected void initHeader() {
		// 调用父类
		super.initHeader();
		// 左侧按钮
		setLeftButton(new CancelClickListener(this));
		// 右侧按钮
		setRightButton(new StartViewClickListener(this));
		// 标题
		setTitle(R.string.answerphone_send_message);
	}

	/**
	 * 恢复
	 */
	@Override
	public void onRestart() {
		// Logging only; the panel keeps no state to restore.
		Log.i(tag, "onRestart");
	}

	/**
	 * 创建
	 */
	@Override
	public void onCreate(Context context) {
		// Logging only; the real setup happens in the constructor.
		Log.i(tag, "onCreate");
	}

	/**
	 * 暂停
	 */
	@Override
	public void onPause() {
		Log.i(tag, "onPause");
	}

	/**
	 * 销毁
	 */
	@Override
	public void onDestory() {
		Log.i(tag, "onDestory");
	}

	/**
	 * 条目的点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 获得指定条目的内容
		String message = adapter.getContent(position);
		// The result is set before finish() so it is already in place when the panel closes.
		Bundle bundle = new Bundle();
		bundle.putString("message", message);
		setResult(bundle);
		finish();
	}

}
