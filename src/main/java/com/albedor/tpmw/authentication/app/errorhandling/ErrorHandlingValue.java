/*
 * Immutable value holding the seven error actions, created only through its nested builder because
 * the constructor is private. The builder's setters reject null at once and build() reports every
 * unset slot in one IllegalStateException, so every instance has all seven fields non-null.
 * Accessors return the stored actions unchanged; equals, hashCode and toString cover all seven
 * fields in the same fixed order.
 */
package com.albedor.tpmw.authentication.app.errorhandling;

import com.albedor.tpmw.core.app.presentation.error.ErrorHandler.ErrorAction;

final class ErrorHandlingValue extends ErrorHandling {
  private final ErrorAction userNotAuthenticated;
  private final ErrorAction authenticationCanceled;
  private final ErrorAction illegalAppInstance;
  private final ErrorAction deletedAppInstance;
  private final ErrorAction userLocked;
  private final ErrorAction mandatoryUpdateRequired;
  private final ErrorAction remoteControlledError;

  /**
   * Private and called only from ErrorHandlingValueBuilder.build(), which has already checked
   * every argument for null.
   */
  private ErrorHandlingValue(ErrorAction userNotAuthenticated, ErrorAction authenticationCanceled, ErrorAction illegalAppInstance, ErrorAction deletedAppInstance, ErrorAction userLocked, ErrorAction mandatoryUpdateRequired, ErrorAction remoteControlledError) {
    this.userNotAuthenticated = userNotAuthenticated;
    this.authenticationCanceled = authenticationCanceled;
    this.illegalAppInstance = illegalAppInstance;
    this.deletedAppInstance = deletedAppInstance;
    this.userLocked = userLocked;
    this.mandatoryUpdateRequired = mandatoryUpdateRequired;
    this.remoteControlledError = remoteControlledError;
  }

  @Override
  public ErrorAction authenticationCanceled() {
    return authenticationCanceled;
  }

  /**
   * Accepts any ErrorHandling, not just this class, and compares through the other object's
   * accessors, so another subclass returning equal actions counts as equal. Fields here are
   * non-null, so the left side of each equals call cannot throw; comparison stops at the first
   * unequal pair. The handler classes in ErrorHandling don't override equals, so a match there
   * means the same instances.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ErrorHandling) {
      ErrorHandling that = (ErrorHandling) o;
      return (this.userNotAuthenticated.equals(that.userNotAuthenticated()))
          && (this.authenticationCanceled.equals(that.authenticationCanceled()))
          && (this.illegalAppInstance.equals(that.illegalAppInstance()))
          && (this.deletedAppInstance.equals(that.deletedAppInstance()))
          && (this.userLocked.equals(that.userLocked()))
          && (this.mandatoryUpdateRequired.equals(that.mandatoryUpdateRequired()))
          && (this.remoteControlledError.equals(that.remoteControlledError()));
    }
    return false;
  }

  @Override
  public ErrorAction deletedAppInstance() {
    return deletedAppInstance;
  }

  @Override
  public ErrorAction illegalAppInstance() {
    return illegalAppInstance;
  }

  @Override
  public ErrorAction mandatoryUpdateRequired() {
    return mandatoryUpdateRequired;
  }

  /**
   * Starts from 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
   * that field's hash, letting int overflow wrap. With field hashes a and b, after the first field
   * h = 1000003 ^ a, after the second h = ((1000003 ^ a) * 1000003) ^ b. Field order matters, so
   * swapping two actions usually changes the result; it reads the same fields as equals.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= userNotAuthenticated.hashCode();
    h$ *= 1000003;
    h$ ^= authenticationCanceled.hashCode();
    h$ *= 1000003;
    h$ ^= illegalAppInstance.hashCode();
    h$ *= 1000003;
    h$ ^= deletedAppInstance.hashCode();
    h$ *= 1000003;
    h$ ^= userLocked.hashCode();
    h$ *= 1000003;
    h$ ^= mandatoryUpdateRequired.hashCode();
    h$ *= 1000003;
    h$ ^= remoteControlledError.hashCode();
    return h$;
  }

  @Override
  public ErrorAction remoteControlledError() {
    return remoteControlledError;
  }

  @Override
  public ErrorAction userLocked() {
    return userLocked;
  }

  @Override
  public ErrorAction userNotAuthenticated() {
    return userNotAuthenticated;
  }

  /**
   * Prints every action through its own toString under the label TpmwAuthAppErrorHandling; the
   * default handler classes don't override toString, so they print as class name and hash.
   */
  @Override
  public String toString() {
    return "TpmwAuthAppErrorHandling{"
        + "userNotAuthenticated=" + userNotAuthenticated + ", "
        + "authenticationCanceled=" + authenticationCanceled + ", "
        + "illegalAppInstance=" + illegalAppInstance + ", "
        + "deletedAppInstance=" + deletedAppInstance + ", "
        + "userLocked=" + userLocked + ", "
        + "mandatoryUpdateRequired=" + mandatoryUpdateRequired + ", "
        + "remoteControlledError=" + remoteControlledError
        + "}";
  }

  /**
   * Mutable; fields stay null until their setter runs, and build() reads them without clearing, so
   * one builder can be changed and built again.
   */
  static final class ErrorHandlingValueBuilder extends ErrorHandlingBuilder {
    private ErrorAction userNotAuthenticated;
    private ErrorAction authenticationCanceled;
    private ErrorAction illegalAppInstance;
    private ErrorAction deletedAppInstance;
    private ErrorAction userLocked;
    private ErrorAction mandatoryUpdateRequired;
    private ErrorAction remoteControlledError;

    /**
     * Rejects null right away with a NullPointerException naming the slot, so a bad action fails
     * at the call site rather than at build(); a second call overwrites the first. The six setters
     * below behave the same way.
     */
    @Override
    public ErrorHandlingBuilder setUserNotAuthenticated(ErrorAction userNotAuthenticated) {
      if (userNotAuthenticated == null) {
        throw new NullPointerException("Null userNotAuthenticated");
      }
      this.userNotAuthenticated = userNotAuthenticated;
      return this;
    }

    @Override
    public ErrorHandlingBuilder setAuthenticationCanceled(ErrorAction authenticationCanceled) {
      if (authenticationCanceled == null) {
        throw new NullPointerException("Null authenticationCanceled");
      }
      this.authenticationCanceled = authenticationCanceled;
      return this;
    }

    @Override
    public ErrorHandlingBuilder setIllegalAppInstance(ErrorAction illegalAppInstance) {
      if (illegalAppInstance == null) {
        throw new NullPointerException("Null illegalAppInstance");
      }
      this.illegalAppInstance = illegalAppInstance;
      return this;
    }

    @Override
    public ErrorHandlingBuilder setDeletedAppInstance(ErrorAction deletedAppInstance) {
      if (deletedAppInstance == null) {
        throw new NullPointerException("Null deletedAppInstance");
      }
      this.deletedAppInstance = deletedAppInstance;
      return this;
    }

    @Override
    public ErrorHandlingBuilder setUserLocked(ErrorAction userLocked) {
      if (userLocked == null) {
        throw new NullPointerException("Null userLocked");
      }
      this.userLocked = userLocked;
      return this;
    }

    @Override
    public ErrorHandlingBuilder setMandatoryUpdateRequired(ErrorAction mandatoryUpdateRequired) {
      if (mandatoryUpdateRequired == null) {
        throw new NullPointerException("Null mandatoryUpdateRequired");
      }
      this.mandatoryUpdateRequired = mandatoryUpdateRequired;
      return this;
    }

    @Override
    public ErrorHandlingBuilder setRemoteControlledError(ErrorAction remoteControlledError) {
      if (remoteControlledError == null) {
        throw new NullPointerException("Null remoteControlledError");
      }
      this.remoteControlledError = remoteControlledError;
      return this;
    }

    /**
     * Appends the name of each unset slot in declaration order, each with a leading space.
     * Example: if only userLocked and remoteControlledError were never set, the message is
     * "Missing required properties: userLocked remoteControlledError".
     */
    @Override
    public ErrorHandling build() {
      String missing = "";
      if (this.userNotAuthenticated == null) {
        missing += " userNotAuthenticated";
      }
      if (this.authenticationCanceled == null) {
        missing += " authenticationCanceled";
      }
      if (this.illegalAppInstance == null) {
        missing += " illegalAppInstance";
      }
      if (this.deletedAppInstance == null) {
        missing += " deletedAppInstance";
      }
      if (this.userLocked == null) {
        missing += " userLocked";
      }
      if (this.mandatoryUpdateRequired == null) {
        missing += " mandatoryUpdateRequired";
      }
      if (this.remoteControlledError == null) {
        missing += " remoteControlledError";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only when no name was appended, so all seven arguments are non-null.
      return new ErrorHandlingValue(
          this.userNotAuthenticated,
          this.authenticationCanceled,
          this.illegalAppInstance,
          this.deletedAppInstance,
          this.userLocked,
          this.mandatoryUpdateRequired,
          this.remoteControlledError);
    }
  }

}
