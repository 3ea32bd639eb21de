/*
 * Wraps a string so that its whole length is underlined, for use as link text.
 */
package com.albedor.tpmw.core.app.presentation.help.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;

class UnderlineFormatter {
    CharSequence underline(String text) {
        SpannableString content = new SpannableString(text);
        // The span covers the whole text, so an empty string gets a zero-length span.
        // INCLUSIVE_EXCLUSIVE underlines text later inserted at the start but not at the end.
        content.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return content;
    }
}
