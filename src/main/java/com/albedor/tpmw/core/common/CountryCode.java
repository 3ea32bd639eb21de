package com.albedor.tpmw.core.common;

/**
 * The code of a country as the backend sends it (e.g. "AT").
 */
public final class CountryCode extends TextWrapper {

    private static final long serialVersionUID = 1L;

    private CountryCode(String code) {
        super(code, "code");
    }

    public static CountryCode of(String code) {
        return new CountryCode(code);
    }

    public String getValue() {
        return text;
    }
}
