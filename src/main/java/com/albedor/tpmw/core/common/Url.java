package com.albedor.tpmw.core.common;

/**
 * The text of a URL (e.g. a merchant's logo). The text is kept as the backend sends it.
 */
public final class Url extends TextWrapper {

    private static final long serialVersionUID = 1L;

    private Url(String value) {
        super(value, "value");
    }

    public static Url of(String value) {
        return new Url(value);
    }

    public String getValue() {
        return text;
    }
}
