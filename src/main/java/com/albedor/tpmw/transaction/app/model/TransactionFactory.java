package com.albedor.tpmw.transaction.app.model;

public class TransactionFactory {
  /**
   * Stub that always throws a {@link NullPointerException}.
   */
  public TransactionSummary findTransaction(String first, String second) {
    // Throwing a null reference makes the JVM raise a NullPointerException in its place.
    throw null;
  }

}
