package com.raltavio.keyguard.settings.activities.swipeback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.raltavio.keyguard.StyleableAttrs;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout that wraps an activity's content and lets a drag from the left edge slide it to the
 * right. Released past SCROLL_THRESHOLD of the width (or flung to the right) the content slides
 * out and the activity finishes; otherwise it slides back. A drag starts only on an edge enabled
 * with setEdgeTrackingEnabled, within edge_size of it. A shadow is drawn left of the content while
 * it moves.
 */
public class SwipeBackLayout extends FrameLayout {
	public static final int EDGE_LEFT = 1;
	public static final int EDGE_RIGHT = 2;
	public static final int EDGE_BOTTOM = 8;
	public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

	public static final int STATE_IDLE = 0;
	public static final int STATE_DRAGGING = 1;
	public static final int STATE_SETTLING = 2;

	/** Part of the width past which a release closes the activity. */
	public static final float SCROLL_THRESHOLD = 0.3f;
	private static final int DEFAULT_EDGE_SIZE_DP = 20;
	private static final int MIN_FLING_VELOCITY_DP = 400;
	private static final int SHADOW_WIDTH_DP = 12;

	private Activity activity;
	private View contentView;
	private int edgeFlags = EDGE_LEFT;
	private int edgeSize;
	private boolean enabled = true;
	private final int touchSlop;
	private final float minFlingVelocity;
	private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
	private Drawable shadowLeft;
	private final Paint shadowPaint = new Paint();
	private final int shadowWidth;

	private boolean edgeTouched;
	private boolean dragging;
	private boolean overThreshold;
	private float downX;
	private float downY;
	private float scrollPercent;
	private int state = STATE_IDLE;
	private VelocityTracker velocityTracker;
	private ValueAnimator settleAnimator;

	public SwipeBackLayout(Context context) {
		this(context, null);
	}

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		float density = getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		minFlingVelocity = MIN_FLING_VELOCITY_DP * density;
		shadowWidth = (int) (SHADOW_WIDTH_DP * density);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.SwipeBackLayout);
		edgeSize = a.getDimensionPixelSize(StyleableAttrs.SwipeBackLayout_edge_size,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_EDGE_SIZE_DP,
						getResources().getDisplayMetrics()));
		edgeFlags = a.getInt(StyleableAttrs.SwipeBackLayout_edge_flag, EDGE_LEFT);
		if (a.hasValue(StyleableAttrs.SwipeBackLayout_shadow_left)) {
			shadowLeft = a.getDrawable(StyleableAttrs.SwipeBackLayout_shadow_left);
		}
		a.recycle();
	}

	/**
	 * Edges (EDGE_* flags) from which a drag may start. Only the left edge slides the content.
	 */
	public void setEdgeTrackingEnabled(int edgeFlags) {
		this.edgeFlags = edgeFlags;
	}

	public void setEnableGesture(boolean enable) {
		this.enabled = enable;
	}

	public void addSwipeListener(SwipeListener listener) {
		listeners.add(listener);
	}

	void setContentView(View view) {
		this.contentView = view;
	}

	/**
	 * Moves the activity's decor content into this layout and puts this layout in its place.
	 */
	public void attachToActivity(Activity activity) {
		this.activity = activity;
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View decorChild = decor.getChildAt(0);
		if (decorChild == null || decorChild == this) {
			return;
		}
		Drawable background = decorChild.getBackground();
		if (background == null) {
			// The window background is behind the decor; the moving content needs its own.
			TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
			int backgroundRes = a.getResourceId(0, 0);
			a.recycle();
			if (backgroundRes != 0) {
				decorChild.setBackgroundResource(backgroundRes);
			}
		}
		decor.removeView(decorChild);
		addView(decorChild, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(decorChild);
		decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Slides the content out and finishes the activity.
	 */
	public void scrollToFinishActivity() {
		settleTo(getWidth(), true);
	}

	private boolean canStart() {
		return enabled && contentView != null && (edgeFlags & EDGE_LEFT) != 0 && state != STATE_SETTLING;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!canStart()) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			edgeTouched = false;
			dragging = false;
			if (ev.getX() <= edgeSize) {
				edgeTouched = true;
				downX = ev.getX();
				downY = ev.getY();
				trackVelocity(ev, true);
				for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) {
					l.onEdgeTouch(EDGE_LEFT);
				}
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			if (edgeTouched) {
				trackVelocity(ev, false);
				float dx = ev.getX() - downX;
				float dy = ev.getY() - downY;
				if (dx > touchSlop && dx > Math.abs(dy)) {
					startDrag(ev.getX());
					return true;
				}
			}
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			edgeTouched = false;
			return false;
		default:
			return dragging;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView == null || !enabled) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Reached when no child took the touch; an edge touch is then followed here.
			return edgeTouched && canStart();
		case MotionEvent.ACTION_MOVE:
			if (!edgeTouched) {
				return false;
			}
			trackVelocity(ev, false);
			if (!dragging) {
				float dx = ev.getX() - downX;
				if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
					startDrag(ev.getX());
				} else {
					return true;
				}
			}
			moveContent(ev.getX() - downX);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				trackVelocity(ev, false);
				float velocity = 0f;
				if (velocityTracker != null) {
					velocityTracker.computeCurrentVelocity(1000);
					velocity = velocityTracker.getXVelocity();
				}
				boolean close = ev.getActionMasked() == MotionEvent.ACTION_UP
						&& (scrollPercent > SCROLL_THRESHOLD || velocity > minFlingVelocity);
				dragging = false;
				settleTo(close ? getWidth() : 0, close);
			}
			edgeTouched = false;
			releaseVelocity();
			return true;
		default:
			return dragging;
		}
	}

	private void startDrag(float x) {
		dragging = true;
		overThreshold = false;
		// The drag is measured from where it started, so the content does not jump by the slop.
		downX = x;
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		setState(STATE_DRAGGING);
	}

	private void moveContent(float left) {
		left = Math.max(0f, Math.min(left, getWidth()));
		contentView.setTranslationX(left);
		scrollPercent = getWidth() > 0 ? left / getWidth() : 0f;
		if (scrollPercent > SCROLL_THRESHOLD && !overThreshold) {
			overThreshold = true;
			for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) {
				l.onScrollOverThreshold();
			}
		} else if (scrollPercent <= SCROLL_THRESHOLD) {
			overThreshold = false;
		}
		notifyScroll();
		invalidate();
	}

	private void settleTo(final int left, final boolean finish) {
		if (contentView == null) {
			if (finish && activity != null) {
				activity.finish();
			}
			return;
		}
		if (settleAnimator != null) {
			settleAnimator.cancel();
		}
		setState(STATE_SETTLING);
		settleAnimator = ValueAnimator.ofFloat(contentView.getTranslationX(), left);
		settleAnimator.setDuration(200);
		settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				moveContent((Float) animation.getAnimatedValue());
			}
		});
		settleAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				settleAnimator = null;
				setState(STATE_IDLE);
				if (finish && activity != null && !activity.isFinishing()) {
					activity.finish();
					activity.overridePendingTransition(0, 0);
				}
			}
		});
		settleAnimator.start();
	}

	private void setState(int newState) {
		if (state != newState) {
			state = newState;
			notifyScroll();
		}
	}

	private void notifyScroll() {
		for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) {
			l.onScrollStateChange(state, scrollPercent);
		}
	}

	private void trackVelocity(MotionEvent ev, boolean reset) {
		if (reset) {
			releaseVelocity();
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
	}

	private void releaseVelocity() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean result = super.drawChild(canvas, child, drawingTime);
		if (child == contentView && child.getTranslationX() > 0) {
			int right = (int) (child.getLeft() + child.getTranslationX());
			if (shadowLeft != null) {
				shadowLeft.setBounds(right - shadowLeft.getIntrinsicWidth(), child.getTop(), right, child.getBottom());
				shadowLeft.setAlpha((int) (255 * (1f - scrollPercent)));
				shadowLeft.draw(canvas);
			} else {
				int alpha = (int) (0x66 * (1f - scrollPercent));
				shadowPaint.setShader(new LinearGradient(right - shadowWidth, 0, right, 0,
						0x00000000, alpha << 24, Shader.TileMode.CLAMP));
				canvas.drawRect(right - shadowWidth, child.getTop(), right, child.getBottom(), shadowPaint);
			}
		}
		return result;
	}
}
