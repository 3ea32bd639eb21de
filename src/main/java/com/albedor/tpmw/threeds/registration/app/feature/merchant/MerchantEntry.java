/*
 * Read-only view of one whitelisted merchant: its name and date text.
 */
package com.albedor.tpmw.threeds.registration.app.feature.merchant;

public abstract class MerchantEntry {

  public abstract String getMerchantName();

  public abstract String getDate();
}
