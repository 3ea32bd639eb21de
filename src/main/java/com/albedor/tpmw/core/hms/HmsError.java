/*
 * Error type for HMS failures. Each instance made by create carries the fixed code 101040, an
 * identifier built from that code and the library code, and the library code as its connection
 * result.
 */
package com.albedor.tpmw.core.hms;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreError;

public abstract class HmsError implements CoreError {

  public static HmsError fromCode(int code) {
    return create(code, AdditionalInfo.empty());
  }

  /**
   * For example, code 2 gives the identifier "TPMW-HMS:101040:2".
   */
  public static HmsError create(int code, AdditionalInfo additionalInfo) {
    int oldFcmRawCode = 101040;
    String identifier = String.format("TPMW-HMS:%s:%s", oldFcmRawCode, code);
    return new HmsErrorImpl(oldFcmRawCode, identifier, additionalInfo, code);
  }

  public abstract int getConnectionResult();

}
