package com.raltavio.keyguard.cover.rectangular.view.gridview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.raltavio.keyguard.StyleableAttrs;

/**
 * Pull-to-refresh wrapper around a list or grid. A header sits above the list and a footer below
 * it, both HEADER_HEIGHT_DP tall and hidden by negative padding; pulling scrolls this layout to
 * uncover them. The finger moves FRICTION times the distance the layout scrolls.
 * <p>
 * Pulling down while the list shows its first item (Mode.PULL_FROM_START or BOTH), or up while it
 * shows its last item (Mode.PULL_FROM_END or BOTH), and releasing after the whole header (or
 * footer) is uncovered starts a refresh: the header stays in view and the listener's
 * onPullDownToRefresh (or onPullUpToRefresh) is called. A shorter pull springs back.
 * onRefreshComplete hides the header again. An empty list counts as being at both ends.
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {
	public static final int HEADER_HEIGHT_DP = 60;
	public static final float FRICTION = 2.0f;

	public enum Mode {
		DISABLED(0x0), PULL_FROM_START(0x1), PULL_FROM_END(0x2), BOTH(0x3);

		final int intValue;

		Mode(int intValue) {
			this.intValue = intValue;
		}

		static Mode mapIntToValue(int value) {
			for (Mode mode : values()) {
				if (mode.intValue == value) {
					return mode;
				}
			}
			return PULL_FROM_START;
		}

		public boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		public boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	/** States of a pull. */
	public static final int STATE_RESET = 0;
	public static final int STATE_PULL_TO_REFRESH = 1;
	public static final int STATE_RELEASE_TO_REFRESH = 2;
	public static final int STATE_REFRESHING = 3;

	protected final T refreshableView;
	protected final LoadingLayout headerLayout;
	protected final LoadingLayout footerLayout;
	protected final int headerHeight;
	private final int touchSlop;
	private Mode mode = Mode.PULL_FROM_START;
	private PullToRefreshListener onRefreshListener;
	private boolean scrollingWhileRefreshingEnabled;
	private int state = STATE_RESET;
	/** True while the pull (or refresh) is at the start (header), false at the end (footer). */
	private boolean pullFromStart = true;
	private boolean beingDragged;
	private float initialY;
	private float lastY;
	private float lastX;
	private ValueAnimator scrollAnimator;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEADER_HEIGHT_DP,
				getResources().getDisplayMetrics());

		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.PullToRefresh);
		if (a.hasValue(StyleableAttrs.PullToRefresh_ptrMode)) {
			mode = Mode.mapIntToValue(a.getInteger(StyleableAttrs.PullToRefresh_ptrMode, 0));
		}
		int textColor = a.getColor(StyleableAttrs.PullToRefresh_ptrHeaderTextColor, Color.GRAY);
		int subTextColor = a.getColor(StyleableAttrs.PullToRefresh_ptrHeaderSubTextColor, Color.GRAY);
		scrollingWhileRefreshingEnabled = a.getBoolean(
				StyleableAttrs.PullToRefresh_ptrScrollingWhileRefreshingEnabled, false);

		headerLayout = new LoadingLayout(context, true, textColor, subTextColor);
		footerLayout = new LoadingLayout(context, false, textColor, subTextColor);
		if (a.hasValue(StyleableAttrs.PullToRefresh_ptrHeaderBackground)) {
			headerLayout.setBackgroundDrawable(a.getDrawable(StyleableAttrs.PullToRefresh_ptrHeaderBackground));
			footerLayout.setBackgroundDrawable(a.getDrawable(StyleableAttrs.PullToRefresh_ptrHeaderBackground));
		}

		refreshableView = createRefreshableView(context, attrs);
		refreshableView.setId(android.R.id.list);
		if (a.hasValue(StyleableAttrs.PullToRefresh_ptrRefreshableViewBackground)) {
			refreshableView.setBackgroundDrawable(a.getDrawable(StyleableAttrs.PullToRefresh_ptrRefreshableViewBackground));
		} else if (a.hasValue(StyleableAttrs.PullToRefresh_ptrAdapterViewBackground)) {
			refreshableView.setBackgroundDrawable(a.getDrawable(StyleableAttrs.PullToRefresh_ptrAdapterViewBackground));
		}
		a.recycle();

		super.addView(headerLayout, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
		super.addView(refreshableView, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		super.addView(footerLayout, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
		setPadding(0, -headerHeight, 0, -headerHeight);
	}

	/**
	 * Builds the list or grid; attrs are this view's own attributes.
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setAdapter(ListAdapter adapter) {
		((AdapterView<ListAdapter>) refreshableView).setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		refreshableView.setOnItemClickListener(listener);
	}

	public final void setMode(Mode mode) {
		this.mode = mode == null ? Mode.DISABLED : mode;
	}

	public final Mode getMode() {
		return mode;
	}

	public final void setOnRefreshListener(PullToRefreshListener listener) {
		this.onRefreshListener = listener;
	}

	public final boolean isRefreshing() {
		return state == STATE_REFRESHING;
	}

	public final int getState() {
		return state;
	}

	/**
	 * True when the current (or last) pull was at the start.
	 */
	protected final boolean isPullFromStart() {
		return pullFromStart;
	}

	/**
	 * Ends a refresh: the header or footer slides away and the view is ready for the next pull.
	 */
	public void onRefreshComplete() {
		if (state != STATE_RESET) {
			setState(STATE_RESET);
			smoothScrollTo(0);
		}
	}

	/**
	 * Called when a released pull starts a refresh. Calls the PullToRefreshListener.
	 */
	protected void onRefreshStarted(boolean fromStart) {
		if (onRefreshListener != null) {
			if (fromStart) {
				onRefreshListener.onPullDownToRefresh(this);
			} else {
				onRefreshListener.onPullUpToRefresh(this);
			}
		}
	}

	protected boolean isReadyForPullStart() {
		ListAdapter adapter = refreshableView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		if (refreshableView.getFirstVisiblePosition() > 0) {
			return false;
		}
		View first = refreshableView.getChildAt(0);
		return first == null || first.getTop() >= refreshableView.getPaddingTop();
	}

	protected boolean isReadyForPullEnd() {
		ListAdapter adapter = refreshableView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		int count = refreshableView.getCount();
		if (refreshableView.getChildCount() == 0) {
			return true;
		}
		if (refreshableView.getLastVisiblePosition() < count - 1) {
			return false;
		}
		View last = refreshableView.getChildAt(refreshableView.getChildCount() - 1);
		return last == null
				|| last.getBottom() <= refreshableView.getHeight() - refreshableView.getPaddingBottom();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mode == Mode.DISABLED) {
			return false;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			beingDragged = false;
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN && beingDragged) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			initialY = lastY = event.getY();
			lastX = event.getX();
			beingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE: {
			if (isRefreshing() && scrollingWhileRefreshingEnabled) {
				return false;
			}
			if (isRefreshing()) {
				// Without scrolling while refreshing, the list holds still until complete.
				return true;
			}
			float y = event.getY();
			float dy = y - lastY;
			float dx = event.getX() - lastX;
			if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
				if (mode.permitsPullFromStart() && dy >= 1f && isReadyForPullStart()) {
					lastY = y;
					beingDragged = true;
					pullFromStart = true;
				} else if (mode.permitsPullFromEnd() && dy <= -1f && isReadyForPullEnd()) {
					lastY = y;
					beingDragged = true;
					pullFromStart = false;
				}
			}
			break;
		}
		default:
			break;
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mode == Mode.DISABLED) {
			return false;
		}
		if (isRefreshing() && scrollingWhileRefreshingEnabled) {
			return true;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Reached when no child took the touch (for example an empty list).
			if (isReadyForPullStart() || isReadyForPullEnd()) {
				initialY = lastY = event.getY();
				lastX = event.getX();
				return true;
			}
			return false;
		case MotionEvent.ACTION_MOVE: {
			if (isRefreshing()) {
				return true;
			}
			if (!beingDragged) {
				float dy = event.getY() - initialY;
				if (Math.abs(dy) > touchSlop) {
					if (mode.permitsPullFromStart() && dy > 0 && isReadyForPullStart()) {
						beingDragged = true;
						pullFromStart = true;
					} else if (mode.permitsPullFromEnd() && dy < 0 && isReadyForPullEnd()) {
						beingDragged = true;
						pullFromStart = false;
					}
				}
			}
			if (beingDragged) {
				lastY = event.getY();
				pullEvent();
				return true;
			}
			return true;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (beingDragged) {
				beingDragged = false;
				if (state == STATE_RELEASE_TO_REFRESH) {
					startRefresh();
				} else if (!isRefreshing()) {
					setState(STATE_RESET);
					smoothScrollTo(0);
				}
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	private void pullEvent() {
		int value;
		if (pullFromStart) {
			value = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
		} else {
			value = Math.round(Math.max(initialY - lastY, 0) / FRICTION);
		}
		cancelScrollAnimation();
		scrollTo(0, value);
		if (value != 0 && !isRefreshing()) {
			setState(Math.abs(value) >= headerHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULL_TO_REFRESH);
		}
	}

	/**
	 * Shows the header (or footer) and reports the refresh.
	 */
	protected final void startRefresh() {
		setState(STATE_REFRESHING);
		smoothScrollTo(pullFromStart ? -headerHeight : headerHeight);
		onRefreshStarted(pullFromStart);
	}

	/**
	 * Starts a refresh from code, as if the footer had been pulled (fromStart false) or the header.
	 */
	protected final void startRefresh(boolean fromStart) {
		pullFromStart = fromStart;
		startRefresh();
	}

	private void setState(int newState) {
		state = newState;
		LoadingLayout layout = pullFromStart ? headerLayout : footerLayout;
		switch (newState) {
		case STATE_RESET:
			headerLayout.reset();
			footerLayout.reset();
			break;
		case STATE_PULL_TO_REFRESH:
			layout.pullToRefresh();
			break;
		case STATE_RELEASE_TO_REFRESH:
			layout.releaseToRefresh();
			break;
		case STATE_REFRESHING:
			layout.refreshing();
			break;
		default:
			break;
		}
	}

	private void cancelScrollAnimation() {
		if (scrollAnimator != null) {
			scrollAnimator.cancel();
			scrollAnimator = null;
		}
	}

	private void smoothScrollTo(int y) {
		cancelScrollAnimation();
		if (getScrollY() == y) {
			return;
		}
		scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
		scrollAnimator.setDuration(200);
		scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollTo(0, (Integer) animation.getAnimatedValue());
			}
		});
		scrollAnimator.start();
	}

	/**
	 * Header or footer: a label for the pull state and a smaller second line.
	 */
	public static class LoadingLayout extends LinearLayout {
		private final boolean header;
		private final TextView label;
		private final TextView subLabel;

		LoadingLayout(Context context, boolean header, int textColor, int subTextColor) {
			super(context);
			this.header = header;
			setOrientation(LinearLayout.VERTICAL);
			setGravity(Gravity.CENTER);
			label = new TextView(context);
			label.setTextColor(textColor);
			label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			label.setGravity(Gravity.CENTER);
			subLabel = new TextView(context);
			subLabel.setTextColor(subTextColor);
			subLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			subLabel.setGravity(Gravity.CENTER);
			subLabel.setVisibility(View.GONE);
			addView(label);
			addView(subLabel);
			reset();
		}

		public void setSubText(CharSequence text) {
			subLabel.setText(text);
			subLabel.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
		}

		public CharSequence getText() {
			return label.getText();
		}

		public void setText(CharSequence text) {
			label.setText(text);
		}

		void reset() {
			label.setText(header ? "Pull down to refresh" : "Pull up to load more");
		}

		void pullToRefresh() {
			reset();
		}

		void releaseToRefresh() {
			label.setText(header ? "Release to refresh" : "Release to load more");
		}

		void refreshing() {
			label.setText(header ? "Refreshing..." : "Loading...");
		}
	}
}
