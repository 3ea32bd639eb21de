/*
 * Immutable set of three display strings for a currency amount, built through builder(), which
 * returns a CurrencyAmountViewModelImpl builder. All three setters must be called before build.
 */
package com.albedor.tpmw.core.app.presentation.currency.model;

public abstract class CurrencyAmountViewModel {

    public static Builder builder() {
        return new CurrencyAmountViewModelImpl.CurrencyAmountViewModelImplBuilder();
    }

    public abstract String currencyAmount();

    public abstract String currencyValue();

    public abstract String currencyCode();

    /**
     * Each setter returns the builder, so calls can be chained before build.
     */
    public static abstract class Builder {
        public abstract CurrencyAmountViewModel build();

        public abstract CurrencyAmountViewModel.Builder setCurrencyAmount(String currencyAmount);

        public abstract CurrencyAmountViewModel.Builder setCurrencyValue(String currencyValue);

        public abstract CurrencyAmountViewModel.Builder setCurrencyCode(String currencyCode);
    }

}
