/*
 * Holds the replacement price text, the delivery-free flag and the person and mailing details as
 * an immutable value, and only the nested Builder creates it. The Builder stores each property and
 * rejects nulls at once; build then checks that all four were set before calling the private
 * constructor. Because of that check every field is non-null, so equals, hashCode and toString use
 * the fields without null guards. Equality goes through the abstract accessors, so it holds
 * against any CardReplacementViewModel with matching values.
 */
package com.albedor.scd.app.presentation.selfservices.cardreplacement.model;

import com.albedor.scd.app.services.selfservices.SelfServiceUtil;

import java.util.Objects;

/**
 * Implementation of the {@link CardReplacementViewModel}.
 */
final class AutoValueCardReplacementViewModel extends CardReplacementViewModel {

  private final boolean isDeliveryFree;
  private final String currencyAmount;
  private final SelfServiceUtil.PersonInfo personInfo;
  private final SelfServiceUtil.MailingInfo mailingInfo;

  /**
   * Private so instances come only from Builder.build, which guarantees that no value is null.
   */
  private AutoValueCardReplacementViewModel(final boolean isDeliveryFree,
      final String currencyAmount, final SelfServiceUtil.PersonInfo personInfo,
      final SelfServiceUtil.MailingInfo mailingInfo) {
    this.isDeliveryFree = isDeliveryFree;
    this.currencyAmount = currencyAmount;
    this.personInfo = personInfo;
    this.mailingInfo = mailingInfo;
  }

  @Override
  public String currencyAmount() {
    return currencyAmount;
  }

  @Override
  public SelfServiceUtil.MailingInfo mailingInfo() {
    return mailingInfo;
  }

  @Override
  public SelfServiceUtil.PersonInfo personInfo() {
    return personInfo;
  }

  @Override
  public boolean isDeliveryFree() {
    return isDeliveryFree;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    // Matches any CardReplacementViewModel, not only this class, by comparing through its
    // accessors.
    if (o instanceof CardReplacementViewModel) {
      final CardReplacementViewModel that = (CardReplacementViewModel) o;
      return isDeliveryFree == that.isDeliveryFree()
          && currencyAmount.equals(that.currencyAmount())
          && personInfo.equals(that.personInfo())
          && mailingInfo.equals(that.mailingInfo());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int hash = 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    hash ^= isDeliveryFree ? 1231 : 1237;
    hash *= 1000003;
    hash ^= currencyAmount.hashCode();
    hash *= 1000003;
    hash ^= personInfo.hashCode();
    hash *= 1000003;
    hash ^= mailingInfo.hashCode();
    return hash;
  }

  @Override
  public String toString() {
    return "ScdCardReplacementViewModel{isDeliveryFree=" + isDeliveryFree
        + ", currencyAmount=" + currencyAmount + ", personInfo=" + personInfo
        + ", mailingInfo=" + mailingInfo + "}";
  }


  static final class Builder extends CardReplacementViewModel.Builder {

    /**
     * Boxed so that null can mean never set; a primitive would default to false and hide a missing
     * deliveryFree call.
     */
    private Boolean isDeliveryFree;
    private String currencyAmount;
    private SelfServiceUtil.PersonInfo personInfo;
    private SelfServiceUtil.MailingInfo mailingInfo;

    @Override
    public CardReplacementViewModel.Builder currencyAmount(final String price) {
      // Fails fast with a NullPointerException that names the property, instead of waiting for
      // build.
      Objects.requireNonNull(price, "Null currencyAmount");
      this.currencyAmount = price;
      return this;
    }

    @Override
    public CardReplacementViewModel.Builder mailingInfo(final SelfServiceUtil.MailingInfo value) {
      Objects.requireNonNull(value, "Null mailingInfo");
      this.mailingInfo = value;
      return this;
    }

    @Override
    public CardReplacementViewModel.Builder personInfo(final SelfServiceUtil.PersonInfo value) {
      Objects.requireNonNull(value, "Null personInfo");
      this.personInfo = value;
      return this;
    }

    @Override
    public CardReplacementViewModel.Builder deliveryFree(final boolean isDeliveryFree) {
      this.isDeliveryFree = isDeliveryFree;
      return this;
    }

    @Override
    public CardReplacementViewModel build() {
      // Names of unset properties are appended in this order; for example, setting only
      // currencyAmount and mailingInfo gives "Missing required properties: isDeliveryFree
      // personInfo".
      String missing = "";
      if (isDeliveryFree == null) {
        missing += " isDeliveryFree";
      }
      if (currencyAmount == null) {
        missing += " currencyAmount";
      }
      if (personInfo == null) {
        missing += " personInfo";
      }
      if (mailingInfo == null) {
        missing += " mailingInfo";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValueCardReplacementViewModel(isDeliveryFree, currencyAmount, personInfo,
          mailingInfo);
    }
  }
}
