package com.raltavio.common.utils.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.raltavio.keyguard.StyleableAttrs;

/**
 * Shows a bitmap fitted into the view with a crop frame over it. The frame starts as the largest
 * centred frame of the wanted aspect that covers 4/5 of the image's shorter side. Dragging inside
 * the frame moves it; dragging near a corner resizes it, keeping the aspect. The frame never
 * leaves the image. Outside the frame the image is dimmed.
 */
public class CropImageView extends View {
	private static final float MIN_FRAME_PX = 32f;

	private Bitmap bitmap;
	private int aspectX;
	private int aspectY;
	/** Crop frame in bitmap pixels. */
	private final RectF crop = new RectF();
	private final Matrix matrix = new Matrix();
	private final Matrix inverse = new Matrix();
	private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint dimPaint = new Paint();
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final boolean showThirds;
	private final boolean showCircle;
	private final boolean showHandles;
	private final float handleRadius;

	private static final int MOVE_NONE = 0;
	private static final int MOVE_FRAME = 1;
	private static final int MOVE_CORNER = 2;
	private int moveMode = MOVE_NONE;
	/** Fixed corner while resizing, in bitmap pixels. */
	private float anchorX;
	private float anchorY;
	private float lastX;
	private float lastY;

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.CropImageView);
		int highlight = a.getColor(StyleableAttrs.CropImageView_highlightColor, 0xFF33B5E5);
		showThirds = a.getBoolean(StyleableAttrs.CropImageView_showThirds, false);
		showCircle = a.getBoolean(StyleableAttrs.CropImageView_showCircle, false);
		showHandles = a.getBoolean(StyleableAttrs.CropImageView_showHandles, true);
		a.recycle();
		float density = getResources().getDisplayMetrics().density;
		handleRadius = 12 * density;
		dimPaint.setColor(0x99000000);
		framePaint.setColor(highlight);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2 * density);
		handlePaint.setColor(highlight);
	}

	/**
	 * Shows bitmap with a new crop frame of aspect x:y (0:0 for any aspect).
	 */
	public void setImage(Bitmap bitmap, int aspectX, int aspectY) {
		this.bitmap = bitmap;
		this.aspectX = aspectX;
		this.aspectY = aspectY;
		float w = bitmap.getWidth();
		float h = bitmap.getHeight();
		float cw = Math.min(w, h) * 4 / 5;
		float ch = cw;
		if (aspectX > 0 && aspectY > 0) {
			if (aspectX > aspectY) {
				ch = cw * aspectY / aspectX;
			} else {
				cw = ch * aspectX / aspectY;
			}
		}
		crop.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
		updateMatrix();
		invalidate();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * The crop frame in bitmap pixels.
	 */
	public Rect getCropRect() {
		Rect r = new Rect();
		crop.round(r);
		if (bitmap != null) {
			r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		}
		return r;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateMatrix();
	}

	private void updateMatrix() {
		matrix.reset();
		if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
			matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
					new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
							getHeight() - getPaddingBottom()), Matrix.ScaleToFit.CENTER);
		}
		matrix.invert(inverse);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null) {
			return;
		}
		canvas.drawBitmap(bitmap, matrix, bitmapPaint);
		RectF frame = new RectF();
		matrix.mapRect(frame, crop);
		Path path = new Path();
		if (showCircle) {
			path.addOval(frame, Path.Direction.CW);
		} else {
			path.addRect(frame, Path.Direction.CW);
		}
		canvas.save();
		canvas.clipPath(path, Region.Op.DIFFERENCE);
		canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
		canvas.restore();
		canvas.drawPath(path, framePaint);
		if (showThirds) {
			float dx = frame.width() / 3;
			float dy = frame.height() / 3;
			for (int i = 1; i < 3; i++) {
				canvas.drawLine(frame.left + dx * i, frame.top, frame.left + dx * i, frame.bottom, framePaint);
				canvas.drawLine(frame.left, frame.top + dy * i, frame.right, frame.top + dy * i, framePaint);
			}
		}
		if (showHandles) {
			float r = handleRadius / 2;
			canvas.drawCircle(frame.left, frame.top, r, handlePaint);
			canvas.drawCircle(frame.right, frame.top, r, handlePaint);
			canvas.drawCircle(frame.left, frame.bottom, r, handlePaint);
			canvas.drawCircle(frame.right, frame.bottom, r, handlePaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		float[] p = { event.getX(), event.getY() };
		inverse.mapPoints(p);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN: {
			float slop = inverse.mapRadius(handleRadius);
			moveMode = MOVE_NONE;
			float[][] corners = { { crop.left, crop.top, crop.right, crop.bottom },
					{ crop.right, crop.top, crop.left, crop.bottom },
					{ crop.left, crop.bottom, crop.right, crop.top },
					{ crop.right, crop.bottom, crop.left, crop.top } };
			for (float[] c : corners) {
				if (Math.abs(p[0] - c[0]) <= slop && Math.abs(p[1] - c[1]) <= slop) {
					moveMode = MOVE_CORNER;
					anchorX = c[2];
					anchorY = c[3];
					break;
				}
			}
			if (moveMode == MOVE_NONE && crop.contains(p[0], p[1])) {
				moveMode = MOVE_FRAME;
			}
			lastX = p[0];
			lastY = p[1];
			return moveMode != MOVE_NONE;
		}
		case MotionEvent.ACTION_MOVE:
			if (moveMode == MOVE_FRAME) {
				moveFrame(p[0] - lastX, p[1] - lastY);
			} else if (moveMode == MOVE_CORNER) {
				resizeFrame(p[0], p[1]);
			}
			lastX = p[0];
			lastY = p[1];
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			moveMode = MOVE_NONE;
			return true;
		default:
			return true;
		}
	}

	private void moveFrame(float dx, float dy) {
		dx = Math.max(-crop.left, Math.min(dx, bitmap.getWidth() - crop.right));
		dy = Math.max(-crop.top, Math.min(dy, bitmap.getHeight() - crop.bottom));
		crop.offset(dx, dy);
	}

	private void resizeFrame(float x, float y) {
		float signX = x >= anchorX ? 1 : -1;
		float signY = y >= anchorY ? 1 : -1;
		// Room from the anchor to the image edge in the direction of the finger.
		float maxW = signX > 0 ? bitmap.getWidth() - anchorX : anchorX;
		float maxH = signY > 0 ? bitmap.getHeight() - anchorY : anchorY;
		float w = Math.min(Math.max(Math.abs(x - anchorX), MIN_FRAME_PX), maxW);
		float h = Math.min(Math.max(Math.abs(y - anchorY), MIN_FRAME_PX), maxH);
		if (aspectX > 0 && aspectY > 0) {
			float ratio = (float) aspectX / aspectY;
			if (w / h > ratio) {
				w = h * ratio;
			} else {
				h = w / ratio;
			}
		}
		float left = signX > 0 ? anchorX : anchorX - w;
		float top = signY > 0 ? anchorY : anchorY - h;
		crop.set(left, top, left + w, top + h);
	}
}
