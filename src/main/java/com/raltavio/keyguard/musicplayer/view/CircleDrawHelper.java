/*
 * Holds the paints and the arc rectangle that CircleProgressBar draws with, and setters that keep
 * the three paints in step. The setters change width, colour or style on the paints in place, so a
 * change takes effect on the next draw. The constructor leaves the rectangle empty, so autoFix
 * must be called with the view's size before the rectangle is usable.
 */
package com.raltavio.keyguard.musicplayer.view;

import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

/**
 * 绘制设置助手类
 */
final class CircleDrawHelper
{
	/**
	 * Owning view; autoFix reads its padding when the padding field is 0.
	 */
	final CircleProgressBar	progressBar;
	public RectF				arcRect;				// 圆弧所在的矩形区域
	public Paint				paint;					// 外层弧的画笔
	public Paint				fillPaint;
	public Paint				trackPaint;				// 绘制圆弧的背景图画笔
	/**
	 * Last width given to setPaintWidth and returned by getmPaintWidth; starts at 0.
	 */
	private int paintWidth;
	public boolean				fill;					// 是否填充
	public int					padding;				// 外边距（统一四个方向，如果需要分别设置请修改源码）
	public int					strokeWidth;			// 外层进度弧的宽度
	public int					color;					// 外层进度弧的颜色
	public int					startAngle;				// 起始位置角度

	public final int getmPaintWidth()
	{
		return this.paintWidth;
	}


	/**
	 * Applies one stroke width to all three paints. autoFix insets by the strokeWidth field, which
	 * this method does not change.
	 */
	public final void setPaintWidth( int width )
	{
		this.paintWidth = width;
		this.paint.setStrokeWidth( width );
		this.trackPaint.setStrokeWidth( width );
		this.fillPaint.setStrokeWidth( width );
	}


	public final void setPaintColor( int paintColor )
	{
		this.paint.setColor( paintColor );
		// The track keeps the RGB of the given colour but takes a fixed alpha of 0x66, so it shows
		// as a translucent ring behind the arc: 0xFF112233 becomes 0x66112233.
		this.trackPaint.setColor( paintColor & 0xFFFFFF | 0x66000000 );
	}
	
	public final void setFill( boolean isFill )
	{
		this.fill = isFill;
	    // Switches all three paints together, so arc, track and fill never mix filled and outlined
	    // styles.
	    if( isFill )
	    {
			this.paint.setStyle( Paint.Style.FILL );
			this.trackPaint.setStyle( Paint.Style.FILL );
			this.fillPaint.setStyle( Paint.Style.FILL );
	    }
	    else
	    {
			this.paint.setStyle( Paint.Style.STROKE );
			this.trackPaint.setStyle( Paint.Style.STROKE );
			this.fillPaint.setStyle( Paint.Style.STROKE );
	    }
	}


	/**
	 * 构造，设置默认参数（PS:坑:如果需要设置其他参数，请在初始化前或者初始化完成后设置）
	 * 
	 * @param bar
	 */
	public CircleDrawHelper( CircleProgressBar bar )
	{
		progressBar = bar;
		paintWidth = 0;
		arcRect = new RectF();
		fill = true;
		padding = 0;
		strokeWidth = 0;
		color = 0x7f303542;
		// -90 puts the start at 12 o'clock, because Canvas arc angles count clockwise from 3
		// o'clock.
		startAngle = -90;
		paint = new Paint();
		paint.setAntiAlias( true );//设置抗锯齿?
		paint.setStyle( Paint.Style.FILL );//画笔风格为实心
		paint.setStrokeCap( Paint.Cap.ROUND );//圆角效果
		paint.setStrokeWidth( strokeWidth );//宽度
		paint.setColor(color);//外层进度弧的颜色
		trackPaint = new Paint();
		trackPaint.setAntiAlias( true );//设置抗锯齿
		trackPaint.setStyle( Paint.Style.FILL );//画笔风格，实心还是空心
		trackPaint.setStrokeCap( Paint.Cap.ROUND );//圆角
		trackPaint.setStrokeWidth(strokeWidth);//宽度
		trackPaint.setColor(color);
		fillPaint = new Paint();
		fillPaint.setAntiAlias( true );//设置抗锯齿
		fillPaint.setStyle( Paint.Style.FILL );//画笔风格，实心还是空心
		fillPaint.setStrokeWidth( strokeWidth );//宽度
		fillPaint.setColor(0x7f303542);
	}

	/**
	 * 自动适应视图
	 * 
	 * @param width
	 * @param height
	 */
	public final void autoFix( int width, int height )
	{
		// A non-zero padding field overrides the view's own padding on all four sides.
		if( padding != 0 )
		{
			// Each edge moves in by half the stroke width so the stroke, which is centred on the
			// path, stays inside the view: width 200, padding 10 and strokeWidth 8 give left 14
			// and right 186. strokeWidth / 2 is integer division, so a width of 5 insets by 2.
			arcRect.set(  padding + strokeWidth / 2, padding + strokeWidth / 2, width - strokeWidth / 2
					- padding, height - strokeWidth / 2 - padding );
		}
		else
		{
			int s1 = progressBar.getPaddingLeft();
			int sr = progressBar.getPaddingRight();
			int st = progressBar.getPaddingTop();
			int sb = progressBar.getPaddingBottom();
			Log.e( "", "--autoFix()----s1:" + s1 + "----sr:" + sr + "----st:" + st + "----sb:" + sb );
			arcRect.set( s1+ strokeWidth / 2, st + strokeWidth / 2, width - sr
					- strokeWidth / 2, height - sb - strokeWidth / 2 );
		}
	}

}
