/*
 * Declares the display model for one transaction: the raw Transaction2 plus pre-formatted amounts,
 * colour, localized labels, card details, dates, times, extra info and tags. Instances come from
 * builder(), whose implementation lives in TransactionViewModelValue, and its build() decides
 * which properties are required. Optional properties use Guava's Optional, and every builder
 * setter that takes an object rejects null.
 */
package com.albedor.tpmw.transaction.app.viewmodel;

import com.google.common.base.Optional;
import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.core.app.presentation.currency.model.CurrencyAmountViewModel;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.transaction.Transaction2;

import java.util.List;
import java.util.Map;

public abstract class TransactionViewModel {

    public abstract Transaction2 getTransaction();

    public abstract CurrencyAmountViewModel getCurrencyAmountViewModel();

    /**
     * A plain int with no absent form, yet the builder still requires it to be set.
     */
    public abstract int getCurrencyAmountColor();

    /**
     * This and the other Optional properties start absent in the builder, so they can be left
     * unset.
     */
    public abstract Optional<CurrencyAmountViewModel> getOriginCurrencyAmountViewModel();

    public abstract Optional<CurrencyAmountViewModel> getProcessingFee();

    public abstract Optional<CurrencyAmountViewModel> getValueAddedTax();

    public abstract String getStateLocalization();

    public abstract String getTypeLocalization();

    public abstract String getAccountingEntryLocalization();

    public abstract Optional<CardViewModel> getTpmwCardViewModel();

    /**
     * Required, like the formatted default and effective dates. The matching times, and both the
     * posting date and time, are Optional.
     */
    public abstract Timestamp getDefaultTimestamp();

    public abstract String getFormattedDefaultDate();

    public abstract Optional<String> getFormattedDefaultTime();

    public abstract String getFormattedEffectiveDate();

    public abstract Optional<String> getFormattedEffectiveTime();

    public abstract Optional<String> getFormattedPostingDate();

    public abstract Optional<String> getFormattedPostingTime();

    /**
     * The map and the tag list below are required, so pass empty ones when there is nothing to
     * show.
     */
    public abstract Map<String, String> getAdditionalInfo();

    public abstract List<String> getLocalizedTags();

    public abstract Optional<String> getFormattedExchangeRate();

    /**
     * Each call returns a new builder, so settings from one model never carry into the next.
     */
    public static Builder builder() {
        return new TransactionViewModelValue.GeneratedBuilder();
    }

    /**
     * Setters return the builder for chaining and throw NullPointerException on null. build()
     * throws IllegalStateException naming every required property not yet set.
     */
    public static abstract class Builder {

        public abstract Builder setTransaction(Transaction2 transaction);

        public abstract Builder setCurrencyAmountViewModel(CurrencyAmountViewModel currencyAmountViewModel);

        public abstract Builder setCurrencyAmountColor(int currencyAmountColor);

        public abstract Builder setOriginCurrencyAmountViewModel(Optional<CurrencyAmountViewModel> originAmountViewModel);

        public abstract Builder setProcessingFee(Optional<CurrencyAmountViewModel> processingFee);

        public abstract Builder setValueAddedTax(Optional<CurrencyAmountViewModel> valueAddedTax);

        public abstract Builder setStateLocalization(String stateLocalization);

        public abstract Builder setTypeLocalization(String typeLocalization);

        public abstract Builder setAccountingEntryLocalization(String accountingEntryLocalization);

        public abstract Builder setTpmwCardViewModel(Optional<CardViewModel> tpmwCardViewModel);

        public abstract Builder setDefaultTimestamp(Timestamp defaultTimestamp);

        public abstract Builder setFormattedDefaultDate(String formattedDate);

        public abstract Builder setFormattedDefaultTime(Optional<String> formattedTime);

        public abstract Builder setFormattedEffectiveDate(String formattedDate);

        public abstract Builder setFormattedEffectiveTime(Optional<String> formattedTime);

        public abstract Builder setFormattedPostingDate(Optional<String> formattedDate);

        public abstract Builder setFormattedPostingTime(Optional<String> formattedTime);

        public abstract Builder setAdditionalInfo(Map<String, String> additionalInfo);

        public abstract Builder setLocalizedTags(List<String> localizedTags);

        public abstract Builder setFormattedExchangeRate(Optional<String> formattedExchangeRate);

        public abstract TransactionViewModel build();
    }

}
