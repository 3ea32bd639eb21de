package com.albedor.tpmw.mws;

import com.albedor.tpmw.core.errors.CoreException;

import java.util.Collection;

/**
 * Utility class for validation of preconditions.
 *
 * <p>For validations that throw an error, this class throws a {@link CoreException} with a {@link
 * MwsError}.
 */
public final class MwsPreconditions {

  public static <T extends Collection> T requireNonEmpty(T value, String argumentName)
      throws CoreException {
    // Null counts as empty, so both cases give the same error and message.
    if (value == null || value.isEmpty()) {
      throw newError("{} is empty", argumentName);
    }
    // The argument is returned so the check can be used inline in an assignment.
    return value;
  }

  public static <T> T requireNotNull(T value, String argumentName)
      throws CoreException {
    if (value == null) {
      throw newError("{} is null", argumentName);
    }
    return value;
  }

  private static CoreException newError(String message, String argumentName) {
    // The template and the argument name are passed separately to withFormattedMessage. Every
    // failure carries the retry error code.
    return CoreException.forError(MwsError.createRetryError())
        .withFormattedMessage(message, argumentName)
        .build();
  }
}
