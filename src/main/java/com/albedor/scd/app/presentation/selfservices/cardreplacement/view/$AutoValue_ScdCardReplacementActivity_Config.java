/*
 * Holds the four values that configure a card replacement screen: whether the address may be
 * changed, plus the card's id, name and description. The constructor rejects null strings, and
 * equality and hashing cover all four values. The nested Builder collects the values through
 * chained setters, and build() checks that each one was set before it creates the parcelable
 * subclass.
 */
package com.albedor.scd.app.presentation.selfservices.cardreplacement.view;

abstract class $AutoValue_ScdCardReplacementActivity_Config extends ScdCardReplacementActivity.Config {

  private final boolean isAllowedToChangeAddress;

  private final String cardId;

  private final String cardName;

  private final String cardDescription;

  /**
   * Only the three strings are null-checked here, because the boolean cannot be null; any null
   * string fails with an exception naming that field.
   */
  $AutoValue_ScdCardReplacementActivity_Config(
      boolean isAllowedToChangeAddress,
      String cardId,
      String cardName,
      String cardDescription) {
    this.isAllowedToChangeAddress = isAllowedToChangeAddress;
    if (cardId == null) {
      throw new NullPointerException("Null cardId");
    }
    this.cardId = cardId;
    if (cardName == null) {
      throw new NullPointerException("Null cardName");
    }
    this.cardName = cardName;
    if (cardDescription == null) {
      throw new NullPointerException("Null cardDescription");
    }
    this.cardDescription = cardDescription;
  }

  @Override
  public String getCardDescription() {
    return cardDescription;
  }

  @Override
  public String getCardId() {
    return cardId;
  }

  @Override
  public String getCardName() {
    return cardName;
  }

  @Override
  public boolean isAllowedToChangeAddress() {
    return isAllowedToChangeAddress;
  }

  /**
   * Two instances are equal when all four values match.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check accepts any Config implementation and reads its values through the getters, not
    // the fields. A Config from another subclass with the same four values therefore compares
    // equal.
    if (o instanceof ScdCardReplacementActivity.Config) {
      ScdCardReplacementActivity.Config that = (ScdCardReplacementActivity.Config) o;
      return (this.isAllowedToChangeAddress == that.isAllowedToChangeAddress())
           && (this.cardId.equals(that.getCardId()))
           && (this.cardName.equals(that.getCardName()))
           && (this.cardDescription.equals(that.getCardDescription()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is built by multiplying the running value by a fixed constant and then XOR-ing in
    // each field, in declaration order. The boolean adds the same values that Boolean.hashCode
    // uses, so equal objects always give equal hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= isAllowedToChangeAddress ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= cardId.hashCode();
    h$ *= 1000003;
    h$ ^= cardName.hashCode();
    h$ *= 1000003;
    h$ ^= cardDescription.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // Prints every field, including the card id, e.g. Config{isAllowedToChangeAddress=true,
    // cardId=42, cardName=Gold, cardDescription=Main}.
    return "Config{"
         + "isAllowedToChangeAddress=" + isAllowedToChangeAddress + ", "
         + "cardId=" + cardId + ", "
         + "cardName=" + cardName + ", "
         + "cardDescription=" + cardDescription
        + "}";
  }

  /**
   * A mutable builder that starts with every property unset and is not thread-safe.
   */
  static class Builder extends ScdCardReplacementActivity.Config.Builder {
    /**
     * This is a boxed Boolean so that null can mean "never set", which a primitive false could not
     * show.
     */
    private Boolean isAllowedToChangeAddress;
    private String cardId;
    private String cardName;
    private String cardDescription;
    @Override
    public ScdCardReplacementActivity.Config build() {
      // All unset properties are collected before the exception is thrown. For example, if only
      // setCardId was called, the message reads "Missing required properties:
      // isAllowedToChangeAddress cardName cardDescription".
      String missing = "";
      if (this.isAllowedToChangeAddress == null) {
        missing += " isAllowedToChangeAddress";
      }
      if (this.cardId == null) {
        missing += " cardId";
      }
      if (this.cardName == null) {
        missing += " cardName";
      }
      if (this.cardDescription == null) {
        missing += " cardDescription";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ScdCardReplacementActivity_Config(
          this.isAllowedToChangeAddress,
          this.cardId,
          this.cardName,
          this.cardDescription);
    }
    /**
     * Each string setter fails at once on null, so build() can only see null for a property that
     * was never set. Each setter returns the same builder so calls can be chained.
     */
    @Override
    public ScdCardReplacementActivity.Config.Builder setCardDescription(String cardDescription) {
      if (cardDescription == null) {
        throw new NullPointerException("Null cardDescription");
      }
      this.cardDescription = cardDescription;
      return this;
    }
    @Override
    public ScdCardReplacementActivity.Config.Builder setCardId(String cardId) {
      if (cardId == null) {
        throw new NullPointerException("Null cardId");
      }
      this.cardId = cardId;
      return this;
    }
    @Override
    public ScdCardReplacementActivity.Config.Builder setCardName(String cardName) {
      if (cardName == null) {
        throw new NullPointerException("Null cardName");
      }
      this.cardName = cardName;
      return this;
    }
    @Override
    public ScdCardReplacementActivity.Config.Builder setAllowedToChangeAddress(
        boolean isAllowedToChangeAddress) {
      this.isAllowedToChangeAddress = isAllowedToChangeAddress;
      return this;
    }
  }

}
