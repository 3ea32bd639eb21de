package com.albedor.scd.app.core.util;

/**
 * Date format patterns used by the app.
 */
public enum DateFormatPattern {

    /**
     * MM is the month and dd the day; lower-case mm would mean minutes.
     */
    MM_DD_YYYY_SLASHES("MM/dd/yyyy"),

    YYYY_MM_DD_DASHES("yyyy-MM-dd");

    private final String pattern;

    DateFormatPattern(String pattern) {
        this.pattern = pattern;
    }

    public final String getPattern() {
        return pattern;
    }
}
