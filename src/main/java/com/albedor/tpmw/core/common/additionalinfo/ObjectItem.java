package com.albedor.tpmw.core.common.additionalinfo;

/**
 * An additional info item holding a nested object in its JSON text form.
 */
public final class ObjectItem extends Item {

    private static final long serialVersionUID = 1L;

    private final String value;

    private ObjectItem(String value) {
        if (value == null) {
            throw new NullPointerException("Null value");
        }
        this.value = value;
    }

    public static ObjectItem of(String value) {
        return new ObjectItem(value);
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public <R> R accept(Visitor<R> visitor) {
        return visitor.visitObject(this);
    }
}
