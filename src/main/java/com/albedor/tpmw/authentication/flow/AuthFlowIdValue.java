/*
 * Immutable pair of original request id and use case that AuthFlowId.create returns. Two instances
 * with the same strings are equal and hash alike, so flow ids from different steps of one process
 * compare equal.
 */
package com.albedor.tpmw.authentication.flow;

/**
 * AuthFlowId value.
 */
final class AuthFlowIdValue extends AuthFlowId {
  private final java.lang.String originalRequestId;
  private final java.lang.String originalUseCase;

  AuthFlowIdValue(
      java.lang.String originalRequestId,
      java.lang.String originalUseCase) {
    // Both strings are required, so a null fails here at creation rather than later in equals or
    // hashCode.
    if (originalRequestId == null) {
      throw new NullPointerException("Null originalRequestId");
    }
    this.originalRequestId = originalRequestId;
    if (originalUseCase == null) {
      throw new NullPointerException("Null originalUseCase");
    }
    this.originalUseCase = originalUseCase;
  }

  @Override
  public java.lang.String getOriginalRequestId() {
    return originalRequestId;
  }

  @Override
  public java.lang.String getOriginalUseCase() {
    return originalUseCase;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AuthFlowId) {
      AuthFlowId that = (AuthFlowId) o;
      return (this.originalRequestId.equals(that.getOriginalRequestId()))
           && (this.originalUseCase.equals(that.getOriginalUseCase()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR scheme, one round per field compared in equals.
    int h = 1;
    h *= 1000003;
    h ^= originalRequestId.hashCode();
    h *= 1000003;
    h ^= originalUseCase.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "AuthFlowId{"
         + "originalRequestId=" + originalRequestId + ", "
         + "originalUseCase=" + originalUseCase
         + "}";
  }

}
