package com.albedor.tpmw.core.common;

import java.io.Serializable;

/**
 * The code of a currency, normally its ISO 4217 code (e.g. "EUR"). Codes that are not ISO 4217
 * codes are kept as they are (e.g. loyalty points), so no check is made here.
 */
public final class CurrencyCode implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String code;

    private CurrencyCode(String code) {
        if (code == null) {
            throw new NullPointerException("Null code");
        }
        this.code = code;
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
        return code;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o instanceof CurrencyCode && code.equals(((CurrencyCode) o).code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        return code;
    }
}
