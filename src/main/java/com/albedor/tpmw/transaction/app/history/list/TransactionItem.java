package com.albedor.tpmw.transaction.app.history.list;

import com.albedor.tpmw.transaction.app.viewmodel.TransactionViewModel;

/**
 * This is a {@link ListItem} with a detail preview of transaction.
 *
 */
public abstract class TransactionItem implements ListItem {
    /**
     * @return a TransactionItem builder.
     */
    public static Builder builder() {
        // showEffectiveTimestamp has no default, so build throws IllegalStateException unless both
        // properties were set, even when the flag is false.
        return new AutoValue_TransactionItem.Builder();
    }

    public abstract TransactionViewModel transactionViewModel();
    public abstract boolean showEffectiveTimestamp();

    /**
     * Builder of {@link TransactionItem}.
     */
    public static abstract class Builder {
        public abstract TransactionItem build();

        public abstract Builder setTransactionViewModel(TransactionViewModel transactionViewModel);
        public abstract Builder setShowEffectiveTimestamp(boolean showEffectiveTimestamp);
    }
}
