/*
 * Wraps a CurrencyAmount as an additional info item; accept sends it to visitCurrencyAmount, where
 * AdditionalInfoConverter writes its amount and currency code.
 */
package com.albedor.tpmw.core.common.additionalinfo;

import com.albedor.tpmw.core.common.CurrencyAmount;

/**
 * An additional info item holding an amount of money.
 */
public final class CurrencyAmountItem extends Item {

    private static final long serialVersionUID = 1L;

    private final CurrencyAmount value;

    private CurrencyAmountItem(CurrencyAmount value) {
        // A null is rejected here because Item's equals and hashCode call getValue() without a
        // null check.
        if (value == null) {
            throw new NullPointerException("Null value");
        }
        this.value = value;
    }

    public static CurrencyAmountItem of(CurrencyAmount value) {
        return new CurrencyAmountItem(value);
    }

    @Override
    public CurrencyAmount getValue() {
        return value;
    }

    @Override
    public <R> R accept(Visitor<R> visitor) {
        return visitor.visitCurrencyAmount(this);
    }
}
