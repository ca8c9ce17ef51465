package com.raltavio.common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.raltavio.keyguard.cover.helpers.ViewAnimations;
import com.nineoldandroids.view.ViewHelper;

public class KRotateView extends RelativeLayout {
	float downX, upX;
	private float startX;
	private float startY;
	View nextView;
	String tag = this.getClass().getSimpleName();
	private BaseAdapter mAdapter;

	private int index;
	private View currentView;
	private boolean ready = true;
	boolean dragging = false;

	int direction = -1; // 2 = moving left, 1 = moving right, -1 = none
	boolean touchEnabled = true;
	int deleteChildOnFinish = 0;

	private KRotateFlipListener flipListener = null;

	public KRotateView(Context context) {
		super(context);
	}

	public KRotateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private com.nineoldandroids.animation.Animator.AnimatorListener animatorListener = new RotateAnimatorListener(this);

	private void rotateViews(float newRotY, float oldRotY, int duration) {
		ViewAnimations.excuteRotateView(nextView, newRotY, duration, null);
		ViewAnimations.excuteRotateView(currentView, oldRotY, duration,
				animatorListener);
	}

	Handler handler = new Handler();

	private void handleTouch(MotionEvent event, int duration) {

		float x2 = startX;
		float y2 = startY;
		float x1 = event.getX();
		float y1 = event.getY();
		double angle1 = Math.atan(y2 / x2) / Math.PI * 180;
		double angle2 = Math.atan(y1 / x1) / Math.PI * 180;
		float angle = (float) (angle1 - angle2);

		if (duration == 0) {
			// determine the direction
			int newDirect = -1;
			if ((startX - event.getX()) > 0) {
				newDirect = 2; // moving left
			} else if ((startX - event.getX()) < 0) {
				newDirect = 1; // moving right
			}

			switch (newDirect) {
			 case 2:

				if (nextView == null || direction != 2) {

					Log.i(tag, "left dircet , get right  view() -- mIndex:"
							+ index + ",(x1-x2):" + (startX - event.getX())
							+ ",mIndex +1:" + (index + 1));

					if (index + 1 >= mAdapter.getCount()) {
						Log.e(tag, "left dircet , get right  view() -- 已到最后一页，不能再拖动了。");
						if (flipListener != null) {
							flipListener.onResult(2);
						}
						// last page reached: leave the current state untouched
						return;
					} else {
						if (getChildCount() >= 2) {
							removeViewAt(1);
						}
						nextView = mAdapter.getView(index + 1, null, null);
						if (nextView != null) {
							addView(nextView, new RelativeLayout.LayoutParams(
									LayoutParams.MATCH_PARENT,
									LayoutParams.MATCH_PARENT));
						}

						if (nextView != null) {
							rotateView(nextView, 90);
						}
					}
				}
				break;
			 case 1:

				if (nextView == null || direction != 1) {

					Log.i(tag, "right dircet , get left  view() -- mIndex:"
							+ index + ",(x1-x2):" + (startX - event.getX())
							+ ",mIndex -1:" + (index - 1));

					if (index - 1 < 0) {
						Log.e(tag, "left dircet , get right  view() -- 已到第一页，不能再拖动了。");
						if (flipListener != null) {
							flipListener.onResult(1);
						}
						// first page reached: leave the current state untouched
						return;
					} else {
						if (getChildCount() >= 2) {
							removeViewAt(1);
						}
						nextView = mAdapter.getView(index - 1, null, null);

						if (nextView != null) {
							addView(nextView, new RelativeLayout.LayoutParams(
									LayoutParams.MATCH_PARENT,
									LayoutParams.MATCH_PARENT));
						}

						if (nextView != null) {
							rotateView(nextView, -90);
						}
					}
				}
				break;
			}
			direction = newDirect;
			currentView = getChildAt(0);
			nextView = getChildAt(1);
			if (nextView != null) {
				rotateView(currentView, angle);
				if (direction == 2) {
					rotateView(nextView, angle + 90);

				} else if (direction == 1) {
					rotateView(nextView, angle - 90);
				}
			}
		} else {
			if (direction == 2) {
				touchEnabled = false;
				if (Math.abs(angle) > 30) {
					index++;
					rotateViews(0, -90, duration);
				} else {
					direction = 1;
					deleteChildOnFinish = 1;
					rotateViews(90, 0, duration);
				}
			} else if (direction == 1) {
				touchEnabled = false;

				if (Math.abs(angle) > 30) {
					index--;
					rotateViews(0, 90, duration);
				} else {
					direction = 2;
					deleteChildOnFinish = 1;
					rotateViews(-90, 0, duration);
				}
			}

			if (index < 0) {
				index = 0;
			} else if (index > mAdapter.getCount() - 1) {
				index = mAdapter.getCount() - 1;
			}
			Log.i(tag,
					"scrollTo() -- touch up currentDirect:"
							+ (direction == 2 ? "LEFT" : "RIGHT")
							+ ",rotate:"
							+ Math.abs(angle)
							+ ",deleteChildByIndex:"
							+ deleteChildOnFinish);

		}
	}

	private void rotateView(View v, float rotY) {
		if (v != null) {
			ViewHelper.setRotation(v, rotY);
			ViewHelper.setPivotX(v, getMeasuredWidth());
			ViewHelper.setPivotY(v, getMeasuredHeight());
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.e(tag, "onInterceptTouchEvent() -- ACTION_DOWN:" + dragging);
			downX = ev.getX();

			startX = ev.getX();
			startY = ev.getY();

			break;
		case MotionEvent.ACTION_MOVE:
			if (ev.getX() != startX) {
				if (Math.abs(ev.getX() - startX) > 8) {
					dragging = true;
				}
			}
			Log.e(tag, "onInterceptTouchEvent() -- ACTION_MOVE:" + dragging);

			break;
		case MotionEvent.ACTION_UP:
			Log.e(tag, "onInterceptTouchEvent() -- ACTION_UP:" + dragging);
			upX = ev.getX();
			Log.e(tag, "onInterceptTouchEvent() -- ACTION_UP: x1=" + downX
					+ "----x2=" + upX);
			dragging = false;

			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.e(tag, "onTouchEvent() -- down");

			break;
		case MotionEvent.ACTION_MOVE:

			handleTouch(event, 0);

			break;
		case MotionEvent.ACTION_UP:
			Log.e(tag, "onTouchEvent() -- up");

			handleTouch(event, 300);
			dragging = false;
			break;
		}
		return true;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.mAdapter = adapter;
		int count = 0;
		if (mAdapter != null && mAdapter.getCount() > 0) {
			removeAllViews();
			count = mAdapter.getCount();
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			View view = mAdapter.getView(index, currentView, null);
			Log.i(tag, "setAdapter() -- view:" + view);
			if (view != null) {
				Log.i(tag, "view is not null....");
				addView(view, lp);
			}

		}
		Log.i(tag, "setAdapter() -- count:" + count);
	}

	public void setKRotateFlipListener(KRotateFlipListener listener) {
		this.flipListener = listener;
	}

	public void testRotate(float roteY) {
		View v = getChildAt(0);
		rotateView(v, roteY);
	}
}
