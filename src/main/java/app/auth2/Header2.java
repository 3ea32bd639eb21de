/*
 * Holds one name and value pair, fixed at construction, to serve as a request header through
 * NameValuePair; nulls are stored as given.
 */
package app.auth2;

import app.auth.NameValuePair;

/**
 * One request header: its name and its value.
 */
public final class Header2 implements NameValuePair {
    private final String name;
    private final String value;

    public Header2(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final String getValue() {
        return value;
    }
}
