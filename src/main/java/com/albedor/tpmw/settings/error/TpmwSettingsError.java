package com.albedor.tpmw.settings.error;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreError;

public abstract class TpmwSettingsError implements CoreError {

  /**
   * Create an error with the given error code.
   *
   * @param code the error code.
   * @return the error.
   */
  public static TpmwSettingsError createError(int code) {
    // The code is appended to a fixed prefix. For example, 101010 gives "TPMW-SETT:101010".
    final String id = String.format("TPMW-SETT:%s", code);
    // Each call builds a new instance with empty additional info. Two errors with the same code
    // compare equal.
    return new TpmwSettingsErrorImpl(code, id, AdditionalInfo.empty());
  }

  /**
   * Create the error with the code 101010.
   *
   * @return the error.
   */
  public static CoreError unknownError() {
    return TpmwSettingsError.createError(101010);
  }

  /**
   * Create the error with the code 101000.
   *
   * @return the error.
   */
  public static CoreError defaultError() {
    return TpmwSettingsError.createError(101000);
  }

}
