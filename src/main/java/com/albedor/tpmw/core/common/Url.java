package com.albedor.tpmw.core.common;

import java.io.Serializable;

/**
 * The text of a URL (e.g. a merchant's logo). The text is kept as the backend sends it.
 */
public final class Url implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String value;

    private Url(String value) {
        if (value == null) {
            throw new NullPointerException("Null value");
        }
        this.value = value;
    }

    public static Url of(String value) {
        return new Url(value);
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o instanceof Url && value.equals(((Url) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
