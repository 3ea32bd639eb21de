/*
 * Factory for the FCM error values raised by the token fetch. Each public method returns a new
 * FcmError with a fixed code and empty additional info.
 */
package com.albedor.tpmw.pushnotification.fcm;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreError;

public abstract class FcmErrors implements CoreError {

  private static CoreError createError(int code) {
    // The identifier embeds the code; for example, 113001 becomes "TPMW-FCM:113001".
    final String identifier = String.format("TPMW-FCM:%s", code);

    return new FcmError(code, identifier, AdditionalInfo.empty());
  }

  public static CoreError canceledError() {
    return createError(113004);
  }

  public static CoreError failedError() {
    return createError(113002);
  }

  public static CoreError interruptedError() {
    return createError(113003);
  }

  public static CoreError timeoutError() {
    return createError(113001);
  }
}
