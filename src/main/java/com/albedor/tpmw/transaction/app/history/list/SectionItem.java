package com.albedor.tpmw.transaction.app.history.list;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.app.presentation.currency.model.CurrencyAmountViewModel;

/**
 * This is a {@link ListItem} with section header, which can contain a day of
 * payment and an amount.
 *
 */
public abstract class SectionItem implements ListItem {
    /**
     * @return a SectionItem builder.
     */
    public static Builder builder() {
        // formattedSum and textColor start absent in the new builder; formattedDate has no default
        // and must be set.
        return new AutoValue_SectionItem.Builder();
    }

    public abstract String formattedDate();
    public abstract Optional<CurrencyAmountViewModel> formattedSum();
    public abstract Optional<Integer> textColor();

    /**
     * Builder of {@link SectionItem}.
     */
    public static abstract class Builder {
        public abstract SectionItem build();

        public abstract Builder setFormattedDate(String formattedDate);
        public abstract Builder setFormattedSum(Optional<CurrencyAmountViewModel> formattedSum);
        public abstract Builder setTextColor(Optional<Integer> textColor);
    }
}
