/*
 * Holds the three values set through ValueBuilder and gives TextStyleBuilder its value, color and
 * style. Equality, hashing and the text form all use those three fields, so two instances built
 * with the same arguments compare equal and can serve as map keys. The constructor is private, and
 * ValueBuilder.build is the only code that calls it.
 */
package com.albedor.tpmw.branding.text;

import androidx.annotation.NonNull;

final class TextStyleValue extends TextStyleBuilder {
    private final String value;
    private final TextStyleBuilder.Style style;
    private final int color;

    private TextStyleValue(String value, Style style, int color) {
        this.value = value;
        this.style = style;
        this.color = color;
    }

    @Override
    public int color() {
        return this.color;
    }

    @Override
    public Style style() {
        return this.style;
    }

    @NonNull
    @Override
    public String value() {
        return this.value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the accessors, so it matches any TextStyleBuilder subclass holding the
        // same three values, not only this class.
        if (o instanceof TextStyleBuilder) {
            TextStyleBuilder that = (TextStyleBuilder) o;
            return (this.value.equals(that.value()))
                    && (this.style.equals(that.style()))
                    && (this.color == that.color());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in turn: multiply by 1000003, then XOR in the field's hash. The color
        // is XORed in as its raw int.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.value.hashCode();
        h$ *= 1000003;
        h$ ^= this.style.hashCode();
        h$ *= 1000003;
        h$ ^= this.color;
        return h$;
    }

    @Override
    public String toString() {
        return "TpmwText{"
                + "value=" + this.value + ", "
                + "style=" + this.style + ", "
                + "color=" + this.color
                + "}";
    }

    static final class ValueBuilder extends TextStyleBuilder.Builder {
        private String value;
        private Style style;
        /**
         * The color is boxed so that an unset color stays null and can be told apart from a color
         * of 0, which is a valid ARGB int.
         */
        private Integer color;

        @Override
        public TextStyleBuilder.Builder value(String value) {
            // Null is rejected here, so build() reports only properties that were never set.
            if (value == null) {
                throw new NullPointerException("Null value");
            }
            this.value = value;
            return this;
        }

        @Override
        public TextStyleBuilder.Builder style(Style style) {
            if (style == null) {
                throw new NullPointerException("Null style");
            }
            this.style = style;
            return this;
        }

        @Override
        public TextStyleBuilder.Builder color(int color) {
            this.color = color;
            return this;
        }

        @Override
        public TextStyleBuilder build() {
            // Collects the name of each unset property. If only value and style were set, missing
            // is " color" and the message reads "Missing required properties: color". If nothing
            // was set, the message lists value, style and color.
            String missing = "";
            if (this.value == null) {
                missing += " value";
            }
            if (this.style == null) {
                missing += " style";
            }
            if (this.color == null) {
                missing += " color";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new TextStyleValue(this.value, this.style, this.color);
        }
    }

}
