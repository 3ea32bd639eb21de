/*
 * Holds an immutable name and value pair behind the client NameValue interface. It is built
 * directly or copied from a KeyValuePair2 or NameValueProto. Equality and hashing use both fields,
 * so two pairs with equal strings are interchangeable as map or set keys.
 */
package app.auth2;

import java.util.Objects;

import app.auth.NameValuePair;

public final class NameValue2 implements app.client.sdk.NameValue {

    private final String name;
    private final String value;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        NameValue2 that = (NameValue2) obj;
        // Objects.equals lets a null name or value match another null instead of throwing.
        return Objects.equals(name, that.name) &&
                Objects.equals(value, that.value);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }

    @Override
    public String toString() {
        // The label printed is NameValue, not the class name.
        return "NameValue{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    public NameValue2(String name, String value) {
        this.name = name;
        this.value = value;
    }

    NameValue2(KeyValuePair2 keyValuePair) {
        this.name = keyValuePair.name;
        this.value = keyValuePair.value;
    }

    NameValue2(NameValueProto nv) {
        super();

        this.name = nv.name;
        this.value = nv.value;

    }
}
