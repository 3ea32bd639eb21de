package com.albedor.tpmw.card.app.feature.error;

import com.albedor.tpmw.card.app.R;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.error.ErrorView;
import com.albedor.tpmw.core.errors.CoreException;

/** Specific error handling for card app. */
public abstract class CardErrorHandlingConfig {

  /**
   * Returns a new builder for error handling.
   *
   * @return A new builder, never {@code null}.
   */
  public static Builder builder() {
    // This builder rejects null actions and fails in build() if the action was never set.
    return new CardErrorHandlingConfigValue.Builder();
  }

  /**
   * Reports specific error handling to the core.
   *
   * @param errorHandling Specific error handling.
   */
  public static void report(CardErrorHandlingConfig errorHandling) {
    // registers the action for the error code of a card blocked by the issuer
    ErrorHandler.builder()
        .addHandlerForCode(101039, errorHandling.getCardBlockedByIssuer());
  }

  /**
   * Creates a default implementation.
   *
   * @return The default error handling, never {@code null}.
   */
  public static CardErrorHandlingConfig createDefault() {
    // Cannot fail on missing properties, because the default builder already sets every required
    // one.
    return CardErrorHandlingConfig.defaultBuilder().build();
  }

  /**
   * Returns a builder that is preset with all default values.
   *
   * @return A new builder, never {@code null}.
   */
  public static Builder defaultBuilder() {
    // Callers may replace single actions on this builder before build() and keep the defaults for
    // the rest.
    return CardErrorHandlingConfig.builder()
        .setCardBlockedByIssuer(new DefaultBlockedHandler());
  }

  /** Builds {@link CardErrorHandlingConfig CardErrorHandlingConfig}. */
  public abstract static class Builder {
    /**
     * Sets the error action for card blocked by issuer.
     *
     * @param cardBlockedByIssuer The error action for card blocked by
     *     issuer.
     * @return This builder for method chaining.
     */
    public abstract Builder setCardBlockedByIssuer(ErrorHandler.ErrorAction cardBlockedByIssuer);

    /**
     * Builds a new {@link CardErrorHandlingConfig CardErrorHandlingConfig}.
     *
     * @return A new error handling.
     */
    public abstract CardErrorHandlingConfig build();
  }

  /**
   * Gets the error handler to be invoked when attempting to use a
   * {@link com.albedor.tpmw.card.TpmwCard.CardState#BLOCKED_BY_ISSUER
   * BLOCKED_BY_ISSUER} card.
   *
   * @return Error action for a card that is blocked by the issuer. It may
   * not be {@code null}.
   */
  public abstract ErrorHandler.ErrorAction getCardBlockedByIssuer();

  /**
   * Shows the blocked-by-issuer title and description as the view's top message; the exception
   * itself is not inspected.
   */
  public static class DefaultBlockedHandler implements ErrorHandler.ErrorAction {
    @Override
    public void handle(ErrorView view, CoreException e) {
      view.topMessage().showErrorWithResourceIds(
          R.string.card_cardBlockedByIssuer_errorTitle,
          R.string.card_cardBlockedByIssuer_errorDescription);
    }
  }
}
