/*
 * Describes a piece of text plus an optional style and an optional color, which the view factories
 * fall back from when absent. Both static factories leave the style absent.
 */
package com.albedor.tpmw.core.app.presentation.keyvalues;

import com.google.common.base.Optional;

/**
 * Text with some styling for {@link KeyValueItem} item.
 */
public abstract class KeyValueText {

    public static KeyValueText ofText(String text) {
        return new KeyValueTextImpl(text, Optional.absent(), Optional.absent());
    }

    /**
     * The int is boxed into Optional.of unchanged, and SectionViewFactory later hands it straight
     * to setTextColor.
     */
    public static KeyValueText ofColoredText(String text, int textColor) {
        return new KeyValueTextImpl(text, Optional.absent(), Optional.of(textColor));
    }

    public abstract Optional<Integer> getColor();

    public abstract Optional<TextStyle> getStyle();

    public abstract String getText();

    /**
     * This enum mirrors available text styles from {@code TextStyleBuilder.Style}.
     *
     * @see com.albedor.tpmw.branding.text.TextStyleBuilder
     */
    public enum TextStyle {
        /**
         * HorizontalKeyValueFactory maps each constant to a TextStyleBuilder.Style, and
         * SectionViewFactory maps each to a theme attribute. Any unmapped constant falls to BODY2
         * in the first and to the overline attribute in the second.
         */
        HEADLINE_1,
        HEADLINE_2,
        HEADLINE_3,
        HEADLINE_4,
        HEADLINE_5,
        HEADLINE_6,
        SUBTITLE_1,
        SUBTITLE_2,
        BODY_1,
        BODY_2,
        CAPTION,
        OVERLINE
    }
}
