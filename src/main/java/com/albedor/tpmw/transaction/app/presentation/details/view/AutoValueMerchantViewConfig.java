/*
 * Immutable value holding two flags that decide whether the merchant view shows the merchant
 * category and the merchant country, together with its builder. Instances come only from the
 * nested builder's build, which refuses to construct one until both flags have been set and then
 * passes them to the private constructor. Equality, hash code and string form are all derived from
 * just those two flags, so two configs with the same flags are interchangeable.
 */
package com.albedor.tpmw.transaction.app.presentation.details.view;

final class AutoValueMerchantViewConfig extends TpmwTransactionDetailsMerchantView.MerchantViewConfig {
    /**
     * Private, so the nested builder is the only way to obtain an instance; the fields are final
     * and never change afterwards.
     */
    private AutoValueMerchantViewConfig(boolean shouldShowMerchantCategory,
                                        boolean shouldShowMerchantCountry) {
        this.shouldShowMerchantCategory = shouldShowMerchantCategory;
        this.shouldShowMerchantCountry = shouldShowMerchantCountry;
    }

    @Override
    boolean getShouldShowMerchantCategory() {
        return shouldShowMerchantCategory;
    }

    @Override
    boolean getShouldShowMerchantCountry() {
        return shouldShowMerchantCountry;
    }

    private final boolean shouldShowMerchantCategory;
    private final boolean shouldShowMerchantCountry;

    @Override
    public String toString() {
        return "Config{"
                + "shouldShowMerchantCategory=" + shouldShowMerchantCategory + ", "
                + "shouldShowMerchantCountry=" + shouldShowMerchantCountry
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any MerchantViewConfig, not only this class, and compares through the getters,
        // so another implementation with the same flags counts as equal.
        if (o instanceof TpmwTransactionDetailsMerchantView.MerchantViewConfig) {
            TpmwTransactionDetailsMerchantView.MerchantViewConfig that =
                    (TpmwTransactionDetailsMerchantView.MerchantViewConfig) o;
            return this.shouldShowMerchantCategory == that.getShouldShowMerchantCategory()
                    && this.shouldShowMerchantCountry == that.getShouldShowMerchantCountry();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        // Each flag contributes the same 1231/1237 values that Boolean.hashCode uses for
        // true/false; multiplying before each XOR makes the result depend on which flag holds
        // which value.
        h$ *= 1000003;
        h$ ^= shouldShowMerchantCategory ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= shouldShowMerchantCountry ? 1231 : 1237;
        return h$;
    }

    static final class MerchantViewConfigBuilder
            extends TpmwTransactionDetailsMerchantView.MerchantViewConfig.MerchantViewConfigBuilder {
        /**
         * Boxed Boolean so that null can mean "never set", which a primitive boolean could not
         * tell apart from false.
         */
        private Boolean shouldShowMerchantCategory;
        private Boolean shouldShowMerchantCountry;
        @Override
        public TpmwTransactionDetailsMerchantView.MerchantViewConfig.MerchantViewConfigBuilder setShouldShowMerchantCategory(
                boolean shouldShowMerchantCategory) {
            this.shouldShowMerchantCategory = shouldShowMerchantCategory;
            return this;
        }

        @Override
        public TpmwTransactionDetailsMerchantView.MerchantViewConfig.MerchantViewConfigBuilder setShouldShowMerchantCountry(
                boolean shouldShowMerchantCountry) {
            this.shouldShowMerchantCountry = shouldShowMerchantCountry;
            return this;
        }

        @Override
        public TpmwTransactionDetailsMerchantView.MerchantViewConfig build() {
            // Collects every unset flag before failing, so with only the category set the message
            // reads "Missing required properties: shouldShowMerchantCountry"; with neither set
            // both names appear, each preceded by a space.
            String missing = "";
            if (this.shouldShowMerchantCategory == null) {
                missing += " shouldShowMerchantCategory";
            }
            if (this.shouldShowMerchantCountry == null) {
                missing += " shouldShowMerchantCountry";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValueMerchantViewConfig(
                    this.shouldShowMerchantCategory,
                    this.shouldShowMerchantCountry);
        }
    }
}
