package com.albedor.tpmw.core.common;

import java.io.Serializable;

/**
 * The code of a country as the backend sends it (e.g. "AT").
 */
public final class CountryCode implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String code;

    private CountryCode(String code) {
        if (code == null) {
            throw new NullPointerException("Null code");
        }
        this.code = code;
    }

    public static CountryCode of(String code) {
        return new CountryCode(code);
    }

    public String getCode() {
        return code;
    }

    /**
     * Same as {@link #getCode()}.
     */
    public String getValue() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o instanceof CountryCode && code.equals(((CountryCode) o).code);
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
