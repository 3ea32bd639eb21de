/*
 * Default TextValidator: "  " trims to empty and fails, while " a " passes.
 */
package com.albedor.scd.app.presentation.customviews.textfield;

import android.text.TextUtils;

public class NonBlankValidator implements TextValidator {
    @Override
    public boolean validate(final String text) {
        // Null or whitespace-only text fails.
        return text != null && !TextUtils.isEmpty(text.trim());
    }
}
