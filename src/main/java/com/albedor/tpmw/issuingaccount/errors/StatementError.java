package com.albedor.tpmw.issuingaccount.errors;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreError;

public abstract class StatementError implements CoreError {
  /**
   * Create an instance of {@link StatementError}.
   *
   * @param code an integer denoting the error
   * @return instance of {@link StatementError}.
   */
  public static StatementError create(int code) {
    // For example, create(42) gives the identifier "TPMW-STMT:42" with empty additional info.
    String identifier = java.lang.String.format("TPMW-STMT:%s", code);
    return new StatementErrorValue(code, identifier, AdditionalInfo.empty());
  }

  /**
   * Creates a default instance of {@link StatementError}.
   *
   * @return a default instance of {@link StatementError}.
   */
  public static CoreError createDefault() {
    // This uses the same code number as IssuingAccountError.createDefault, but with the STMT
    // prefix.
    return create(101_010);
  }
}
