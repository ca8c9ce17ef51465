package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

	/**
	 * Tapping the banner drops its pending timed hide and starts the exit animation at once.
	 */
	final class ToastClickListener implements View.OnClickListener {
		final LiteToastView toast;

		ToastClickListener(LiteToastView toast) {
			this.toast = toast;
		}

		@Override
		public final void onClick(View v) {
			toast.handler.removeCallbacksAndMessages(null);
			toast.hideText();
		}
	}
