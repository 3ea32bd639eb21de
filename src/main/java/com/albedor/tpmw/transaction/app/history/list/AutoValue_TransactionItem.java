/*
 * Immutable value implementation of TransactionItem pairing a TransactionViewModel with a flag for
 * showing the effective timestamp. The nested Builder requires both values before build, and the
 * private constructor is reached only through build, so the view model is never null here.
 */
package com.albedor.tpmw.transaction.app.history.list;

import com.albedor.tpmw.transaction.app.viewmodel.TransactionViewModel;

final class AutoValue_TransactionItem extends TransactionItem {

    private final TransactionViewModel transactionViewModel;
    private final boolean showEffectiveTimestamp;

    @Override
    public boolean showEffectiveTimestamp() {
        return showEffectiveTimestamp;
    }

    @Override
    public TransactionViewModel transactionViewModel() {
        return transactionViewModel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any TransactionItem through its accessors. The flag is a primitive and is
        // compared with ==.
        if (o instanceof TransactionItem) {
            TransactionItem that = (TransactionItem) o;
            return this.transactionViewModel.equals(that.transactionViewModel())
                    && this.showEffectiveTimestamp == that.showEffectiveTimestamp();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The flag contributes 1231 for true and 1237 for false, the values Boolean.hashCode uses.
        // With view model hash v and the flag true, the result is ((1000003 ^ v) * 1000003) ^
        // 1231.
        int h = 1;
        h *= 1000003;
        h ^= this.transactionViewModel.hashCode();
        h *= 1000003;
        h ^= this.showEffectiveTimestamp ? 1231 : 1237;
        return h;
    }

    @Override
    public String toString() {
        return "TransactionItem{"
                + "transactionViewModel=" + transactionViewModel + ", "
                + "showEffectiveTimestamp=" + showEffectiveTimestamp
                + "}";
    }

    private AutoValue_TransactionItem(
            TransactionViewModel transactionViewModel,
            boolean showEffectiveTimestamp) {
        this.transactionViewModel = transactionViewModel;
        this.showEffectiveTimestamp = showEffectiveTimestamp;
    }

    static final class Builder extends TransactionItem.Builder {
        private TransactionViewModel transactionViewModel;
        /**
         * Boxed so that null can mean "not yet set". A primitive would default to false and could
         * not tell an unset flag from a false one.
         */
        private Boolean showEffectiveTimestamp;
        @Override
        public TransactionItem build() {
            // Both properties are required. If neither is set, the message reads "Missing required
            // properties: transactionViewModel showEffectiveTimestamp".
            String missing = "";
            if (transactionViewModel == null) {
                missing += " transactionViewModel";
            }
            if (showEffectiveTimestamp == null) {
                missing += " showEffectiveTimestamp";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The Boolean is unboxed into the constructor's primitive parameter here, and the null
            // check above keeps that unboxing from throwing.
            return new AutoValue_TransactionItem(
                    this.transactionViewModel,
                    this.showEffectiveTimestamp);
        }
        @Override
        public TransactionItem.Builder setShowEffectiveTimestamp(boolean showEffectiveTimestamp) {
            // The primitive argument is boxed on assignment and cannot be null, so this setter
            // needs no null check.
            this.showEffectiveTimestamp = showEffectiveTimestamp;
            return this;
        }
        @Override
        public TransactionItem.Builder setTransactionViewModel(TransactionViewModel transactionViewModel) {
            // Null is refused immediately, so build reports transactionViewModel as missing only
            // when this setter was never called.
            if (transactionViewModel == null) {
                throw new NullPointerException("Null transactionViewModel");
            }
            this.transactionViewModel = transactionViewModel;
            return this;
        }
    }

}
