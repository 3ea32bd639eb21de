/*
 * Immutable holder for the single error action used when a card is blocked by its issuer. It is
 * built through the nested Builder that CardErrorHandlingConfig.builder() and defaultBuilder()
 * return. The setter refuses null and build() refuses an unset action, so a built instance always
 * has one.
 */
package com.albedor.tpmw.card.app.feature.error;

import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;

import java.util.Objects;

/**
 * Immutable implementation of {@link CardErrorHandlingConfig}. Null values are not
 * supported.
 */

final class CardErrorHandlingConfigValue extends CardErrorHandlingConfig {

  private final ErrorHandler.ErrorAction cardBlockedByIssuer;

  @Override
  public ErrorHandler.ErrorAction getCardBlockedByIssuer() {
    return cardBlockedByIssuer;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any CardErrorHandlingConfig, not just this class, so another implementation with an equal
    // action compares equal.
    if (o instanceof CardErrorHandlingConfig) {
      CardErrorHandlingConfig that = (CardErrorHandlingConfig) o;
      // Delegates to the action's own equals. DefaultBlockedHandler does not override equals, so
      // two configs from createDefault() hold different handler objects and are not equal.
      return this.cardBlockedByIssuer.equals(that.getCardBlockedByIssuer());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // With one field the result is 1000003 ^ cardBlockedByIssuer.hashCode(), so an action hashing
    // to 0 gives 1000003.
    h *= 1000003;
    h ^= this.cardBlockedByIssuer.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "TpmwCardAppErrorHandling{"
        + "cardBlockedByIssuer=" + cardBlockedByIssuer
        + "}";
  }

  private CardErrorHandlingConfigValue(ErrorHandler.ErrorAction cardBlockedByIssuer) {
    this.cardBlockedByIssuer = cardBlockedByIssuer;
  }

  static final class Builder extends CardErrorHandlingConfig.Builder {
    private ErrorHandler.ErrorAction cardBlockedByIssuer;

    @Override
    public Builder setCardBlockedByIssuer(ErrorHandler.ErrorAction cardBlockedByIssuer) {
      Objects.requireNonNull(cardBlockedByIssuer, "Null cardBlockedByIssuer");
      this.cardBlockedByIssuer = cardBlockedByIssuer;
      return this;
    }
    @Override
    public CardErrorHandlingConfig build() {
      String missing = "";
      if (this.cardBlockedByIssuer == null) {
        missing += " cardBlockedByIssuer";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new CardErrorHandlingConfigValue(
          this.cardBlockedByIssuer);
    }
  }

}
