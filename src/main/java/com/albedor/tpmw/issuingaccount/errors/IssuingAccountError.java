package com.albedor.tpmw.issuingaccount.errors;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreError;

public abstract class IssuingAccountError implements CoreError {
  /**
   * Creates an instance of {@link IssuingAccountError}.
   *
   * @param code an integer denoting the error
   * @return instance of {@link IssuingAccountError}.
   */
  public static IssuingAccountError create(int code) {
    // With %s the int prints without digit separators, so create(101_010) gives
    // "TPMW-ISSACC:101010".
    String identifier = java.lang.String.format("TPMW-ISSACC:%s", code);
    return new IssuingAccountErrorValue(code, identifier, AdditionalInfo.empty());
  }

  /**
   * Creates a default instance of {@link IssuingAccountError}.
   *
   * @return a default instance of {@link IssuingAccountError}.
   */
  public static CoreError createDefault() {
    // The result is typed as CoreError, so callers needing an IssuingAccountError must call
    // create.
    return create(101_010);
  }
}
