/*
 * Immutable value holding a card, its localized state and scheme strings, and a map from
 * capability to localized text; CardViewModel's default methods read these through the getters.
 * Instances come only from the nested Builder. Each setter rejects null at once, and build()
 * checks that all four properties were set, so every field of a built instance is non-null.
 * equals, hashCode and toString cover exactly these four fields.
 */
package com.albedor.tpmw.card.app.detail;

import com.albedor.tpmw.card.TpmwCard;

import java.util.Map;
import java.util.Objects;

/**
 * Immutable implementation of {@link CardViewModel}. Null values are not
 * supported.
 */

final class CardViewModelValue extends CardViewModel {

  private final TpmwCard tpmwCard;
  private final String stateLocalization;
  /**
   * Holds the reference passed to the builder, so equality and hashing follow the Map contract,
   * which compares entries rather than the map type.
   */
  private final Map<TpmwCard.CardCapability, String> capabilityLocalizations;
  private final String schemeLocalization;

  @Override
  public Map<TpmwCard.CardCapability, String> getCapabilityLocalizations() {
    return capabilityLocalizations;
  }

  @Override
  public String getSchemeLocalization() {
    return schemeLocalization;
  }

  @Override
  public String getStateLocalization() {
    return stateLocalization;
  }

  @Override
  public TpmwCard getTpmwCard() {
    return tpmwCard;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CardViewModel) {
      CardViewModel that = (CardViewModel) o;
      // Matches any CardViewModel by its four getters. Two view models built from the same card
      // but with different localized strings compare unequal.
      return this.tpmwCard.equals(that.getTpmwCard())
          && this.stateLocalization.equals(that.getStateLocalization())
          && this.capabilityLocalizations.equals(that.getCapabilityLocalizations())
          && this.schemeLocalization.equals(that.getSchemeLocalization());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each of the four hashes is folded in as h = (h * 1000003) ^ field.hashCode(), in declaration
    // order, so equal fields give the same int. Overflow simply wraps.
    h *= 1000003;
    h ^= this.tpmwCard.hashCode();
    h *= 1000003;
    h ^= this.stateLocalization.hashCode();
    h *= 1000003;
    h ^= this.capabilityLocalizations.hashCode();
    h *= 1000003;
    h ^= this.schemeLocalization.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // Prints the card through its own toString alongside the three localized values.
    return "TpmwCardViewModel{"
        + "tpmwCard=" + tpmwCard + ", "
        + "stateLocalization=" + stateLocalization + ", "
        + "capabilityLocalizations=" + capabilityLocalizations + ", "
        + "schemeLocalization=" + schemeLocalization
        + "}";
  }

  private CardViewModelValue(
      TpmwCard tpmwCard,
      String stateLocalization,
      Map<TpmwCard.CardCapability, String> capabilityLocalizations,
      String schemeLocalization) {
    this.tpmwCard = tpmwCard;
    this.stateLocalization = stateLocalization;
    this.capabilityLocalizations = capabilityLocalizations;
    this.schemeLocalization = schemeLocalization;
  }

  static final class Builder extends CardViewModel.Builder {
    private TpmwCard tpmwCard;
    private String stateLocalization;
    private Map<TpmwCard.CardCapability, String> capabilityLocalizations;
    private String schemeLocalization;

    @Override
    public Builder setTpmwCard(
        TpmwCard tpmwCard) {
      Objects.requireNonNull(tpmwCard, "Null tpmwCard");
      this.tpmwCard = tpmwCard;
      return this;
    }

    @Override
    public Builder setStateLocalization(String stateLocalization) {
      Objects.requireNonNull(stateLocalization, "Null stateLocalization");
      this.stateLocalization = stateLocalization;
      return this;
    }

    @Override
    public Builder setCapabilityLocalizations(
        Map<TpmwCard.CardCapability, String> capabilityLocalizations) {
      Objects.requireNonNull(capabilityLocalizations, "Null capabilityLocalizations");
      this.capabilityLocalizations = capabilityLocalizations;
      return this;
    }

    @Override
    public Builder setSchemeLocalization(String schemeLocalization) {
      Objects.requireNonNull(schemeLocalization, "Null schemeLocalization");
      this.schemeLocalization = schemeLocalization;
      return this;
    }

    @Override
    public CardViewModel build() {
      // Collects the name of each unset property, with a leading space, in field order. For
      // example, with the card and scheme unset the message reads "Missing required properties:
      // tpmwCard schemeLocalization". Because the setters throw on null, only properties that were
      // never set can reach this check.
      String missing = "";
      if (this.tpmwCard == null) {
        missing += " tpmwCard";
      }
      if (this.stateLocalization == null) {
        missing += " stateLocalization";
      }
      if (this.capabilityLocalizations == null) {
        missing += " capabilityLocalizations";
      }
      if (this.schemeLocalization == null) {
        missing += " schemeLocalization";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new CardViewModelValue(
          this.tpmwCard,
          this.stateLocalization,
          this.capabilityLocalizations,
          this.schemeLocalization);
    }
  }

}
