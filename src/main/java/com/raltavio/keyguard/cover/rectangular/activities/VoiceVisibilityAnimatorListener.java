package com.raltavio.keyguard.cover.rectangular.activities;

import android.util.Log;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * When an animation ends, it sets the view's voice control visibility from direct. True hides the
 * control as GONE, so it takes no layout space. False makes it VISIBLE.
 */
final class VoiceVisibilityAnimatorListener extends AnimatorListenerAdapter {

	VoiceVisibilityAnimatorListener(AnswerPhoneView activity,
			boolean direct) {
		this.activity = activity;
		this.direct = direct;
	}

	final AnswerPhoneView activity;

	final boolean direct;

	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// The tag is read from the view's field so these logs group with the view's own.
		Log.i(this.activity.tag, "onAnimationEnd() -- direct:" + this.direct);
		this.activity.setVoiceVisiable(this.direct ? View.GONE : View.VISIBLE);
	}
}
