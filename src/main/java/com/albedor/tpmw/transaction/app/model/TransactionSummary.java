package com.albedor.tpmw.transaction.app.model;

/**
 * This class represents the summary of a transaction.
 */
public abstract class TransactionSummary {

  public abstract int getCount();

  /**
   * The return type is boxed, so a null amount is possible, unlike getCount.
   */
  public abstract Integer getAmount();
}
