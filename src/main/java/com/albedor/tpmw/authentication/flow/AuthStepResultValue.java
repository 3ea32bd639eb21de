/*
 * Holds the optional next step of an auth step result; AuthProcessor.handle keeps recursing while
 * it is present and stops when it is absent.
 */
package com.albedor.tpmw.authentication.flow;

/**
 * AuthStepResult value.
 */
final class AuthStepResultValue extends AuthStepResult {
  private final com.google.common.base.Optional<com.albedor.tpmw.authentication.flow.AuthStep> nextStep;

  AuthStepResultValue(
      com.google.common.base.Optional<com.albedor.tpmw.authentication.flow.AuthStep> nextStep) {
    // Absence is expressed by Optional.absent(), which success() passes, never by null, so callers
    // of getNextStep can call isPresent directly.
    if (nextStep == null) {
      throw new NullPointerException("Null nextStep");
    }
    this.nextStep = nextStep;
  }

  @Override
  public com.google.common.base.Optional<com.albedor.tpmw.authentication.flow.AuthStep> getNextStep() {
    return nextStep;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof AuthStepResult) {
      AuthStepResult other = (AuthStepResult) object;
      // Two results are equal when their next steps are equal, including when both are absent.
      return this.nextStep.equals(other.getNextStep());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= nextStep.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "AuthStepResult{"
         + "nextStep=" + nextStep
         + "}";
  }

}
