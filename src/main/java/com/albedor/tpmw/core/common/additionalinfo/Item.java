package com.albedor.tpmw.core.common.additionalinfo;

import java.io.Serializable;

/**
 * One typed value of an {@link AdditionalInfo}. Each kind of value has its own subclass and
 * dispatches to the matching method of a {@link Visitor}.
 */
public abstract class Item implements Serializable {

    private static final long serialVersionUID = 1L;

    Item() {
    }

    /**
     * Visitor of the {@link Item} classes, with one visit method for each kind of value.
     *
     * @param <R> the type of the visit result
     */
    public interface Visitor<R> {
        R visitString(StringItem item);

        R visitNumber(NumberItem item);

        R visitObject(ObjectItem item);

        R visitTimestamp(TimestampItem item);

        R visitCurrencyAmount(CurrencyAmountItem item);
    }

    /**
     * Returns the value held by this item.
     */
    public abstract Object getValue();

    public abstract <R> R accept(Visitor<R> visitor);

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o != null && o.getClass() == getClass() && getValue().equals(((Item) o).getValue());
    }

    @Override
    public int hashCode() {
        return getClass().hashCode() * 31 + getValue().hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{value=" + getValue() + "}";
    }
}
