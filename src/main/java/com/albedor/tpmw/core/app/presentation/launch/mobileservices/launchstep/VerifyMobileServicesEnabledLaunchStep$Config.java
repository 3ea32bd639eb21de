package com.albedor.tpmw.core.app.presentation.launch.mobileservices.launchstep;

import android.os.Parcelable;

/**
 * Carried to VerifyMobileServicesEnabledActivity under the "config" extra and handed to
 * MobileServicesCheckFactory.create.
 */
public abstract class VerifyMobileServicesEnabledLaunchStep$Config implements Parcelable {

  public abstract boolean getShouldCheckForHuaweiMobileServices();

}
