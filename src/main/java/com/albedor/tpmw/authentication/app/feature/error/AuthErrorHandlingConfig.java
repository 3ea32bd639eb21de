package com.albedor.tpmw.authentication.app.feature.error;

import androidx.annotation.NonNull;

import com.albedor.tpmw.authentication.app.errorhandling.ErrorHandling;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler.ErrorAction;

/**
 * The error handling of the TPMW authentication as the client configures it: the default actions
 * of {@link ErrorHandling#defaultBuilder()} with single actions replaced.
 */
public final class AuthErrorHandlingConfig {

  @NonNull
  private final ErrorHandling errorHandling;

  private AuthErrorHandlingConfig(@NonNull ErrorHandling errorHandling) {
    this.errorHandling = errorHandling;
  }

  @NonNull
  public static Builder builder() {
    return new Builder();
  }

  @NonNull
  public ErrorHandling getErrorHandling() {
    return errorHandling;
  }

  /**
   * Starts from the default actions, so build never misses a property.
   */
  public static final class Builder {

    private final ErrorHandling.ErrorHandlingBuilder errorHandlingBuilder = ErrorHandling.defaultBuilder();

    private Builder() {
    }

    /**
     * @param userLockedAction the action run when the user is locked
     * @return this builder
     */
    @NonNull
    public Builder setUserLockedAction(@NonNull ErrorAction userLockedAction) {
      errorHandlingBuilder.setUserLocked(userLockedAction);
      return this;
    }

    @NonNull
    public AuthErrorHandlingConfig build() {
      return new AuthErrorHandlingConfig(errorHandlingBuilder.build());
    }
  }
}
