/*
 * Value class behind CurrencyAmountViewModel. Its builder collects three strings and rejects null
 * in each setter, and build refuses to create an instance until all three are set. The constructor
 * is private and only build calls it, so every instance has three non-null fields, which equals
 * and hashCode rely on.
 */
package com.albedor.tpmw.core.app.presentation.currency.model;

final class CurrencyAmountViewModelImpl extends CurrencyAmountViewModel {

    private final String currencyAmount;
    private final String currencyValue;
    private final String currencyCode;

    private CurrencyAmountViewModelImpl(String currencyAmount, String currencyValue,
            String currencyCode) {
        this.currencyAmount = currencyAmount;
        this.currencyValue = currencyValue;
        this.currencyCode = currencyCode;
    }

    @Override
    public String currencyAmount() {
        return currencyAmount;
    }

    @Override
    public String currencyValue() {
        return currencyValue;
    }

    @Override
    public String currencyCode() {
        return currencyCode;
    }

    @Override
    public String toString() {
        return "CurrencyAmountViewModel{"
                + "currencyAmount=" + currencyAmount + ", "
                + "currencyValue=" + currencyValue + ", "
                + "currencyCode=" + currencyCode
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CurrencyAmountViewModel) {
            CurrencyAmountViewModel that = (CurrencyAmountViewModel) o;
            // Compares against any CurrencyAmountViewModel through its accessors; the fields here
            // are never null, so these equals calls cannot throw.
            return (this.currencyAmount.equals(that.currencyAmount()))
                    && (this.currencyValue.equals(that.currencyValue()))
                    && (this.currencyCode.equals(that.currencyCode()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes in each field by multiplying by 1000003 and XORing its hash, in the same order
        // that equals checks them.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= currencyAmount.hashCode();
        h$ *= 1000003;
        h$ ^= currencyValue.hashCode();
        h$ *= 1000003;
        h$ ^= currencyCode.hashCode();
        return h$;
    }

    static final class CurrencyAmountViewModelImplBuilder extends CurrencyAmountViewModel.Builder {
        private String currencyAmount;
        private String currencyValue;
        private String currencyCode;

        @Override
        public CurrencyAmountViewModel build() {
            // Collects the names of every unset property instead of failing on the first, so one
            // message lists all the gaps.
            String missing = "";
            if (this.currencyAmount == null) {
                missing += " currencyAmount";
            }
            if (this.currencyValue == null) {
                missing += " currencyValue";
            }
            if (this.currencyCode == null) {
                missing += " currencyCode";
            }
            if (!missing.isEmpty()) {
                // Example: a builder given only setCurrencyAmount fails with "Missing required
                // properties: currencyValue currencyCode".
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new CurrencyAmountViewModelImpl(
                    this.currencyAmount,
                    this.currencyValue,
                    this.currencyCode);
        }

        @Override
        public Builder setCurrencyAmount(String currencyAmount) {
            // Null is refused here, so a field that is still null in build can only mean its
            // setter was never called.
            if (currencyAmount == null) {
                throw new NullPointerException("Null currencyAmount");
            }
            // Calling a setter again replaces the earlier value.
            this.currencyAmount = currencyAmount;
            return this;
        }

        @Override
        public Builder setCurrencyValue(String currencyValue) {
            if (currencyValue == null) {
                throw new NullPointerException("Null currencyValue");
            }
            this.currencyValue = currencyValue;
            return this;
        }

        @Override
        public Builder setCurrencyCode(String currencyCode) {
            if (currencyCode == null) {
                throw new NullPointerException("Null currencyCode");
            }
            this.currencyCode = currencyCode;
            return this;
        }
    }
}
