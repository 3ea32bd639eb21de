/*
 * Immutable MwsError implementation together with the builder that MwsError.builder() returns.
 * Callers must set code, identifier, additional info and request id; timestamp and auth step are
 * optional and default to absent. build checks the required fields, reports every missing one at
 * once and only then calls the private constructor. Equality and hashing cover all six fields and
 * accept any MwsError through its getters.
 */
package com.albedor.tpmw.mws;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

import java.util.Objects;

final class MwsErrorValue extends MwsError {
  @Override
  public AdditionalInfo getAdditionalInfo() {
    return additionalInfo;
  }

  @Override
  public int getCode() {
    return code;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Any MwsError implementation is compared through its getters, not only MwsErrorValue.
    if (obj instanceof MwsError) {
      MwsError that = (MwsError) obj;
      return (this.code == that.getCode())
          && (this.identifier.equals(that.getIdentifier()))
          && (this.additionalInfo.equals(that.getAdditionalInfo()))
          && (this.requestId.equals(that.getRequestId()))
          && (this.timestamp.equals(that.getTimestamp()))
          && (this.authStep.equals(that.getAuthStep()));
    }
    return false;
  }

  @Override
  public Optional<AuthStep> getAuthStep() {
    return authStep;
  }

  @Override
  public String getRequestId() {
    return requestId;
  }

  @Override
  public String getIdentifier() {
    return identifier;
  }

  @Override
  public Optional<Timestamp> getTimestamp() {
    return timestamp;
  }

  @Override
  public int hashCode() {
    // Six fields are folded in a fixed order, each step multiplying by 1000003 and XOR-ing the
    // next field's hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= code;
    h$ *= 1000003;
    h$ ^= identifier.hashCode();
    h$ *= 1000003;
    h$ ^= additionalInfo.hashCode();
    h$ *= 1000003;
    h$ ^= requestId.hashCode();
    h$ *= 1000003;
    h$ ^= timestamp.hashCode();
    h$ *= 1000003;
    h$ ^= authStep.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "MwsError{"
        + "code=" + code + ", "
        + "identifier=" + identifier + ", "
        + "additionalInfo=" + additionalInfo + ", "
        + "requestId=" + requestId + ", "
        + "timestamp=" + timestamp + ", "
        + "authStep=" + authStep
        + "}";
  }

  /**
   * No null checks here; the builder is the only caller and guarantees the four required values
   * are non-null and the optionals are never null.
   */
  private MwsErrorValue(
      int code,
      String identifier,
      AdditionalInfo additionalInfo,
      String requestId,
      Optional<Timestamp> timestamp,
      Optional<AuthStep> authStep) {
    this.code = code;
    this.identifier = identifier;
    this.additionalInfo = additionalInfo;
    this.requestId = requestId;
    this.timestamp = timestamp;
    this.authStep = authStep;
  }

  private final int code;
  private final String identifier;
  private final AdditionalInfo additionalInfo;
  private final String requestId;
  private final Optional<Timestamp> timestamp;
  private final Optional<AuthStep> authStep;

  static final class MwsErrorBuilderImpl extends MwsError.MwsErrorBuilder {
    /**
     * Boxed so build can tell a code that was never set (null) from a real code of 0.
     */
    private Integer code;
    private String identifier;
    private AdditionalInfo additionalInfo;
    private String requestId;
    /**
     * Starting as absent means an unset optional never reaches the value as null.
     */
    private Optional<Timestamp> timestamp = Optional.absent();
    private Optional<AuthStep> authStep = Optional.absent();

    @Override
    public MwsError.MwsErrorBuilder setCode(int code) {
      this.code = code;
      return this;
    }

    @Override
    public MwsError.MwsErrorBuilder setIdentifier(String identifier) {
      this.identifier = Objects.requireNonNull(identifier, "Null identifier");
      return this;
    }

    @Override
    public MwsError.MwsErrorBuilder setAdditionalInfo(AdditionalInfo additionalInfo) {
      this.additionalInfo = Objects.requireNonNull(additionalInfo, "Null additionalInfo");
      return this;
    }

    @Override
    public MwsError.MwsErrorBuilder setRequestId(String requestId) {
      this.requestId = Objects.requireNonNull(requestId, "Null requestId");
      return this;
    }

    @Override
    public MwsError.MwsErrorBuilder setTimestamp(Timestamp timestamp) {
      // Guava's Optional.of throws on null, so passing null fails here instead of meaning unset.
      this.timestamp = Optional.of(timestamp);
      return this;
    }

    @Override
    public MwsError.MwsErrorBuilder setAuthStep(AuthStep authStep) {
      this.authStep = Optional.of(authStep);
      return this;
    }

    @Override
    public MwsError build() {
      // Missing names are collected rather than failing on the first: a builder with only setCode
      // reports " identifier additionalInfo requestId".
      String missing = "";
      if (this.code == null) {
        missing += " code";
      }
      if (this.identifier == null) {
        missing += " identifier";
      }
      if (this.additionalInfo == null) {
        missing += " additionalInfo";
      }
      if (this.requestId == null) {
        missing += " requestId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing this.code is safe because the check above has already ruled out null.
      return new MwsErrorValue(
          this.code,
          this.identifier,
          this.additionalInfo,
          this.requestId,
          this.timestamp,
          this.authStep);
    }
  }

}
