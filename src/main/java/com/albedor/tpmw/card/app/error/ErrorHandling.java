package com.albedor.tpmw.card.app.error;

import com.albedor.tpmw.card.app.R;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.error.ErrorView;
import com.albedor.tpmw.core.errors.CoreException;

/** Specific error handling for card app. */
public abstract class ErrorHandling {

  /**
   * Returns a new builder for error handling.
   *
   * @return A new builder, never {@code null}.
   */
  public static Builder builder() {
    // This builder rejects null actions and fails in build() if the action was never set.
    return new ErrorHandlingValue.Builder();
  }

  /**
   * Reports specific error handling to the core.
   *
   * @param errorHandling Specific error handling.
   */
  public static void report(ErrorHandling errorHandling) {
    // registers the action for the error code of a card blocked by the issuer
    ErrorHandler.getInstance()
        .addHandler(101039, errorHandling.getCardBlockedByIssuer());
  }

  /**
   * Creates a default implementation.
   *
   * @return The default error handling, never {@code null}.
   */
  public static ErrorHandling createDefault() {
    // Cannot fail on missing properties, because the default builder already sets every required
    // one.
    return ErrorHandling.defaultBuilder().build();
  }

  /**
   * Returns a builder that is preset with all default values.
   *
   * @return A new builder, never {@code null}.
   */
  public static Builder defaultBuilder() {
    // Callers may replace single actions on this builder before build() and keep the defaults for
    // the rest.
    return ErrorHandling.builder()
        .setCardBlockedByIssuer(new DefaultBlockedHandler());
  }

  /** Builds {@link ErrorHandling ErrorHandling}. */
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
     * Builds a new {@link ErrorHandling ErrorHandling}.
     *
     * @return A new error handling.
     */
    public abstract ErrorHandling build();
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
      view.topMessage().showMessage(
          R.string.card_cardBlockedByIssuer_errorTitle,
          R.string.card_cardBlockedByIssuer_errorDescription);
    }
  }
}
