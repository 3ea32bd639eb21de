package com.albedor.tpmw.mws;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreError;

/**
 * Base type for MWS errors. Identifiers take the form "TPMW-MWS:<code>", for example
 * createDefault() gives "TPMW-MWS:101002".
 */
public abstract class MwsError implements CoreError {

  public static MwsErrorBuilder builder() {
    return new MwsErrorValue.MwsErrorBuilderImpl();
  }

  /**
   * This is package-private, unlike the other factories, so only code in this package can obtain
   * the default error.
   */
  static MwsError createDefault() {
    return createInternal(101_002);
  }

  /**
   * The request id is set to "" because the builder treats it as required. Timestamp and auth step
   * stay absent.
   */
  private static MwsError createInternal(int code) {
    return builder()
        .setCode(code)
        .setIdentifier(java.lang.String.format("TPMW-MWS:%s", code))
        .setAdditionalInfo(AdditionalInfo.empty())
        .setRequestId("")
        .build();
  }

  /**
   * Creates an instance of {@link MwsError} by specifying the code.
   *
   * <p>The identifier will be set as "TPMW-MWS:" + code. The optional timestamp and the auth step
   * will be left unset</p>
   *
   * @param code an error code.
   * @return an instance of {@link MwsError}.
   */
  public static MwsError createWithIdentifier(int code) {
    // This builds the same error as createInternal, just public. The setter order does not matter
    // because build() checks the fields afterwards.
    return builder()
        .setIdentifier(java.lang.String.format("TPMW-MWS:%s", code))
        .setCode(code)
        .setAdditionalInfo(AdditionalInfo.empty())
        .setRequestId("")
        .build();
  }

  /**
   * Creates an instance of {@link MwsError} with the code for timeout error.
   *
   * @return an instance of {@link MwsError} with the code for timeout error.
   */
  public static MwsError createTimeoutError() {
    return createInternal(101_007);
  }

  /**
   * Creates an instance of {@link MwsError} with the code for retry error.
   *
   * @return an instance of {@link MwsError} with the code for retry error.
   */
  public static MwsError createRetryError() {
    // MwsPreconditions and MwsValidation also use this retry code for their argument failures.
    return createInternal(101_018);
  }

  /**
   * Creates an instance of {@link MwsError} with the code for unavailable error.
   *
   * @return an instance of {@link MwsError} with the code for unavailable error.
   */
  public static MwsError createUnavailableError() {
    return createInternal(112_001);
  }

  /**
   * Creates an instance of {@link MwsError} with the code for not found error.
   *
   * @return an instance of {@link MwsError} with the code for not found error.
   */
  public static MwsError createNotFoundError() {
    return createInternal(304);
  }

  /**
   * Creates an instance of {@link MwsError} with the code for conflict error.
   *
   * @return an instance of {@link MwsError} with the code for conflict error.
   */
  public static MwsError createConflictError() {
    return createInternal(112_002);
  }

  /**
   * Creates an instance of {@link MwsError} with the code for forbidden error.
   *
   * @return an instance of {@link MwsError} with the code for forbidden error.
   */
  public static MwsError createForbiddenError() {
    return createInternal(101_003);
  }

  /**
   * Creates an instance of {@link MwsError} with the code for unknown error.
   *
   * @return an instance of {@link MwsError} with the code for unknown error.
   */
  public static MwsError createUnknownError() {
    return createInternal(101_000);
  }

  /**
   * Gets authentication step from {@link MwsError}.
   *
   * @return authentication step.
   */
  public abstract Optional<AuthStep> getAuthStep();

  /**
   * Gets request id from {@link MwsError}.
   *
   * @return request id.
   */
  public abstract String getRequestId();

  /**
   * Gets timestamp from {@link MwsError}.
   *
   * @return timestamp.
   */
  public abstract Optional<Timestamp> getTimestamp();

  /**
   * Builder of {@link MwsError}.
   */
  public abstract static class MwsErrorBuilder {
    public abstract MwsErrorBuilder setCode(int code);

    public abstract MwsErrorBuilder setIdentifier(String identifier);

    public abstract MwsErrorBuilder setAdditionalInfo(AdditionalInfo additionalInfo);

    public abstract MwsErrorBuilder setRequestId(String requestId);

    public abstract MwsErrorBuilder setTimestamp(Timestamp timestamp);

    public abstract MwsErrorBuilder setAuthStep(AuthStep authStep);

    public abstract MwsError build();
  }
}
