/*
 * Sync outcomes for a points balance. Each label equals its constant name, so getLabel and name()
 * agree.
 */
package com.albedor.scd.app.loyaltypay.model2;

public enum SyncStatus {

  UPDATED("UPDATED"),

  UNAVAILABLE("UNAVAILABLE"),

  INVALID("INVALID"),

  UNSUPPORTED("UNSUPPORTED");

  private final String label;

  SyncStatus(String label) {
    this.label = label;
  }

  public final String getLabel() {
    return label;
  }
}
