/*
 * Decides whether Google or Huawei mobile services are usable and makes one runWithView call to
 * the attached MobileServicesListener per check call. check takes the HMS path only when GMS is
 * unsupported and the Config asks for an HMS check; otherwise it evaluates GMS. Each path then
 * reports enabled, or passes the availability error code to a resolvable or an unresolvable
 * callback depending on whether the user can fix it.
 */
package com.albedor.tpmw.core.app.presentation.mobileservices.impl;

import com.albedor.tpmw.core.app.presentation.launch.mobileservices.launchstep.VerifyMobileServicesEnabledLaunchStep.Config;
import com.albedor.tpmw.core.app.presentation.mobileservices.MobileServicesCheck;
import com.albedor.tpmw.core.app.presentation.mobileservices.MobileServicesListener;
import com.albedor.tpmw.core.hms.HmsAvailability;
import com.albedor.tpmw.core.safetynet.VerifyAppsChecker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MobileServicesCheckImpl extends MobileServicesCheck {

    private final VerifyAppsChecker gmsChecker;
    private final HmsAvailability hmsChecker;
    private final Config config;
    /**
     * The logger is per instance and only emits debug traces of which branch was taken.
     */
    private final Logger logger = LoggerFactory.getLogger(MobileServicesCheckImpl.class);

    public MobileServicesCheckImpl(VerifyAppsChecker safetyNetChecker, HmsAvailability hmsChecker,
                                   Config config) {
        this.gmsChecker = safetyNetChecker;
        this.hmsChecker = hmsChecker;
        this.config = config;
    }

    @Override
    public void check() {
        logger.debug("Check availability of GMS.");

        // Case by case: GMS unsupported with the flag on goes to HMS; GMS unsupported with the
        // flag off, or GMS supported, runs checkGms, so a GMS callback is reported in both of
        // those cases.
        if (!gmsChecker.isSupported() && config.getShouldCheckForHuaweiMobileServices()) {
            logger.debug("GMS not available. Check for HMS.");
            checkHms();
        } else {
            checkGms();
        }
    }

    private void checkGms() {
        if (gmsChecker.isEnabled()) {
            logger.debug("GMS are available and enabled.");
            runWithView(MobileServicesListener::onServicesEnabled);
        } else {
            // The error code is fetched only when isEnabled is false and is handed unchanged to
            // whichever callback is chosen; checkHms below follows the same pattern using
            // isUserResolvable.
            int errorCode = gmsChecker.getAvailability();
            boolean isUserRecoverable = gmsChecker.isUserRecoverable(errorCode);

            if (isUserRecoverable) {
                logger.debug("GMS are not enabled but error can be resolved by user. {}", errorCode);
                runWithView(listener -> listener.onGmsResolvable(errorCode));
            } else {
                logger.debug("GMS are not enabled and error cannot be resolved by user. {}", errorCode);
                runWithView(listener -> listener.onGmsUnresolvable(errorCode));
            }
        }
    }

    private void checkHms() {
        if (hmsChecker.isEnabled()) {
            logger.debug("HMS are enabled.");
            runWithView(MobileServicesListener::onServicesEnabled);
        } else {
            int errorCode = hmsChecker.getAvailability();
            boolean isUserRecoverable = hmsChecker.isUserResolvable(errorCode);

            if (isUserRecoverable) {
                logger.debug("HMS are not enabled but error can be resolved by user.");
                runWithView(listener -> listener.onHmsResolvable(errorCode));
            } else {
                logger.debug("HMS are not enabled and error cannot be resolved by user.");
                runWithView(listener -> listener.onHmsUnresolvable(errorCode));
            }
        }
    }
}
