package com.albedor.tpmw.transaction.app.presentation.list.view;

import android.os.Parcelable;

/**
 * Configuration for the transaction list widget.
 */
public abstract class TpmwTransactionListWidgetConfig implements Parcelable {
   /** Number of displayed transactions. */
   public abstract int getDisplayedTransactions();

   /** Title of the transaction list widget. */
   public abstract String getTitle();

   /**
    * Returns a fresh builder. Both properties must be set, or build() throws
    * IllegalStateException.
    */
   public static Builder builder() {
      return new $AutoValue_TpmwTransactionListWidgetConfig.Builder();
   }

   public abstract static class Builder {
      /** See {@link TpmwTransactionListWidgetConfig#getDisplayedTransactions()}. */
      public abstract Builder setDisplayedTransactions(int displayedTransactions);

      /** See {@link TpmwTransactionListWidgetConfig#getTitle()}.*/
      public abstract Builder setTitle(String title);

      /** Builds the configuration. */
      public abstract TpmwTransactionListWidgetConfig build();
   }
}
