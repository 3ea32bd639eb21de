package com.albedor.scd.app.presentation.selfservices.cardreplacement.model;

import com.albedor.scd.app.services.selfservices.SelfServiceUtil;

/**
 * View model for the credit card replacement information
 */
public abstract class CardReplacementViewModel {

  /**
   * Creates a new {@link Builder}.
   */
  public static Builder builder() {
    // All four properties are required. Each setter rejects null with a NullPointerException, and
    // build() throws an IllegalStateException that lists every property that was never set.
    // deliveryFree must be called explicitly, since leaving it unset is not the same as false.
    return new AutoValueCardReplacementViewModel.Builder();
  }

  /**
   * @return the replacement price
   */
  public abstract String currencyAmount();

  /**
   * @return the mailing address to which the new card will be shipped
   */
  public abstract SelfServiceUtil.MailingInfo mailingInfo();

  /**
   * @return the personal information of the account owner
   */
  public abstract SelfServiceUtil.PersonInfo personInfo();

  /**
   * @return true if the replacement is free, false otherwise.
   */
  public abstract boolean isDeliveryFree();

  /**
   * Builder for {@link CardReplacementViewModel} instances.
   */
  public abstract static class Builder {

    /**
     * @param price is the delivery price
     */
    public abstract Builder currencyAmount(final String price);

    /**
     * @param value sets the mailing address for the new ScdCard
     */
    public abstract Builder mailingInfo(final SelfServiceUtil.MailingInfo value);

    /**
     * @param value sets the personal information of the account owner
     */
    public abstract Builder personInfo(final SelfServiceUtil.PersonInfo value);

    /**
     * @param isDeliveryFree true if the shipping costs are free for this replacement request.
     */
    public abstract Builder deliveryFree(final boolean isDeliveryFree);

    /**
     * @return a new {@link CardReplacementViewModel}
     */
    public abstract CardReplacementViewModel build();
  }
}
