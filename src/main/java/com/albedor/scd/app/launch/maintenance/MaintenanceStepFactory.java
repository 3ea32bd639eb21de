/*
 * Builds the launcher factory for the maintenance step. Each call creates a new
 * MaintenanceInfoService from the enrollment API in the current config and passes it, together
 * with the launcher-provided Context, to the step.
 */
package com.albedor.scd.app.launch.maintenance;

import com.albedor.scd.app.config.ScdConfigHolder;
import com.albedor.scd.app.data.maintenance.MaintenanceInfoService;
import com.albedor.scd.app.launch.maintenance.step.MaintenanceStep;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchStepFactory;

public final class MaintenanceStepFactory {

    public static LaunchStepFactory create() {
        return context -> {
            final MaintenanceInfoService maintenanceInfoService =
                new MaintenanceInfoService(ScdConfigHolder.getConfig().getEnrollmentApi());
            return new MaintenanceStep(context, maintenanceInfoService);
        };
    }
}
