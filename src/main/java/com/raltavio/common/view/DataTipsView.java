package com.raltavio.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

public class DataTipsView extends RelativeLayout {
	private Context context;
	
	private View tipView;
	
	private ImageView ivTipPic;
	private TextView tvTips;
	private TextView tvAdvice;
	private Button btnOption;
	
	public DataTipsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		tipView = LayoutInflater.from(this.context).inflate(R.layout.common_nodata_tips_view, null);		
		tipView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		addView(tipView);
		setFocusable(true);
		
		ivTipPic = (ImageView)tipView.findViewById(R.id.iv_nodata_pic_tip);
		tvTips = (TextView) tipView.findViewById(R.id.tv_nodata_tip);
		tvAdvice = (TextView) tipView.findViewById(R.id.tv_nodata_advice);
		btnOption = (Button) tipView.findViewById(R.id.btn_nodata_tip_option);
		// swallow touches so they do not reach views underneath
		tipView.setOnTouchListener(new  OnTouchListener() {				
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return true;
			}
		});			
		
	}
	
	public void setTipPic(int picId,boolean isVisible)
	{
		if(isVisible)
		{
			ivTipPic.setVisibility(View.VISIBLE);
			ivTipPic.setImageResource(picId);
		}
		else
		{
			ivTipPic.setVisibility(View.GONE);
		}
		
	}
	
	public void setTips(int tip)
	{
		tvTips.setVisibility(View.VISIBLE);
		tvTips.setText(context.getResources().getString(tip));
	}
	
	public void setTips(String tip)
	{
		tvTips.setVisibility(View.VISIBLE);
		tvTips.setText(tip);
	}
	
	public void setTipAdivice(int retId,boolean isVisible)
	{
		if(isVisible)
		{
			tvAdvice.setVisibility(View.VISIBLE);
			tvAdvice.setText(context.getResources().getString(retId));
		}else
		{
			tvAdvice.setVisibility(View.GONE);
		}
	}
	
	
	public void setTipOption(android.view.View.OnClickListener onClickListener)
	{
		btnOption.setOnClickListener(onClickListener);
	}
	
	public void setTipBtnTxt(int retId)
	{
		btnOption.setVisibility(View.VISIBLE);
		btnOption.setText(context.getResources().getString(retId));
	}
	
	public void setTouchListener(OnTouchListener listener)
	{
		tipView.setOnTouchListener(listener);
	}

}
