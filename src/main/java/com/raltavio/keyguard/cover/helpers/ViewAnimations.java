/*
 * Thin wrappers around the nineoldandroids ViewPropertyAnimator for rotation, X/Y translation and
 * fading. Most translation overloads pass into the five-argument excuteTranslationXAnimation with
 * a default of 500 ms. That method moves the view to an absolute X and turns it by a relative
 * angle in its own plane. The forward overload turns -360 and the Back variants turn +360 back to
 * X 0, so a forward call followed by a Back call returns the view to where it started. The
 * translation methods do not call start(), because ViewPropertyAnimator starts pending animations
 * by itself. The two rotate methods call start() explicitly.
 */
package com.raltavio.keyguard.cover.helpers;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.raltavio.common.utils.Logger;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

public final class ViewAnimations {

    /**
     * Rotates to an absolute angle and slows down toward the end.
     */
    public static void excuteRotateView(View view, float degree, int duration, Animator.AnimatorListener listener) {
        ViewPropertyAnimator animate = ViewPropertyAnimator.animate(view)
                .setDuration(duration)
                .setInterpolator(new DecelerateInterpolator())
                .rotation(degree);
        animate.setListener(listener);

        animate.start();
    }

    public static void excuteRotationY(View view, float end, int duration) {
        ViewPropertyAnimator.animate(view)
                .rotationY(end)
                .setDuration(duration)
                .start();
    }

    public static void excuteTranslationXAnimation(View view, int end) {
        excuteTranslationXAnimation(view, end, 0, 500, null);
    }

    /**
     * translationX is an absolute target, while endDegree is added to the current rotation through
     * rotationBy. The listener replaces any listener set earlier on this view's animator,
     * including with null.
     */
    public final static void excuteTranslationXAnimation(View view, int translationX, int endDegree, int duration, Animator.AnimatorListener listener) {
        ViewPropertyAnimator.animate(view).translationX(translationX).rotationBy(endDegree).setDuration(duration).setListener(listener);
    }

    public static void excuteTranslationXAnimation(View view, int end, Animator.AnimatorListener listener) {
        excuteTranslationXAnimation(view, end, 0, 500, listener);
    }

    public static void excuteTranslationXRotateYAnimation(View view, int xEnd) {
        excuteTranslationXRotateYAnimation(view, xEnd, null);
    }

    /**
     * The rotateY value is applied as an in-plane rotationBy, the same as in
     * excuteTranslationXAnimation.
     */
    public final static void excuteTranslationXRotateYAnimation(View view, int x, int rotateY, int duration, Animator.AnimatorListener listener) {
        excuteTranslationXAnimation(view, x, rotateY, duration, listener);
    }

    public final static void excuteTranslationXRotateYAnimation(View view, int x, int rotateY, Animator.AnimatorListener listener) {
        excuteTranslationXAnimation(view, x, rotateY, 500, listener);
    }

    /**
     * Default forward motion: one full turn in the negative direction while sliding to xEnd.
     */
    public static void excuteTranslationXRotateYAnimation(View view, int xEnd, Animator.AnimatorListener listener) {
        excuteTranslationXRotateYAnimation(view, xEnd, -360, listener);
    }

    /**
     * Reverses the default forward motion: slides back to X 0 and turns +360.
     */
    public static void excuteTranslationXRotateYBackAnimation(View view) {
        excuteTranslationXRotateYAnimation(view, 0, 360, null);
    }

    public static void excuteTranslationXRotateYBackAnimation(View view, int duration) {
        excuteTranslationXAnimation(view, 0, 360, duration, null);
    }

    public static void excuteTranslationXRotateYBackAnimation(View view, Animator.AnimatorListener listener) {
        excuteTranslationXRotateYAnimation(view, 0, 360, listener);
    }

    /**
     * Moves to an absolute Y while fading to the given alpha, both over one duration.
     */
    public static void excuteTranslationYAnimation(View view, int y, float alpha, int duration, Animator.AnimatorListener listener) {
        Logger.i("excuteTranslationYAnimation");
        ViewPropertyAnimator.animate(view).translationY(y).alpha(alpha).setDuration(duration).setListener(listener);
    }
}
