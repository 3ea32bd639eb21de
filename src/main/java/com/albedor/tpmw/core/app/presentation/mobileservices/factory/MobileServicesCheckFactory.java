/*
 * Wires the mobile services check to its dependencies: the GMS checker comes from the core
 * dependency's safety net module, the HMS checker from its hms module, and the Config decides
 * whether HMS is considered.
 */
package com.albedor.tpmw.core.app.presentation.mobileservices.factory;

import com.albedor.tpmw.core.app.presentation.launch.mobileservices.launchstep.VerifyMobileServicesEnabledLaunchStep.Config;
import com.albedor.tpmw.core.app.presentation.mobileservices.MobileServicesCheck;
import com.albedor.tpmw.core.app.presentation.mobileservices.impl.MobileServicesCheckImpl;
import com.albedor.tpmw.core.hms.HmsAvailability;
import com.albedor.tpmw.core.safetynet.VerifyAppsChecker;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

/**
 * Factory methods to create the mobile services check.
 */
public final class MobileServicesCheckFactory {

    /**
     * Dependencies are looked up on each call, so every call returns a new check instance.
     */
    public static MobileServicesCheck create(Config config) {
        final VerifyAppsChecker gmsChecker = TpmwCoreApp.getCoreDependency()
            .safetyNetModule().verifyAppsChecker();
        final HmsAvailability hmsChecker = TpmwCoreApp.getCoreDependency().hmsModule().hmsAvailability();

        return new MobileServicesCheckImpl(gmsChecker, hmsChecker, config);
    }

}
