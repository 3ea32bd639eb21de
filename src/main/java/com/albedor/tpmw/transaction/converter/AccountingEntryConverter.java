package com.albedor.tpmw.transaction.converter;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.transaction.Transaction2;
import com.albedor.tpmw.transaction.errors.TransactionErrors;

/** Utility class with methods for String/AccountingEntry conversion */
public final class AccountingEntryConverter {

  /**
   * Convert from REST Accounting Entry to {@link com.albedor.tpmw.transaction.Transaction2.TransactionType}.
   * 
   * @param accountingEntry the REST Accounting Entry
   * @return the {@link com.albedor.tpmw.transaction.Transaction2.TransactionType}
   * @throws CoreException conversion error from REST Accounting Entry to
   *         {@link com.albedor.tpmw.transaction.Transaction2.TransactionType} occurred
   */
  public static Transaction2.TransactionType parseAccountingEntry(final String accountingEntry) throws CoreException {
    Transaction2.TransactionType tpmwAccountingEntry;
    // Matching is exact and case-sensitive. For example, "debit" or " DEBIT" reach the default
    // branch. A null argument throws NullPointerException from the String switch before any case
    // is tested.
    switch (accountingEntry) {
      case "DEBIT":
        tpmwAccountingEntry = Transaction2.TransactionType.DEBIT;
        break;
      case "CREDIT":
        tpmwAccountingEntry = Transaction2.TransactionType.CREDIT;
        break;
      default:
        // Unlike the status and type converters, an unknown value is rejected with an exception
        // instead of being mapped to an UNKNOWN constant.
        throw CoreException.forError(TransactionErrors.defaultError())
            .withFormattedMessage("Unknown TPMW Transaction accounting entry received: {}.", accountingEntry)
            .build();
    }

    return tpmwAccountingEntry;
  }

  /**
   * Convert from {@link com.albedor.tpmw.transaction.Transaction2.TransactionType} to REST Accounting Entry.
   * 
   * @param tpmwAccountingEntry the {@link com.albedor.tpmw.transaction.Transaction2.TransactionType}
   * @return the REST Accounting Entry
   * @throws CoreException conversion error from
   *         {@link com.albedor.tpmw.transaction.Transaction2.TransactionType} to REST Accounting Entry occurred
   */
  public static String formatAccountingEntry(final Transaction2.TransactionType tpmwAccountingEntry)
      throws CoreException {
    String accountingEntry;
    // This is the inverse of parseAccountingEntry: both constants round-trip unchanged. A null
    // argument throws NullPointerException from the enum switch. Any constant other than DEBIT or
    // CREDIT throws CoreException.
    switch (tpmwAccountingEntry) {
      case DEBIT:
        accountingEntry = "DEBIT";
        break;
      case CREDIT:
        accountingEntry = "CREDIT";
        break;
      default:
        throw CoreException.forError(TransactionErrors.defaultError())
            .withFormattedMessage("Unknown TPMW Transaction accounting entry received: {}.", tpmwAccountingEntry)
            .build();
    }

    return accountingEntry;
  }

}
