package com.albedor.tpmw.mws.v2.error;

import com.albedor.tpmw.authentication.flow.AuthStep.SwitchType;

/**
 * Parses authentication location code (_i.e._ local vs. remote) to {@link SwitchType}.
 */
class AuthLocationParser {

  /**
   * The result is the switch type of the main auth step, and it is set even when no alternative
   * step follows.
   */
  SwitchType parseLocation(String location) {
    // anything other than REMOTE is treated as local
    switch (org.apache.commons.lang3.StringUtils.defaultString(location)) {
      case "REMOTE":
        return SwitchType.REMOTE;
      case "LOCAL":
      default:
        return SwitchType.LOCAL;
    }
  }

}
