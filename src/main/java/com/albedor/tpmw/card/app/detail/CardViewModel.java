package com.albedor.tpmw.card.app.detail;

import com.google.common.base.Optional;
import com.albedor.tpmw.card.TpmwCard;
import com.albedor.tpmw.core.common.TextValue;

import java.util.Map;

/** Card view model. */
public abstract class CardViewModel {
  /**
   * Returns a new builder.
   *
   * @return A new builder, never {@code null}.
   */
  public static Builder builder() {
    return new CardViewModelValue.Builder();
  }

  public abstract TpmwCard getTpmwCard();

  public abstract String getStateLocalization();

  public abstract Map<TpmwCard.CardCapability, String> getCapabilityLocalizations();

  public abstract String getSchemeLocalization();

  /**
   * Returns an optional title for the card view, taken from the card
   * holder name of the underlying {@link #getTpmwCard() TpmwCard} object.
   *
   * @return An optional value representing the string to use as a title
   *     for the card.
   */
  public Optional<String> getOptionalTitle() {
    // Absent when the card has no holder name.
    return getTpmwCard().getCardHolderName();
  }

  /**
   * Returns a title for the card view, taken from the expiry of the
   * underlying card.
   *
   * @return A string value that may be used as the corresponding card's
   *     title.
   */
  public String getTitle() {
    // The title is the card's expiry string.
    return getTpmwCard().getExpiry();
  }

  /**
   * Returns the id of the underlying card.
   *
   * @return The id of the underlying card.
   */
  public TextValue getCardType() {
    return getTpmwCard().getId();
  }

  /**
   * Returns an optional masked number for the card view.
   *
   * @return A masked representation, formatted from the
   *     {@link #getLastDigits() last digits} of the card.
   */
  public Optional<String> getMaskedNumber() {
    // For example, last digits "1234" give "**** 1234"; absent last digits give an absent result.
    if (getLastDigits().isPresent()) {
      // masked numbers are four asterisks followed by the last digits of the PAN
      return Optional.of(String.format("**** %s", getLastDigits().get()));
    } else {
      return Optional.absent();
    }
  }

  /**
   * Treats null and "" alike; a string of spaces still counts as non-empty.
   */
  private boolean isNonEmpty(String str) {
    return (str != null && !str.isEmpty());
  }

  /**
   * Returns a display name for the card view.
   *
   * @return A display name used as a representation for the card.
   */
  public String getDisplayName() {
    // Fallback order is card name, then product name, then scheme plus masked number, then the
    // scheme alone. Empty strings are skipped like absent ones.
    String name = getTpmwCard().getName().orNull();
    if (isNonEmpty(name)) {
      return name;
    }

    String productName = getTpmwCard().getProductName().orNull();
    if (isNonEmpty(productName)) {
      return productName;
    }

    String maskedPan = getMaskedNumber().orNull();
    if (isNonEmpty(maskedPan)) {
      // For example, scheme "Visa" and last digits "1234" give "Visa **** 1234". An empty suffix
      // still yields "**** ", which gives "Visa **** ".
      return String.format("%s %s", getSchemeLocalization(), maskedPan);
    }

    // Reached only without last digits. The localized scheme is always present, at worst as the
    // unknown text.
    return getSchemeLocalization();
  }

  /**
   * Returns the last digits of the corresponding card's PAN.
   *
   * @return Optional representation of the last digits of the PAN of
   * the represented card.
   */
  public Optional<String> getLastDigits() {
    return getTpmwCard().getPanSuffix();
  }

  /**
   * Gets the card's state.
   *
   * @return The card's state.
   */
  public TpmwCard.CardState getState() {
    return getTpmwCard().getState();
  }

  /** Builds card view models. */
  public abstract static class Builder {
    /**
     * Sets the TPMW card for the card view model.
     *
     * @param tpmwCard The tpmw card for the card view model.
     * @return This builder for method chaining.
     */
    public abstract Builder setTpmwCard(TpmwCard tpmwCard);

    /**
     * Sets the localized card state for the card view model.
     *
     * @param stateLocalization Localized card state for the card view
     *     model.
     * @return This builder for method chaining.
     */
    public abstract Builder setStateLocalization(String stateLocalization);

    /**
     * Sets the localized capabilities.
     *
     * @param capabilityLocalizations The localized capabilities.
     * @return This builder for method chaining.
     */
    public abstract Builder setCapabilityLocalizations(
        Map<TpmwCard.CardCapability, String> capabilityLocalizations);

    /**
     * Sets the localized scheme of the card.
     *
     * @param schemeLocalization The localized scheme of the card.
     * @return This builder for method chaining.
     */
    public abstract Builder setSchemeLocalization(String schemeLocalization);

    /**
     * Builds a new {@link CardViewModel CardViewModel}.
     *
     * @return A new card view model.
     */
    public abstract CardViewModel build();
  }
}
