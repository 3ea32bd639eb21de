/*
 * Wraps a PushSdk reference and returns it through getSdk.
 */
package com.albedor.tpmw.pushnotification.hcm;

import com.albedor.tpmw.pushnotification.sdk.PushSdk;

public final class HcmSdkHolder {

  private PushSdk sdk;

  public PushSdk getSdk() {
    return sdk;
  }
}
