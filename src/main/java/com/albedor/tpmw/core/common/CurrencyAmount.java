package com.albedor.tpmw.core.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An amount of money in a currency. Two amounts are equal when their currencies are equal and
 * their amounts are numerically equal (1.0 EUR equals 1.00 EUR).
 */
public final class CurrencyAmount implements Serializable {

    private static final long serialVersionUID = 1L;

    private final BigDecimal amount;
    private final CurrencyCode currencyCode;

    private CurrencyAmount(BigDecimal amount, CurrencyCode currencyCode) {
        this.amount = amount;
        this.currencyCode = currencyCode;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Same as {@link #builder()}.
     */
    public static Builder newBuilder() {
        return builder();
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public CurrencyCode getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Same as {@link #getAmount()}.
     */
    public BigDecimal getValue() {
        return amount;
    }

    /**
     * Same as {@link #getCurrencyCode()}.
     */
    public CurrencyCode getCurrency() {
        return currencyCode;
    }

    /**
     * Same as {@link #getCurrencyCode()}.
     */
    public CurrencyCode code() {
        return currencyCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CurrencyAmount)) {
            return false;
        }
        CurrencyAmount other = (CurrencyAmount) o;
        return amount.compareTo(other.amount) == 0 && currencyCode.equals(other.currencyCode);
    }

    @Override
    public int hashCode() {
        return amount.stripTrailingZeros().hashCode() * 31 + currencyCode.hashCode();
    }

    @Override
    public String toString() {
        return amount.toPlainString() + " " + currencyCode.getCode();
    }

    public static final class Builder {
        private BigDecimal amount;
        private CurrencyCode currencyCode;

        private Builder() {
        }

        public Builder setAmount(BigDecimal amount) {
            this.amount = amount;
            return this;
        }

        /**
         * Same as {@link #setAmount(BigDecimal)}.
         */
        public Builder amount(BigDecimal amount) {
            return setAmount(amount);
        }

        /**
         * Same as {@link #setAmount(BigDecimal)}.
         */
        public Builder setValue(BigDecimal amount) {
            return setAmount(amount);
        }

        /**
         * Same as {@link #setAmount(BigDecimal)}.
         */
        public Builder value(BigDecimal amount) {
            return setAmount(amount);
        }

        public Builder setCurrencyCode(CurrencyCode currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        /**
         * Same as {@link #setCurrencyCode(CurrencyCode)}.
         */
        public Builder currencyCode(CurrencyCode currencyCode) {
            return setCurrencyCode(currencyCode);
        }

        /**
         * Same as {@link #setCurrencyCode(CurrencyCode)}.
         */
        public Builder code(CurrencyCode currencyCode) {
            return setCurrencyCode(currencyCode);
        }

        /**
         * @throws IllegalStateException when the amount or the currency is missing
         */
        public CurrencyAmount build() {
            String missing = "";
            if (amount == null) {
                missing += " amount";
            }
            if (currencyCode == null) {
                missing += " currencyCode";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new CurrencyAmount(amount, currencyCode);
        }
    }
}
