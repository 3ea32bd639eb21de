/*
 * Package-private implementation of TransactionViewModel, created only through its nested
 * GeneratedBuilder. The builder gathers the twenty properties, rejects null in each setter that
 * takes an object, starts the nine Optional ones as absent, and in build() checks that the eleven
 * others were set before calling the private constructor. The value stores every reference as
 * given, without copying, and bases equals, hashCode and toString on all twenty. Those builder
 * checks are what let equals and hashCode call methods on each field without null guards.
 */
package com.albedor.tpmw.transaction.app.viewmodel;

import com.google.common.base.Optional;
import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.core.app.presentation.currency.model.CurrencyAmountViewModel;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.transaction.Transaction2;

import java.util.List;
import java.util.Map;

final class TransactionViewModelValue extends TransactionViewModel {

    /**
     * Required. Its setter, error text and printed form use the name tpmwTransaction rather than
     * transaction.
     */
    private final Transaction2 transaction;

    private final CurrencyAmountViewModel currencyAmountViewModel;

    /**
     * A primitive here, while the builder keeps it boxed so that an unset colour can be told apart
     * from a real value such as 0.
     */
    private final int currencyAmountColor;

    /**
     * Never null once built: like every Optional field, it starts absent in the builder and its
     * setter rejects null.
     */
    private final Optional<CurrencyAmountViewModel> originCurrencyAmountViewModel;

    private final Optional<CurrencyAmountViewModel> processingFee;

    private final Optional<CurrencyAmountViewModel> valueAddedTax;

    private final String stateLocalization;

    private final String typeLocalization;

    private final String accountingEntryLocalization;

    /**
     * Absent unless a present value is passed to setTpmwCardViewModel.
     */
    private final Optional<CardViewModel> tpmwCardViewModel;

    /**
     * A required raw timestamp kept beside its formatted date and time. build() refuses to produce
     * a model without it.
     */
    private final Timestamp defaultTimestamp;

    private final String formattedDefaultDate;

    private final Optional<String> formattedDefaultTime;

    private final String formattedEffectiveDate;

    private final Optional<String> formattedEffectiveTime;

    private final Optional<String> formattedPostingDate;

    private final Optional<String> formattedPostingTime;

    /**
     * The map and the tag list are kept by reference, so a later change by the caller shows
     * through the getters and shifts equals and hashCode.
     */
    private final Map<String, String> additionalInfo;

    private final List<String> localizedTags;

    private final Optional<String> formattedExchangeRate;

    /**
     * Private, so only GeneratedBuilder.build() constructs this, and every argument has already
     * been checked there; nothing is checked again. Several neighbouring parameters share a type,
     * such as the three localization strings, so a swap in the call would still compile. Keep that
     * call's order in step with this list.
     */
    private TransactionViewModelValue(Transaction2 tpmwTransaction, CurrencyAmountViewModel currencyAmountViewModel,
                                      int currencyAmountColor, Optional<CurrencyAmountViewModel> originCurrencyAmountViewModel,
                                      Optional<CurrencyAmountViewModel> processingFee, Optional<CurrencyAmountViewModel> valueAddedTax,
                                      String stateLocalization, String typeLocalization, String accountingEntryLocalization,
                                      Optional<CardViewModel> tpmwCardViewModel, Timestamp defaultTimestamp,
                                      String formattedDefaultDate, Optional<String> formattedDefaultTime,
                                      String formattedEffectiveDate, Optional<String> formattedEffectiveTime,
                                      Optional<String> formattedPostingDate, Optional<String> formattedPostingTime,
                                      Map<String, String> additionalInfo, List<String> localizedTags,
                                      Optional<String> formattedExchangeRate) {
        this.transaction = tpmwTransaction;
        this.currencyAmountViewModel = currencyAmountViewModel;
        this.currencyAmountColor = currencyAmountColor;
        this.originCurrencyAmountViewModel = originCurrencyAmountViewModel;
        this.processingFee = processingFee;
        this.valueAddedTax = valueAddedTax;
        this.stateLocalization = stateLocalization;
        this.typeLocalization = typeLocalization;
        this.accountingEntryLocalization = accountingEntryLocalization;
        this.tpmwCardViewModel = tpmwCardViewModel;
        this.defaultTimestamp = defaultTimestamp;
        this.formattedDefaultDate = formattedDefaultDate;
        this.formattedDefaultTime = formattedDefaultTime;
        this.formattedEffectiveDate = formattedEffectiveDate;
        this.formattedEffectiveTime = formattedEffectiveTime;
        this.formattedPostingDate = formattedPostingDate;
        this.formattedPostingTime = formattedPostingTime;
        this.additionalInfo = additionalInfo;
        this.localizedTags = localizedTags;
        this.formattedExchangeRate = formattedExchangeRate;
    }

    /**
     * Getters return the stored references directly. The Optional ones are never null, as the
     * builder guarantees.
     */
    @Override
    public String getAccountingEntryLocalization() {
        return accountingEntryLocalization;
    }

    @Override
    public Map<String, String> getAdditionalInfo() {
        return additionalInfo;
    }

    @Override
    public int getCurrencyAmountColor() {
        return currencyAmountColor;
    }

    @Override
    public CurrencyAmountViewModel getCurrencyAmountViewModel() {
        return currencyAmountViewModel;
    }

    /**
     * Accepts any TransactionViewModel and reads the other side through its getters, so this can
     * equal an object of another implementation holding the same values.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TransactionViewModel) {
            TransactionViewModel that = (TransactionViewModel) o;
            // Each field's own equals is called directly, relying on the builder's guarantee that
            // none is null. Optional fields compare both presence and content, and the colour is
            // compared as an int.
            return (this.transaction.equals(that.getTransaction()))
                    && (this.currencyAmountViewModel.equals(that.getCurrencyAmountViewModel()))
                    && (this.currencyAmountColor == that.getCurrencyAmountColor())
                    && (this.originCurrencyAmountViewModel.equals(that.getOriginCurrencyAmountViewModel()))
                    && (this.processingFee.equals(that.getProcessingFee()))
                    && (this.valueAddedTax.equals(that.getValueAddedTax()))
                    && (this.stateLocalization.equals(that.getStateLocalization()))
                    && (this.typeLocalization.equals(that.getTypeLocalization()))
                    && (this.accountingEntryLocalization.equals(that.getAccountingEntryLocalization()))
                    && (this.tpmwCardViewModel.equals(that.getTpmwCardViewModel()))
                    && (this.defaultTimestamp.equals(that.getDefaultTimestamp()))
                    && (this.formattedDefaultDate.equals(that.getFormattedDefaultDate()))
                    && (this.formattedDefaultTime.equals(that.getFormattedDefaultTime()))
                    && (this.formattedEffectiveDate.equals(that.getFormattedEffectiveDate()))
                    && (this.formattedEffectiveTime.equals(that.getFormattedEffectiveTime()))
                    && (this.formattedPostingDate.equals(that.getFormattedPostingDate()))
                    && (this.formattedPostingTime.equals(that.getFormattedPostingTime()))
                    && (this.additionalInfo.equals(that.getAdditionalInfo()))
                    && (this.localizedTags.equals(that.getLocalizedTags()))
                    && (this.formattedExchangeRate.equals(that.getFormattedExchangeRate()));
        }
        // Anything that is not a TransactionViewModel, including null, is unequal.
        return false;
    }

    @Override
    public Timestamp getDefaultTimestamp() {
        return defaultTimestamp;
    }

    @Override

    public String getFormattedDefaultDate() {
        return formattedDefaultDate;
    }

    @Override

    public Optional<String> getFormattedDefaultTime() {
        return formattedDefaultTime;
    }

    /**
     * Starts at 1 and, for each field in the same order as equals, multiplies by 1000003 and XORs
     * in the field's hash, so equal values give equal hashes. After the first step h$ is 1000003,
     * which is then XORed with the transaction's hash. The products overflow int and wrap
     * silently, which does not matter for hashing.
     */
    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.transaction.hashCode();
        h$ *= 1000003;
        h$ ^= this.currencyAmountViewModel.hashCode();
        h$ *= 1000003;
        // The colour is XORed in as its raw int, which is what Integer.hashCode returns for it.
        h$ ^= this.currencyAmountColor;
        h$ *= 1000003;
        h$ ^= this.originCurrencyAmountViewModel.hashCode();
        h$ *= 1000003;
        h$ ^= this.processingFee.hashCode();
        h$ *= 1000003;
        h$ ^= this.valueAddedTax.hashCode();
        h$ *= 1000003;
        h$ ^= this.stateLocalization.hashCode();
        h$ *= 1000003;
        h$ ^= this.typeLocalization.hashCode();
        h$ *= 1000003;
        h$ ^= this.accountingEntryLocalization.hashCode();
        h$ *= 1000003;
        h$ ^= this.tpmwCardViewModel.hashCode();
        h$ *= 1000003;
        h$ ^= this.defaultTimestamp.hashCode();
        h$ *= 1000003;
        h$ ^= this.formattedDefaultDate.hashCode();
        h$ *= 1000003;
        h$ ^= this.formattedDefaultTime.hashCode();
        h$ *= 1000003;
        h$ ^= this.formattedEffectiveDate.hashCode();
        h$ *= 1000003;
        h$ ^= this.formattedEffectiveTime.hashCode();
        h$ *= 1000003;
        h$ ^= this.formattedPostingDate.hashCode();
        h$ *= 1000003;
        h$ ^= this.formattedPostingTime.hashCode();
        h$ *= 1000003;
        // Map and list hashes depend on their current contents, so mutating them after the model
        // is used as a hash key changes this value.
        h$ ^= this.additionalInfo.hashCode();
        h$ *= 1000003;
        h$ ^= this.localizedTags.hashCode();
        h$ *= 1000003;
        // This is the last field folded in. A new property has to be added here as well as in
        // equals and toString, or equal models may hash apart.
        h$ ^= this.formattedExchangeRate.hashCode();
        return h$;
    }

    @Override
    public String getFormattedEffectiveDate() {
        return formattedEffectiveDate;
    }

    @Override

    public Optional<String> getFormattedEffectiveTime() {
        return formattedEffectiveTime;
    }

    @Override
    public Optional<String> getFormattedExchangeRate() {
        return formattedExchangeRate;
    }

    @Override
    public Optional<String> getFormattedPostingDate() {
        return formattedPostingDate;
    }

    @Override
    public Optional<String> getFormattedPostingTime() {
        return formattedPostingTime;
    }

    @Override
    public List<String> getLocalizedTags() {
        return localizedTags;
    }

    @Override

    public Optional<CurrencyAmountViewModel> getOriginCurrencyAmountViewModel() {
        return originCurrencyAmountViewModel;
    }

    @Override

    public Optional<CurrencyAmountViewModel> getProcessingFee() {
        return processingFee;
    }

    @Override
    public String getStateLocalization() {
        return stateLocalization;
    }

    @Override

    public Optional<CardViewModel> getTpmwCardViewModel() {
        return tpmwCardViewModel;
    }

    @Override

    public Transaction2 getTransaction() {
        return transaction;
    }

    @Override
    public String getTypeLocalization() {
        return typeLocalization;
    }

    /**
     * Prints every property, including the whole transaction and the additional info. It uses the
     * label TpmwTransactionViewModel and the key tpmwTransaction, which differ from the class and
     * field names.
     */
    @Override
    public String toString() {
        return "TpmwTransactionViewModel{"
                + "tpmwTransaction=" + transaction + ", "
                + "currencyAmountViewModel=" + currencyAmountViewModel + ", "
                + "currencyAmountColor=" + currencyAmountColor + ", "
                + "originCurrencyAmountViewModel=" + originCurrencyAmountViewModel + ", "
                + "processingFee=" + processingFee + ", "
                + "valueAddedTax=" + valueAddedTax + ", "
                + "stateLocalization=" + stateLocalization + ", "
                + "typeLocalization=" + typeLocalization + ", "
                + "accountingEntryLocalization=" + accountingEntryLocalization + ", "
                + "tpmwCardViewModel=" + tpmwCardViewModel + ", "
                + "defaultTimestamp=" + defaultTimestamp + ", "
                + "formattedDefaultDate=" + formattedDefaultDate + ", "
                + "formattedDefaultTime=" + formattedDefaultTime + ", "
                + "formattedEffectiveDate=" + formattedEffectiveDate + ", "
                + "formattedEffectiveTime=" + formattedEffectiveTime + ", "
                + "formattedPostingDate=" + formattedPostingDate + ", "
                + "formattedPostingTime=" + formattedPostingTime + ", "
                + "additionalInfo=" + additionalInfo + ", "
                + "localizedTags=" + localizedTags + ", "
                + "formattedExchangeRate=" + formattedExchangeRate
                + "}";
    }

    @Override

    public Optional<CurrencyAmountViewModel> getValueAddedTax() {
        return valueAddedTax;
    }

    /**
     * Mutable builder handed out by TransactionViewModel.builder(). Setters may be called in any
     * order and repeated, with the last value winning, and build() can be called more than once.
     */
    static final class GeneratedBuilder extends Builder {
        /**
         * Required object properties start null, which build() reads as not set.
         */
        private Transaction2 transaction;
        private CurrencyAmountViewModel currencyAmountViewModel;
        /**
         * Boxed so that null means the colour was never set. The int setter autoboxes into it.
         */
        private Integer currencyAmountColor;
        /**
         * Optional properties start absent, so build() never checks them and they may be skipped.
         */
        private Optional<CurrencyAmountViewModel> originCurrencyAmountViewModel = Optional.absent();
        private Optional<CurrencyAmountViewModel> processingFee = Optional.absent();
        private Optional<CurrencyAmountViewModel> valueAddedTax = Optional.absent();
        private String stateLocalization;
        private String typeLocalization;
        private String accountingEntryLocalization;
        private Optional<CardViewModel> tpmwCardViewModel = Optional.absent();
        private Timestamp defaultTimestamp;
        private String formattedDefaultDate;
        private Optional<String> formattedDefaultTime = Optional.absent();
        private String formattedEffectiveDate;
        private Optional<String> formattedEffectiveTime = Optional.absent();
        private Optional<String> formattedPostingDate = Optional.absent();
        private Optional<String> formattedPostingTime = Optional.absent();
        private Map<String, String> additionalInfo;
        private List<String> localizedTags;
        private Optional<String> formattedExchangeRate = Optional.absent();

        /**
         * Like every object setter here, it throws NullPointerException naming the property as
         * soon as null arrives, so the error points at the call that supplied it rather than at
         * build().
         */
        @Override

        public Builder setAccountingEntryLocalization(String accountingEntryLocalization) {
            if (accountingEntryLocalization == null) {
                throw new NullPointerException("Null accountingEntryLocalization");
            }
            this.accountingEntryLocalization = accountingEntryLocalization;
            return this;
        }

        /**
         * The map is kept as passed, not copied. build() requires it, so an empty map stands for
         * no extra info.
         */
        @Override

        public Builder setAdditionalInfo(Map<String, String> additionalInfo) {
            if (additionalInfo == null) {
                throw new NullPointerException("Null additionalInfo");
            }
            this.additionalInfo = additionalInfo;
            return this;
        }

        /**
         * Reports all missing required properties at once. Each unset one appends a space and its
         * name, so if only the transaction and both formatted dates are missing, the message
         * becomes "Missing required properties: tpmwTransaction formattedDefaultDate
         * formattedEffectiveDate".
         */
        @Override

        public TransactionViewModel build() {
            String missing = "";
            if (transaction == null) {
                missing += " tpmwTransaction";
            }
            if (currencyAmountViewModel == null) {
                missing += " currencyAmountViewModel";
            }
            // Tests the boxed Integer, so a colour explicitly set to 0 counts as set.
            if (currencyAmountColor == null) {
                missing += " currencyAmountColor";
            }
            if (stateLocalization == null) {
                missing += " stateLocalization";
            }
            if (typeLocalization == null) {
                missing += " typeLocalization";
            }
            if (accountingEntryLocalization == null) {
                missing += " accountingEntryLocalization";
            }
            if (defaultTimestamp == null) {
                missing += " defaultTimestamp";
            }
            if (formattedDefaultDate == null) {
                missing += " formattedDefaultDate";
            }
            if (formattedEffectiveDate == null) {
                missing += " formattedEffectiveDate";
            }
            if (additionalInfo == null) {
                missing += " additionalInfo";
            }
            if (localizedTags == null) {
                missing += " localizedTags";
            }
            // Only the eleven required properties are checked. The Optional ones cannot be null
            // because they start absent and their setters reject null.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Arguments follow the constructor's order. currencyAmountColor is unboxed here, which
            // cannot fail because the check above has ruled out null.
            return new TransactionViewModelValue(
                    transaction, currencyAmountViewModel, currencyAmountColor, originCurrencyAmountViewModel,
                    processingFee, valueAddedTax, stateLocalization, typeLocalization, accountingEntryLocalization,
                    tpmwCardViewModel, defaultTimestamp, formattedDefaultDate, formattedDefaultTime,
                    formattedEffectiveDate, formattedEffectiveTime, formattedPostingDate, formattedPostingTime,
                    additionalInfo, localizedTags, formattedExchangeRate);
        }

        /**
         * A primitive needs no null check. The value is boxed into the Integer field that build()
         * inspects.
         */
        @Override

        public Builder setCurrencyAmountColor(int currencyAmountColor) {
            this.currencyAmountColor = currencyAmountColor;
            return this;
        }

        @Override

        public Builder setCurrencyAmountViewModel(CurrencyAmountViewModel currencyAmountViewModel) {
            if (currencyAmountViewModel == null) {
                throw new NullPointerException("Null currencyAmountViewModel");
            }
            this.currencyAmountViewModel = currencyAmountViewModel;
            return this;
        }

        @Override

        public Builder setDefaultTimestamp(Timestamp defaultTimestamp) {
            // Rejected here on null, and checked again in build() in case this setter is never
            // called.
            if (defaultTimestamp == null) {
                throw new NullPointerException("Null defaultTimestamp");
            }
            this.defaultTimestamp = defaultTimestamp;
            return this;
        }

        @Override

        public Builder setFormattedDefaultDate(String formattedDefaultDate) {
            if (formattedDefaultDate == null) {
                throw new NullPointerException("Null formattedDefaultDate");
            }
            this.formattedDefaultDate = formattedDefaultDate;
            return this;
        }

        /**
         * Overwrites the absent default. Passing Optional.absent() clears a time set earlier.
         */
        @Override

        public Builder setFormattedDefaultTime(Optional<String> formattedDefaultTime) {
            if (formattedDefaultTime == null) {
                throw new NullPointerException("Null formattedDefaultTime");
            }
            this.formattedDefaultTime = formattedDefaultTime;
            return this;
        }

        /**
         * Required like formattedDefaultDate. If it is never set, build() reports it under the
         * name formattedEffectiveDate.
         */
        @Override

        public Builder setFormattedEffectiveDate(String formattedEffectiveDate) {
            if (formattedEffectiveDate == null) {
                throw new NullPointerException("Null formattedEffectiveDate");
            }
            this.formattedEffectiveDate = formattedEffectiveDate;
            return this;
        }

        @Override

        public Builder setFormattedEffectiveTime(Optional<String> formattedEffectiveTime) {
            if (formattedEffectiveTime == null) {
                throw new NullPointerException("Null formattedEffectiveTime");
            }
            this.formattedEffectiveTime = formattedEffectiveTime;
            return this;
        }

        /**
         * Declared to return TransactionViewModel.Builder, the same type the other setters return
         * as Builder.
         */
        @Override

        public TransactionViewModel.Builder setFormattedExchangeRate(Optional<String> formattedExchangeRate) {
            if (formattedExchangeRate == null) {
                throw new NullPointerException("Null formattedExchangeRate");
            }
            this.formattedExchangeRate = formattedExchangeRate;
            return this;
        }

        /**
         * Posting date and time are independent Optionals, and nothing requires a present time to
         * come with a present date.
         */
        @Override

        public TransactionViewModel.Builder setFormattedPostingDate(Optional<String> formattedPostingDate) {
            if (formattedPostingDate == null) {
                throw new NullPointerException("Null formattedPostingDate");
            }
            this.formattedPostingDate = formattedPostingDate;
            return this;
        }

        @Override

        public TransactionViewModel.Builder setFormattedPostingTime(Optional<String> formattedPostingTime) {
            if (formattedPostingTime == null) {
                throw new NullPointerException("Null formattedPostingTime");
            }
            this.formattedPostingTime = formattedPostingTime;
            return this;
        }

        /**
         * The list is not copied, so a caller that keeps adding to it after build() changes this
         * model's tags.
         */
        @Override

        public Builder setLocalizedTags(List<String> localizedTags) {
            if (localizedTags == null) {
                throw new NullPointerException("Null localizedTags");
            }
            this.localizedTags = localizedTags;
            return this;
        }

        /**
         * Pass Optional.absent() rather than null to clear it, because null is rejected.
         */
        @Override

        public Builder setOriginCurrencyAmountViewModel(Optional<CurrencyAmountViewModel> originCurrencyAmountViewModel) {
            if (originCurrencyAmountViewModel == null) {
                throw new NullPointerException("Null originCurrencyAmountViewModel");
            }
            this.originCurrencyAmountViewModel = originCurrencyAmountViewModel;
            return this;
        }

        /**
         * Fee and tax setters take Optional amounts. A missing amount is given as
         * Optional.absent(), never null.
         */
        @Override

        public Builder setProcessingFee(Optional<CurrencyAmountViewModel> processingFee) {
            if (processingFee == null) {
                throw new NullPointerException("Null processingFee");
            }
            this.processingFee = processingFee;
            return this;
        }

        /**
         * State, type and entry labels are required Strings, and any non-null text passes both
         * this check and build().
         */
        @Override

        public Builder setStateLocalization(String stateLocalization) {
            if (stateLocalization == null) {
                throw new NullPointerException("Null stateLocalization");
            }
            this.stateLocalization = stateLocalization;
            return this;
        }

        /**
         * Pass Optional.absent() to clear a card set earlier, because null is rejected.
         */
        @Override

        public Builder setTpmwCardViewModel(Optional<CardViewModel> tpmwCardViewModel) {
            if (tpmwCardViewModel == null) {
                throw new NullPointerException("Null tpmwCardViewModel");
            }
            this.tpmwCardViewModel = tpmwCardViewModel;
            return this;
        }

        /**
         * The parameter name and error text say tpmwTransaction while the field is transaction,
         * and build() reports it under the same tpmwTransaction name.
         */
        @Override

        public Builder setTransaction(Transaction2 tpmwTransaction) {
            if (tpmwTransaction == null) {
                throw new NullPointerException("Null tpmwTransaction");
            }
            this.transaction = tpmwTransaction;
            return this;
        }

        @Override

        public Builder setTypeLocalization(String typeLocalization) {
            if (typeLocalization == null) {
                throw new NullPointerException("Null typeLocalization");
            }
            this.typeLocalization = typeLocalization;
            return this;
        }

        @Override

        public Builder setValueAddedTax(Optional<CurrencyAmountViewModel> valueAddedTax) {
            if (valueAddedTax == null) {
                throw new NullPointerException("Null valueAddedTax");
            }
            this.valueAddedTax = valueAddedTax;
            return this;
        }

    }

}
