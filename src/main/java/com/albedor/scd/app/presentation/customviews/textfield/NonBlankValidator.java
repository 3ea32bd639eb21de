package com.albedor.scd.app.presentation.customviews.textfield;

import android.text.TextUtils;

/**
 * Accepts any text with at least one non-whitespace character.
 */
public class NonBlankValidator implements TextValidator {
    @Override
    public boolean validate(final String text) {
        // Whitespace-only text fails; text must not be null, since trim() is called on it.
        return !TextUtils.isEmpty(text.trim());
    }
}
