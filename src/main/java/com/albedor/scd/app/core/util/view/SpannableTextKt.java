package com.albedor.scd.app.core.util.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.albedor.scd.app.core.util.ViewBindings;

/**
 * Text and visibility helpers for views.
 */
public final class SpannableTextKt {

    private SpannableTextKt() {
    }

    /**
     * Shows text in the view with the first occurrence of coloredPart in the given color. When
     * coloredPart does not occur (or is null), the text is shown uncolored.
     */
    public static void setColoredSpan(@NonNull TextView view, @NonNull String text, String coloredPart, @ColorInt int color) {
        SpannableString spannable = new SpannableString(text);
        int start = coloredPart == null || coloredPart.isEmpty() ? -1 : text.indexOf(coloredPart);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + coloredPart.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannable);
    }

    /**
     * Visible, or gone when hidden.
     */
    public static void setVisible(@NonNull View view, boolean visible) {
        ViewBindings.setVisible(view, visible);
    }
}
