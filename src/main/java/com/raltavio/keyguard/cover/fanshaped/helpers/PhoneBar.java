/*
 * Call control strip driven by touch: the user presses a phone icon and drags it vertically to
 * answer or end a call. ACTION_DOWN hit-tests the icon with a 10 px margin and records the start
 * y. ACTION_MOVE measures vertical travel, shows direction arrows in three frames and, at a fifth
 * of the window size, either answers (upward drag, not yet answered) or ends the call. ACTION_UP
 * and ACTION_CANCEL reset the icon and arrows from state. The show*View methods and the setters
 * set called and state from outside.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.CacheUtils;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.call.CallHelper;

/**
 * @desc 电话Bar操作
 * 
 */
public final class PhoneBar implements View.OnTouchListener {

	private Context context;
	private int[] loction;
	private int iconWidth;
	private boolean select;
	private int iconHeight;
	/**
	 * The press y inside the bar view, from getY, compared with later getY values.
	 */
	private int startY;
	/**
	 * True while the finger is above startY; it picks answer over end.
	 */
	private boolean to_left = true;
	private View barView;
	/**
	 * Drag distance in pixels that commits an answer or an end.
	 */
	private int width_move;
	/**
	 * Set by a tracking press and cleared by release or by a press that ends the call; touch_move
	 * returns false without it.
	 */
	private boolean isMoving = false;
	private int callId = -1;
	private ImageView call_phone;
	/**
	 * True once the call is answered. After that, a press on the icon ends the call, and a drag in
	 * either direction ends it too.
	 */
	private boolean called = false;
	private int state;
	private ImageView right_arrow;
	private ImageView left_arrow;

	public PhoneBar(Context context) {
		this.context = context;
		barView = RelativeLayout.inflate(context,
				R.layout.fanshaped_bar_phone, null);
		// 挂断电话箭头
		right_arrow = (ImageView) barView.findViewById(R.id.image_endcall_arrow);
		// 接听电话箭头
		left_arrow = (ImageView) barView.findViewById(R.id.image_call_arrow);
		// 电话按钮
		this.call_phone = (ImageView) barView.findViewById(R.id.image_call);
		this.barView.setOnTouchListener(this);
		// For example, a window size of 400 px gives 80, so arrow frames change at 26 and 52 px
		// with integer division, and the action fires at 80.
		width_move = (int) this.context.getResources().getDimension(
				R.dimen.fanshape_window_size) / 5;
	}

	private void finishCall() {

		CallHelper.endCall(context, this.callId);
	}

	private void setArrowsVisible(boolean ifvisible) {
		if (ifvisible) {
			right_arrow.setVisibility(View.VISIBLE);
			left_arrow.setVisibility(View.VISIBLE);
			left_arrow.setImageResource(R.drawable.fanshaped_swipearrow_call);
			right_arrow.setImageResource(R.drawable.fanshaped_swipearrow_end);
		} else {
			right_arrow.setVisibility(View.GONE);
			left_arrow.setVisibility(View.GONE);
		}
	}

	/**
	 * True when the given y is above startY: startY 120 with y 90 gives 30 > 0, an upward drag.
	 * Equal values give false.
	 */
	public final boolean checkDirection(int ifLeft) {
		return startY - ifLeft > 0;
	}

	public final View getBarView() {

		return this.barView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		boolean isConsume = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Position and size are read on each press, so the hit test follows wherever the icon
			// is laid out now.
			this.loction = new int[2];
			this.call_phone.getLocationInWindow(loction);
			this.iconWidth = this.call_phone.getMeasuredWidth();
			this.iconHeight = this.call_phone.getMeasuredHeight();
			float x = event.getRawX();
			float y = event.getRawY();
			boolean selectX = false;
			boolean selectY = false;

			// 按下的有效区域
			if ((int) x > loction[0] - 10 && (int) x < loction[0] + iconWidth
					+ 10) {
				selectX = true;
			}

			if ((int) y > loction[1] - 10
					&& (int) y < loction[1] + iconHeight + 10) {
				selectY = true;
			}
			this.select = (selectX && selectY);
			// 是否已经接听电话
			if (called && this.select) {
				this.isMoving = false;
				state = TelephonyManager.CALL_STATE_IDLE;
				this.call_phone.setVisibility(View.GONE);
				this.finishCall();
			} else {
				// Any other press starts tracking, even off the icon; ACTION_MOVE then ignores it
				// because select is false.
				int top = (int) event.getY();
				this.isMoving = true;
				this.startY = top;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (this.select) {

				boolean result = touch_move(event);

				if (result) {
					isConsume = true;
				} else {
					isConsume = false;
				}

			} else {
				isConsume = false;
			}
			break;
		case MotionEvent.ACTION_UP:
			isConsume = touch_up();
			break;
		// Resets the icon and arrows as on release, and reports the event unconsumed.
		case MotionEvent.ACTION_CANCEL:
			isConsume = touch_up();
			isConsume = false;
			break;
		default:
			break;
		}
		return isConsume;
	}

	public final void setCalled(boolean ifCalled) {
		this.called = ifCalled;
	}

	public final void setPhoneState(int newState) {
		this.state = newState;
	}

	public final void showIdleView() {
		this.call_phone.setVisibility(View.INVISIBLE);
		this.barView.setBackgroundResource(R.drawable.fanshaped_phone_idle);
		setArrowsVisible(false);
	}

	public final void showOffhookView() {

		called = true;
		setArrowsVisible(false);
		this.call_phone.setVisibility(View.VISIBLE);
		CacheUtils.displayImage(context,
				R.drawable.fanshaped_phone_end_call, this.call_phone);
		this.barView.setBackgroundResource(R.drawable.fanshaped_phone_dialing);

	}

	public final void showRingView() {

		called = false;
		this.call_phone.setVisibility(View.VISIBLE);
		this.barView.setBackgroundResource(R.drawable.fanshaped_phone_calling);
		CacheUtils.displayImage(context,
				R.drawable.fanshaped_phone_answer_call, this.call_phone);
		setArrowsVisible(true);
	}

	/**
	 * 放开滑动
	 */
	public final boolean touch_up() {

		Logger.w("----抬起手指----" + "isCalled:" + called + "--phoneState:" + state);

		this.isMoving = false;

		// State 2 restores the answer icon with both arrows; any other state shows the end icon
		// with no arrows.
		if (state == 2) {
			CacheUtils.displayImage(context,
					R.drawable.fanshaped_phone_answer_call, this.call_phone);

			setArrowsVisible(true);
		} else {

			CacheUtils.displayImage(context,
					R.drawable.fanshaped_phone_end_call, this.call_phone);
			setArrowsVisible(false);

		}
		// ACTION_UP is therefore reported as not consumed.
		return false;
	}

	/**
	 * 处理滑动效果
	 */
	private boolean touch_move(MotionEvent paramMotionEvent) {
		boolean eventHanded = false;
		float y = paramMotionEvent.getY();
		if (!isMoving) {
			return false;
		}

		// Only vertical travel counts: a drag from y 120 to 40 gives 80.
		int xMove = Math.abs((int) y - startY);
		Logger.w("----移动距离-------newWidth：" + xMove);
		if (xMove > 0) {
			// 上滑为负，下滑为正
			this.to_left = checkDirection((int) y);
			// Before the call is answered, an upward drag previews the answer icon. A downward
			// drag, or any drag after answering, previews the end icon.
			if (!called && to_left) {
				Logger.w("----接听电话方向-------");
				CacheUtils.displayImage(context,
						R.drawable.fanshaped_phone_answer_call, this.call_phone);
			} else {
				Logger.w("----挂断电话方向-------");
				CacheUtils.displayImage(context,
						R.drawable.fanshaped_phone_end_call, this.call_phone);
			}
		}

		// Commits at width_move: an upward drag before answering answers the call, otherwise the
		// call ends. Then the icon and arrows reset as on release.
		if (xMove >= width_move) {
			setArrowsVisible(false);
			if (called == false && to_left) {
				called = true;
				state = 1;
				// 自动应答
				CallHelper.answerRingingCall(context, this.callId);
			} else {
				Logger.w("-----可以挂断电话了---------direction:" + to_left);
				called = false;
				state = TelephonyManager.CALL_STATE_IDLE;
				this.finishCall();
			}
			touch_up();
		} else if (xMove > 0) {

			boolean whichSide = this.to_left;
			ImageView rightImageView = this.right_arrow;
			ImageView leftImageView = this.left_arrow;
			if (whichSide) {
				rightImageView.setVisibility(View.GONE);
				leftImageView.setVisibility(View.VISIBLE);
			} else {
				rightImageView.setVisibility(View.VISIBLE);
				leftImageView.setVisibility(View.GONE);
			}
			// Arrow frame follows progress in thirds: with width_move 80, under 26 px shows frame
			// 01, under 52 shows frame 02, and under 80 shows frame 03.
			if (xMove < width_move / 3) {
				if (!whichSide) {
					CacheUtils.displayImage(context,
							R.drawable.fanshaped_endcall_arrow_right_01,
							this.right_arrow);
				} else {

					CacheUtils.displayImage(context,
							R.drawable.fanshaped_call_arrow_left_01,
							this.left_arrow);

				}

			} else if (xMove < width_move / 3 * 2) {
				if (!whichSide) {
					CacheUtils.displayImage(context,
							R.drawable.fanshaped_endcall_arrow_right_02,
							rightImageView);
				} else {
					CacheUtils.displayImage(context,
							R.drawable.fanshaped_call_arrow_left_02,
							leftImageView);
				}

			} else if (xMove < width_move) {

				if (!whichSide) {
					CacheUtils.displayImage(context,
							R.drawable.fanshaped_endcall_arrow_right_03,
							rightImageView);

				} else {
					CacheUtils.displayImage(context,
							R.drawable.fanshaped_call_arrow_left_03,
							leftImageView);

				}
			}

			eventHanded = true;
		} else {
			// Zero travel hides both arrows but still consumes the move.
			setArrowsVisible(false);
			eventHanded = true;
		}

		return eventHanded;
	}

}
