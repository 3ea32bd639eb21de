package com.albedor.tpmw.transaction.converter;

import com.albedor.tpmw.transaction.Transaction2.TransactionStatus;

/** Utility class with methods for String/status conversion */
public final class StatusConverter {

  /**
   * Convert from REST status to {@link TransactionStatus}.
   * 
   * @param status the REST status
   * @return the {@link TransactionStatus}
   */
  public static TransactionStatus parseStatus(final String status) {
    TransactionStatus tpmwStatus;
    // Matching is exact and case-sensitive. Any other non-null string, including an empty one,
    // becomes UNKNOWN without an error. A null argument throws NullPointerException from the
    // String switch.
    switch (status) {
      case "PENDING":
        tpmwStatus = TransactionStatus.PENDING;
        break;
      case "POSTED":
        tpmwStatus = TransactionStatus.POSTED;
        break;
      case "CANCELED":
        tpmwStatus = TransactionStatus.CANCELED;
        break;
      case "FAILED":
        tpmwStatus = TransactionStatus.FAILED;
        break;
      default:
        tpmwStatus = TransactionStatus.UNKNOWN;
    }
    return tpmwStatus;
  }

  /**
   * Convert from {@link TransactionStatus} to REST status.
   * 
   * @param tpmwStatus the {@link TransactionStatus}
   * @return the REST status
   */
  public static String formatStatus(final TransactionStatus tpmwStatus) {
    String status;
    // This is the inverse of parseStatus for the four known statuses. UNKNOWN formats to
    // "UNKNOWN", which parses back to UNKNOWN through the default branch, so round trips hold.
    switch (tpmwStatus) {
      case PENDING:
        status = "PENDING";
        break;
      case POSTED:
        status = "POSTED";
        break;
      case CANCELED:
        status = "CANCELED";
        break;
      case FAILED:
        status = "FAILED";
        break;
      default:
        status = "UNKNOWN";
    }
    return status;
  }

}
