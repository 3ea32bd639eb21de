/*
 * Immutable value implementation of SectionItem holding a formatted date, an optional sum and an
 * optional text color. Instances come only from the nested Builder. The Builder refuses null in
 * every setter and requires formattedDate before build, so every field is non-null, and equals,
 * hashCode and toString use the fields without null checks.
 */
package com.albedor.tpmw.transaction.app.history.list;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.app.presentation.currency.model.CurrencyAmountViewModel;

final class AutoValue_SectionItem extends SectionItem {

    private final String formattedDate;
    private final Optional<CurrencyAmountViewModel> formattedSum;
    private final Optional<Integer> textColor;

    @Override
    public String formattedDate() {
        return formattedDate;
    }

    @Override
    public Optional<CurrencyAmountViewModel> formattedSum() {
        return formattedSum;
    }

    @Override
    public Optional<Integer> textColor() {
        return textColor;
    }

    /**
     * Equality accepts any SectionItem, not only this class, and compares field by field through
     * the other object's accessors. Two absent Optionals compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SectionItem) {
            SectionItem that = (SectionItem) o;
            return this.formattedDate.equals(that.formattedDate())
                    && this.formattedSum.equals(that.formattedSum())
                    && this.textColor.equals(that.textColor());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs one field's hash, so field order matters.
        // With field hashes a, b and c the result is (((1000003 ^ a) * 1000003) ^ b) * 1000003 ^
        // c, and int overflow wraps silently.
        int h = 1;
        h *= 1000003;
        h ^= this.formattedDate.hashCode();
        h *= 1000003;
        h ^= this.formattedSum.hashCode();
        h *= 1000003;
        h ^= this.textColor.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Uses the abstract type name, giving output like SectionItem{formattedDate=...,
        // formattedSum=Optional.absent(), textColor=...}.
        return "SectionItem{"
                + "formattedDate=" + formattedDate + ", "
                + "formattedSum=" + formattedSum + ", "
                + "textColor=" + textColor
                + "}";
    }

    /**
     * Private, so construction goes through Builder.build, which performs the presence check.
     */
    private AutoValue_SectionItem(
            String formattedDate,
            Optional<CurrencyAmountViewModel> formattedSum,
            Optional<Integer> textColor) {
        this.formattedDate = formattedDate;
        this.formattedSum = formattedSum;
        this.textColor = textColor;
    }

    /**
     * Starts with both Optionals absent and formattedDate null, so only formattedDate must be set.
     * Setters return this for chaining, and a later call overwrites an earlier one.
     */
    static final class Builder extends SectionItem.Builder {
        private String formattedDate;
        private Optional<CurrencyAmountViewModel> formattedSum = Optional.absent();
        private Optional<Integer> textColor = Optional.absent();
        @Override
        public SectionItem build() {
            // Names of unset required properties are collected so the exception lists all of them.
            // The leading space gives messages like "Missing required properties: formattedDate".
            String missing = "";
            if (formattedDate == null) {
                missing += " formattedDate";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_SectionItem(
                    this.formattedDate,
                    this.formattedSum,
                    this.textColor);
        }
        @Override
        public SectionItem.Builder setFormattedDate(String formattedDate) {
            // Null is refused immediately, so the only way build sees a null formattedDate is when
            // the setter was never called.
            if (formattedDate == null) {
                throw new NullPointerException("Null formattedDate");
            }
            this.formattedDate = formattedDate;
            return this;
        }
        @Override
        public SectionItem.Builder setFormattedSum(Optional<CurrencyAmountViewModel> formattedSum) {
            // To leave the sum empty, pass Optional.absent(), because null is refused here.
            if (formattedSum == null) {
                throw new NullPointerException("Null formattedSum");
            }
            this.formattedSum = formattedSum;
            return this;
        }
        @Override
        public SectionItem.Builder setTextColor(Optional<Integer> textColor) {
            // Same rule as the sum: an absent Optional means no color, and null throws.
            if (textColor == null) {
                throw new NullPointerException("Null textColor");
            }
            this.textColor = textColor;
            return this;
        }
    }

}
