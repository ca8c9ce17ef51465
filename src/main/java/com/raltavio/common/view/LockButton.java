package com.raltavio.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.raltavio.common.view.viewpager.KPager;
import com.raltavio.keyguard.StyleableAttrs;
import com.raltavio.keyguard.cover.rectangular.adapter.NotReadMessageView;

/**
 * Slide-to-unlock control. An icon sits in the middle of the button; pressing it and sliding it
 * sideways by at least UNLOCK_RATIO of its travel calls the listener once the finger is lifted. A
 * shorter slide springs the icon back. The travel is the distance from the middle to either end,
 * but never less than the icon's own width.
 * <p>
 * Around the icon it draws the border, the arrows (while sliding, or always when
 * always_show_arrow is set) and the mask over the path already slid (mask_src to the right,
 * mask_src_left to the left). The unread-message and missed-call badge is a NotReadMessageView
 * that moves with the icon.
 */
public class LockButton extends FrameLayout {
	/**
	 * Part of the travel that must be slid to unlock: 0.8 of the way from the middle to an end.
	 */
	public static final float UNLOCK_RATIO = 0.8f;

	protected Drawable iconDrawable;
	protected Drawable iconHoverDrawable;
	protected Drawable maskDrawable;
	protected Drawable maskLeftDrawable;
	protected Drawable borderDrawable;
	protected Drawable leftArrowDrawable;
	protected Drawable rightArrowDrawable;
	protected boolean leftArrowShow;
	protected boolean rightArrowShow;
	protected boolean alwaysShowArrow;

	private final NotReadMessageView badge;
	private final int touchSlop;
	private LockEventListener lockEventListener;
	private KPager kpager;
	/** Badge images shown while untouched and while touched; -1 until setLockButtonOnTouch. */
	private int iconResNormal = -1;
	private int iconResTouched = -1;
	private boolean dragging;
	private float downX;
	private float offsetX;
	private ValueAnimator springBack;

	public LockButton(Context context) {
		this(context, null);
	}

	public LockButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setClipChildren(false);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.LockButton);
		iconDrawable = loadDrawable(a.getResourceId(StyleableAttrs.LockButton_icon_src, 0));
		iconHoverDrawable = loadDrawable(a.getResourceId(StyleableAttrs.LockButton_icon_src_hover, 0));
		maskDrawable = loadDrawable(a.getResourceId(StyleableAttrs.LockButton_mask_src, 0));
		maskLeftDrawable = loadDrawable(a.getResourceId(StyleableAttrs.LockButton_mask_src_left, 0));
		borderDrawable = loadDrawable(a.getResourceId(StyleableAttrs.LockButton_border_src, 0));
		leftArrowDrawable = loadDrawable(a.getResourceId(StyleableAttrs.LockButton_left_arrow_src, 0));
		rightArrowDrawable = loadDrawable(a.getResourceId(StyleableAttrs.LockButton_right_arrow_src, 0));
		leftArrowShow = a.getBoolean(StyleableAttrs.LockButton_left_arrow_show, defaultArrowShow());
		rightArrowShow = a.getBoolean(StyleableAttrs.LockButton_right_arrow_show, defaultArrowShow());
		alwaysShowArrow = a.getBoolean(StyleableAttrs.LockButton_always_show_arrow, false);
		a.recycle();

		badge = new NotReadMessageView(context);
		badge.setNotReadNotifyMessage(0, 0);
		addView(badge.getView(), new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	/**
	 * Whether the arrows show when the layout does not say.
	 */
	protected boolean defaultArrowShow() {
		return false;
	}

	protected final Drawable loadDrawable(int resId) {
		return resId == 0 ? null : getResources().getDrawable(resId);
	}

	public void setOnLockEventListener(LockEventListener listener) {
		this.lockEventListener = listener;
	}

	public void setKpager(KPager kpager) {
		this.kpager = kpager;
	}

	public void set_icon_src(int resId) {
		iconDrawable = loadDrawable(resId);
		requestLayout();
		invalidate();
	}

	/**
	 * Image of the badge part; -1 keeps the current one, 0 clears it.
	 */
	public void setImageIconResource(int resId) {
		badge.setImageIconResource(resId);
	}

	/**
	 * Badge images used from now on: normal when released, touched while pressed.
	 */
	public void setLockButtonOnTouch(int normal, int touched) {
		iconResNormal = normal;
		iconResTouched = touched;
	}

	public void set_left_arrow_show(boolean show) {
		leftArrowShow = show;
		invalidate();
	}

	public void set_right_arrow_show(boolean show) {
		rightArrowShow = show;
		invalidate();
	}

	public void set_always_show_arrow(boolean show) {
		alwaysShowArrow = show;
		invalidate();
	}

	public void setNotReadNotifyMessage(int notReadMessageCount, int notAnswerPhoneCount) {
		badge.setNotReadNotifyMessage(notReadMessageCount, notAnswerPhoneCount);
	}

	public int getNotReadMessageCount() {
		return badge.getNotReadMessage();
	}

	public int getNotAnswerPhoneCount() {
		return badge.getNotAnswerPhone();
	}

	/**
	 * Width of the icon: the icon_src drawable, or the badge when there is none.
	 */
	public int getIconSrcWidth() {
		if (iconDrawable != null && iconDrawable.getIntrinsicWidth() > 0) {
			return iconDrawable.getIntrinsicWidth();
		}
		return badge.getView().getMeasuredWidth();
	}

	private int getIconSrcHeight() {
		if (iconDrawable != null && iconDrawable.getIntrinsicHeight() > 0) {
			return iconDrawable.getIntrinsicHeight();
		}
		return badge.getView().getMeasuredHeight();
	}

	/**
	 * Distance the icon can move from the middle to either side.
	 */
	float getTravel() {
		float iconWidth = getIconSrcWidth();
		float travel = (getWidth() - iconWidth) / 2f;
		return Math.max(travel, iconWidth);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The icon drawable is not a child, so a wrap_content button is grown to fit it.
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();
		if (iconDrawable != null) {
			if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
				w = Math.max(w, iconDrawable.getIntrinsicWidth());
			}
			if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
				h = Math.max(h, iconDrawable.getIntrinsicHeight());
			}
		}
		setMeasuredDimension(w, h);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		int cx = getWidth() / 2;
		int cy = getHeight() / 2;
		int iconW = getIconSrcWidth();
		int iconH = getIconSrcHeight();
		int offset = Math.round(offsetX);
		if (borderDrawable != null) {
			drawCentered(canvas, borderDrawable, cx, cy);
		}
		// The mask covers the path from the icon's home to where it is now.
		if (offset > 0 && maskDrawable != null) {
			maskDrawable.setBounds(cx - iconW / 2, cy - iconH / 2, cx + offset + iconW / 2, cy + iconH / 2);
			maskDrawable.draw(canvas);
		} else if (offset < 0 && maskLeftDrawable != null) {
			maskLeftDrawable.setBounds(cx + offset - iconW / 2, cy - iconH / 2, cx + iconW / 2, cy + iconH / 2);
			maskLeftDrawable.draw(canvas);
		}
		if (alwaysShowArrow || dragging) {
			if (leftArrowShow && leftArrowDrawable != null) {
				int aw = leftArrowDrawable.getIntrinsicWidth();
				drawCentered(canvas, leftArrowDrawable, cx - iconW / 2 - aw / 2, cy);
			}
			if (rightArrowShow && rightArrowDrawable != null) {
				int aw = rightArrowDrawable.getIntrinsicWidth();
				drawCentered(canvas, rightArrowDrawable, cx + iconW / 2 + aw / 2, cy);
			}
		}
		Drawable icon = dragging && iconHoverDrawable != null ? iconHoverDrawable : iconDrawable;
		if (icon != null) {
			drawCentered(canvas, icon, cx + offset, cy);
		}
		super.dispatchDraw(canvas);
	}

	private static void drawCentered(Canvas canvas, Drawable d, int cx, int cy) {
		int w = Math.max(d.getIntrinsicWidth(), 0);
		int h = Math.max(d.getIntrinsicHeight(), 0);
		d.setBounds(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
		d.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN: {
			// Only a press on the icon starts a slide.
			float half = Math.max(getIconSrcWidth(), getHeight()) / 2f + touchSlop;
			if (Math.abs(event.getX() - getWidth() / 2f) > half) {
				return false;
			}
			if (springBack != null) {
				springBack.cancel();
			}
			dragging = true;
			downX = event.getX();
			setOffset(0);
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			if (kpager != null) {
				kpager.setInterceptTouchEnabled(false);
			}
			if (iconResTouched != -1) {
				badge.setImageIconResource(iconResTouched);
			}
			invalidate();
			return true;
		}
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				float travel = getTravel();
				setOffset(Math.max(-travel, Math.min(travel, event.getX() - downX)));
			}
			return dragging;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				float offset = offsetX;
				boolean unlocked = Math.abs(offset) >= getTravel() * UNLOCK_RATIO;
				touch_up();
				if (unlocked) {
					onSlideUnlock(offset > 0);
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			touch_up();
			return true;
		default:
			return dragging;
		}
	}

	/**
	 * Ends a slide without unlocking: the icon springs back to the middle and the pager may flip
	 * again.
	 */
	public void touch_up() {
		boolean wasDragging = dragging;
		dragging = false;
		if (kpager != null && wasDragging) {
			kpager.setInterceptTouchEnabled(true);
		}
		if (iconResNormal != -1 && wasDragging) {
			badge.setImageIconResource(iconResNormal);
		}
		if (offsetX != 0) {
			if (springBack != null) {
				springBack.cancel();
			}
			springBack = ValueAnimator.ofFloat(offsetX, 0f);
			springBack.setDuration(200);
			springBack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					setOffset((Float) animation.getAnimatedValue());
				}
			});
			springBack.start();
		}
		invalidate();
	}

	/**
	 * Called once a slide passed the threshold; toRight tells the direction.
	 */
	protected void onSlideUnlock(boolean toRight) {
		if (lockEventListener != null) {
			lockEventListener.onUnlock(this);
		}
	}

	void setOffset(float offset) {
		offsetX = offset;
		View badgeView = badge.getView();
		badgeView.setTranslationX(offset);
		invalidate();
	}
}
