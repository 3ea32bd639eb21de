package com.albedor.tpmw.core.common.additionalinfo;

import com.albedor.tpmw.core.currency.CurrencyFormatter;
import com.albedor.tpmw.core.formatting.TimestampFormatter;

/**
 * Turns an {@link Item} into the text shown to the user: texts and numbers as they are, amounts
 * through the currency formatter and timestamps through the timestamp formatter.
 */
public final class ToStringVisitor implements Item.Visitor<String> {

    private final CurrencyFormatter currencyFormatter;
    private final TimestampFormatter timestampFormatter;

    public ToStringVisitor(CurrencyFormatter currencyFormatter, TimestampFormatter timestampFormatter) {
        this.currencyFormatter = currencyFormatter;
        this.timestampFormatter = timestampFormatter;
    }

    /**
     * Returns the text of the given item.
     */
    public String toString(Item item) {
        return item.accept(this);
    }

    @Override
    public String visitString(StringItem item) {
        return item.getValue();
    }

    @Override
    public String visitNumber(NumberItem item) {
        return String.valueOf(item.getValue());
    }

    @Override
    public String visitObject(ObjectItem item) {
        return item.getValue();
    }

    @Override
    public String visitTimestamp(TimestampItem item) {
        return timestampFormatter.format(item.getValue());
    }

    @Override
    public String visitCurrencyAmount(CurrencyAmountItem item) {
        return currencyFormatter.format(item.getValue());
    }
}
