package com.albedor.tpmw.core.common;

/**
 * The code of a currency, normally its ISO 4217 code (e.g. "EUR"). Codes that are not ISO 4217
 * codes are kept as they are (e.g. loyalty points), so no check is made here.
 */
public final class CurrencyCode extends TextWrapper {

    private static final long serialVersionUID = 1L;

    private CurrencyCode(String code) {
        super(code, "code");
    }

    public static CurrencyCode of(String code) {
        return new CurrencyCode(code);
    }

    /**
     * Same as {@link #of(String)}.
     */
    public static CurrencyCode create(String code) {
        return of(code);
    }

    /**
     * Same as {@link #of(String)}.
     */
    public static CurrencyCode fromCode(String code) {
        return of(code);
    }

    public String getCode() {
        return text;
    }
}
