/*
 * Draws a stroked ring whose stroke width, color and timing come from BreathLight styled
 * attributes, and makes it breathe by animating its alpha. playAnimation builds a new AnimatorSet
 * around one alpha ObjectAnimator that runs through 0, 1, 0, and attaches a CircleAnimatorListener
 * that shows the view at start and hides it at end. startAnim cancels any earlier set before
 * building a new one. stopAnim ends the inner animator and hides the view. Color and repeat count
 * set through the setters take effect on the next draw and on the next playAnimation,
 * respectively.
 */
package com.raltavio.keyguard.cover.round.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.raltavio.keyguard.StyleableAttrs;

/**
 * @remark 呼吸灯动画
 */
public class CircleView extends View {
    private float strokeWidth;
    private int startDelay;      // 动画延迟开始
    private int duration;        // 动画执行周期
    private int repeatCount;     // 动画执行次数
    private Paint paint;
    private int color;

    private ObjectAnimator animator = null;
    private AnimatorSet animatorSet = null;
    /**
     * One cycle fades in then out; because the keyframes are symmetric, the REVERSE repeat mode
     * replays the same 0, 1, 0 shape.
     */
    private float alphaValues[] = {0f, 1.0f, 0.0f};

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            // Indices into BreathLight as read below: 0 duration, 1 startDelay, 2 repeatCount, 3
            // strokeWidth, 4 color.
            TypedArray array = context.obtainStyledAttributes(attrs,
                    StyleableAttrs.BreathLight);

            // Each field is read only under hasValue, so a missing attribute, or a null attrs,
            // leaves that field at 0.
            try {
                if (array.hasValue(3)) {
                    strokeWidth = array.getDimension(
                            3, 0);
                }

                if (array.hasValue(1)) {
                    startDelay = array.getInt(
                            1, 0);
                }

                if (array.hasValue(0)) {
                    duration = array.getInt(
                            0, 1000);
                }

                if (array.hasValue(2)) {
                    repeatCount = array.getInt(
                            2, 0);
                }

                if (array.hasValue(4)) {
                    color = array.getColor(
                            4, 0xFFFFFF);
                }
            } finally {
                array.recycle();
            }
        }
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centre = getWidth() / 2;
        // Subtracting half the stroke keeps the ring inside the view, and the int cast truncates:
        // width 100 and stroke 10 give centre 50 and radius 45, so the outer edge reaches 50. Both
        // centre coordinates use the width.
        float radius = (int) (centre - strokeWidth / 2);// 圆环的半径
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, radius, paint);
    }

    public void playAnimation() {
        // The set's duration applies to its child, so each cycle lasts duration: 1000 ms with
        // repeatCount 2 runs 3000 ms after the start delay.
        animatorSet = new AnimatorSet();
        animator = ObjectAnimator.ofFloat(this, "alpha", alphaValues);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(repeatCount);
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(startDelay);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(animator);
        animatorSet.addListener(new CircleAnimatorListener(this));
        animatorSet.start();
    }

    public void setCircleColor(int color) {
        // Takes a color resource id and resolves it now, not a raw ARGB value.
        this.color = getResources().getColor(color);
        invalidate();
    }

    /**
     * 设置重复次数 INFINITE为无限循环
     *
     * @param repeatCount
     */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }


    public void startAnim() {
        // Cancelling first keeps two sets from driving alpha at the same time.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        clearAnimation();
        playAnimation();
    }

    public void stopAnim() {
        if (animator != null) {
            // end() jumps alpha to its last keyframe, 0, before the update listeners are dropped.
            animator.end();
            animator.removeAllUpdateListeners();
            animator.cancel();
            setVisibility(View.INVISIBLE);
        }
        clearAnimation();
        // With animator null, later stopAnim calls skip the block until playAnimation runs again.
        animator = null;
    }
}
