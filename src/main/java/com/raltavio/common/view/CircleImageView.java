package com.raltavio.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.raltavio.keyguard.StyleableAttrs;

/**
 * ImageView that shows its image cut to the largest centred circle, scaled to fill it, with an
 * optional ring of circle_border_width in circle_border_color around it.
 */
public class CircleImageView extends ImageView {
	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();
	private int borderWidth = 0;
	private int borderColor = Color.WHITE;

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.CircleImageView);
		borderWidth = a.getDimensionPixelSize(StyleableAttrs.CircleImageView_circle_border_width, 0);
		borderColor = a.getColor(StyleableAttrs.CircleImageView_circle_border_color, Color.WHITE);
		a.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	public void setBorderWidth(int width) {
		if (borderWidth != width) {
			borderWidth = width;
			invalidate();
		}
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	public void setBorderColor(int color) {
		if (borderColor != color) {
			borderColor = color;
			invalidate();
		}
	}

	public int getBorderColor() {
		return borderColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = getBitmap(getDrawable());
		int contentW = getWidth() - getPaddingLeft() - getPaddingRight();
		int contentH = getHeight() - getPaddingTop() - getPaddingBottom();
		if (bitmap == null || contentW <= 0 || contentH <= 0) {
			return;
		}
		float cx = getPaddingLeft() + contentW / 2f;
		float cy = getPaddingTop() + contentH / 2f;
		float outer = Math.min(contentW, contentH) / 2f;
		float radius = outer - borderWidth;
		if (radius > 0) {
			// Centre-crop the bitmap into the circle's square.
			BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			float size = radius * 2;
			float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
			shaderMatrix.reset();
			shaderMatrix.setScale(scale, scale);
			shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
			shader.setLocalMatrix(shaderMatrix);
			bitmapPaint.setShader(shader);
			canvas.drawCircle(cx, cy, radius, bitmapPaint);
		}
		if (borderWidth > 0) {
			borderPaint.setColor(borderColor);
			borderPaint.setStrokeWidth(borderWidth);
			canvas.drawCircle(cx, cy, outer - borderWidth / 2f, borderPaint);
		}
	}

	private static Bitmap getBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 2;
		int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 2;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
