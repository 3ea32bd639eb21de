/*
 * Holds a text resource, a style and a click listener for a button. The style is fixed when the
 * builder is created, while the text and listener are set later. build checks the text, and the
 * constructor rejects a null style or listener.
 */
package com.albedor.tpmw.core.app.presentation.controls;

import android.view.View;

import androidx.annotation.StringRes;

import java.util.Objects;

/**
 * A button a module's config asks for: its text, its look and what a tap does.
 */
public final class Button {

    /**
     * A string resource id, not resolved text. It is turned into a string only when a view is
     * created from this config.
     */
    private final int text;
    private final Style style;
    private final View.OnClickListener onClickListener;

    private Button(int text, Style style, View.OnClickListener onClickListener) {
        this.text = text;
        this.style = Objects.requireNonNull(style, "Null style");
        this.onClickListener = Objects.requireNonNull(onClickListener, "Null onClickListener");
    }

    /**
     * The style is given up front and the builder cannot change it. A null style is accepted here
     * but fails at build.
     */
    public static Builder builder(Style style) {
        return new Builder(style);
    }

    @StringRes
    public int getText() {
        return text;
    }

    public Style getStyle() {
        return style;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * Filled or outlined buttons, or text-only ones (links).
     */
    public enum Style {
        PRIMARY_BUTTON,
        SECONDARY_BUTTON,
        PRIMARY_TEXT_BUTTON,
        SECONDARY_TEXT_BUTTON
    }

    public static final class Builder {
        private final Style style;
        /**
         * Boxed so build can tell an unset text from resource id 0.
         */
        private Integer text;
        private View.OnClickListener onClickListener;

        private Builder(Style style) {
            this.style = style;
        }

        public Builder setText(@StringRes int text) {
            this.text = text;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        /**
         * The checks run in a fixed order: missing text throws IllegalStateException, then a null
         * style or listener throws NullPointerException from the constructor.
         */
        public Button build() {
            if (text == null) {
                throw new IllegalStateException("Missing required properties: text");
            }
            return new Button(text, style, onClickListener);
        }
    }
}
