package com.raltavio.keyguard.settings.activities;

import android.text.method.PasswordTransformationMethod;

/**
 * Transformation of the registration-code field: the code is shown masked, as in a password field.
 * Only the display changes; the text sent on submit is the typed text.
 */
final class RegisterPasswordTransformer extends PasswordTransformationMethod {
	final RegisterActivity activity;

	RegisterPasswordTransformer(RegisterActivity registerActivity) {
		activity = registerActivity;
	}
}
