package com.albedor.tpmw.core.app.presentation.launch.mobileservices.launchstep;

import android.os.Parcelable;

/**
 * Launch step checking that the Google or Huawei mobile services the app needs are enabled; its
 * {@link Config} tells VerifyMobileServicesEnabledActivity which of them to check.
 */
public final class VerifyMobileServicesEnabledLaunchStep {

  private VerifyMobileServicesEnabledLaunchStep() {
  }

  /**
   * Carried to VerifyMobileServicesEnabledActivity under the "config" extra and handed to
   * MobileServicesCheckFactory.create.
   */
  public abstract static class Config implements Parcelable {

    public abstract boolean getShouldCheckForHuaweiMobileServices();

  }
}
