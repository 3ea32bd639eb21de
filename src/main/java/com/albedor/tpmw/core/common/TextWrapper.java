package com.albedor.tpmw.core.common;

import java.io.Serializable;

/**
 * A value made of one text that is never null. Two values are equal when they are of the same
 * class and their texts are equal; a value is written as its text.
 */
abstract class TextWrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    final String text;

    /**
     * @throws NullPointerException when the text is null, naming the property
     */
    TextWrapper(String text, String property) {
        if (text == null) {
            throw new NullPointerException("Null " + property);
        }
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o != null && o.getClass() == getClass() && text.equals(((TextWrapper) o).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
