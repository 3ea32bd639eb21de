/*
 * Builds presenters for the two app checks, and each call creates a new instance. Dependencies
 * come from TpmwCoreApp.getCoreDependency() at call time: the HarmfulAppsCheck from its safety net
 * component for SignatureCheckPresenterImpl, and the MaliciousAppsScanner from its hms component
 * for HuaweiCheckPresenterImpl.
 */
package com.albedor.tpmw.core.app.presentation.verify.factory;

import com.albedor.tpmw.core.app.presentation.verify.apps.SignatureCheckPresenter;
import com.albedor.tpmw.core.app.presentation.verify.apps.impl.SignatureCheckPresenterImpl;
import com.albedor.tpmw.core.app.presentation.verify.huawei.HuaweiCheckPresenter;
import com.albedor.tpmw.core.app.presentation.verify.huawei.impl.HuaweiCheckPresenterImpl;
import com.albedor.tpmw.core.hms.MaliciousAppsScanner;
import com.albedor.tpmw.core.safetynet.HarmfulAppsCheck;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

public final class PresenterFactory {

  public static SignatureCheckPresenter signatureCheckPresenter() {
    HarmfulAppsCheck harmfulAppsCheck =
        TpmwCoreApp.getCoreDependency().getSafetyNetComponent().getHarmfulAppsCheck();
    return new SignatureCheckPresenterImpl(harmfulAppsCheck);
  }

  public static HuaweiCheckPresenter huaweiCheckPresenter() {
    MaliciousAppsScanner scanner =
        TpmwCoreApp.getCoreDependency().getHmsComponent().getMaliciousAppsScanner();
    return new HuaweiCheckPresenterImpl(scanner);
  }

}
