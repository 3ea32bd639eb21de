/*
 * Describes a piece of text as a value, a color and one of twelve theme text styles, and turns it
 * into a TextView. builder() hands out the package's ValueBuilder. The caller sets all three
 * properties and calls build(), which returns a TextStyleValue with final fields. createView can
 * be called on that result any number of times, and each call makes a new view.
 */
package com.albedor.tpmw.branding.text;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.albedor.tpmw.branding.R;

import lombok.Getter;

public abstract class TextStyleBuilder {

    /**
     * Each constant carries a theme attribute, not a style id. The TextView looks the attribute up
     * in its context's theme to find the style.
     */
    public enum Style {
        HEADLINE_1(R.attr.tpmwTextStyleHeadline1),
        HEADLINE_2(R.attr.tpmwTextStyleHeadline2),
        HEADLINE_3(R.attr.tpmwTextStyleHeadline3),
        HEADLINE_4(R.attr.tpmwTextStyleHeadline4),
        HEADLINE_5(R.attr.tpmwTextStyleHeadline5),
        HEADLINE_6(R.attr.tpmwTextStyleHeadline6),
        BODY1(R.attr.tpmwTextStyleBody1),
        BODY2(R.attr.tpmwTextStyleBody2),
        OVER_LINE(R.attr.tpmwTextStyleOverline),
        CAPTION(R.attr.tpmwTextStyleCaption),
        SUBTITLE1(R.attr.tpmwTextStyleSubtitle1),
        SUBTITLE2(R.attr.tpmwTextStyleSubtitle2);

        @AttrRes
        @Getter
        private final int attrRes;

        Style(@AttrRes int styleAttr) {
            this.attrRes = styleAttr;
        }
    }

    public static Builder builder() {
        return new TextStyleValue.ValueBuilder();
    }

    @NonNull
    public abstract String value();

    @ColorInt
    public abstract int color();

    @NonNull
    public abstract Style style();

    /**
     * The style attribute sets the view's default look. setTextColor runs after construction, so
     * the builder's color replaces any text color the style sets.
     */
    public TextView createView(Context context) {
        TextView view = new TextView(context, null, style().getAttrRes());
        view.setTextColor(color());
        view.setText(value());
        return view;
    }

    /**
     * Setters return the builder for chaining. build() fails unless value, style and color were
     * all set.
     */
    public static abstract class Builder {
        public abstract Builder value(String value);

        public abstract Builder style(Style style);

        public abstract Builder color(@ColorInt int color);

        public abstract TextStyleBuilder build();
    }
}
