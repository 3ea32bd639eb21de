/*
 * Launch step that fetches a maintenance message before the app continues. When a message exists,
 * it redirects the launcher to an activity that displays it; otherwise it finishes. It also lowers
 * the rating manager's score on every run and records when a maintenance message is shown. Fetch
 * failures are only logged and never block the launch.
 */
package com.albedor.scd.app.launch.maintenance.step;

import android.content.Context;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.data.maintenance.MaintenanceInfoService;
import com.albedor.scd.app.presentation.launch.maintenance.view.MaintenanceInfoDisplayContentActivity;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.tpmw.core.app.presentation.launcher.LaunchResults;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchResult;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A launch step implementation that is checking and displaying the maintenance information
 * before the application start.
 */
public class MaintenanceStep implements LaunchStep {

    private final Logger logger = LoggerFactory.getLogger(MaintenanceStep.class);
    private final Context context;
    private final MaintenanceInfoService maintenanceInfo;

    public MaintenanceStep(Context context, MaintenanceInfoService maintenanceInfo) {
        this.context = context;
        this.maintenanceInfo = maintenanceInfo;
    }

    @Override
    public LaunchResult execute() {
        try {
            final RatingManager ratingManager = ServiceLocator.getRatingPrompt();

            // Applied before the fetch, so the score drops by one even when the fetch then throws
            // or returns nothing.
            ratingManager.adjustScore(-1);
            final String maintenanceMessage = maintenanceInfo.getMaintenanceInfo();
            // A null message means no maintenance is active, and control falls through to
            // finished.
            if (maintenanceMessage != null) {
                ratingManager.recordMaintenanceMessage();
                return LaunchResults.activityResult(
                    MaintenanceInfoDisplayContentActivity
                        .createIntent(context, maintenanceMessage));
            }
        } catch (CoreException exception) {
            // Errors equal to coreError101003 are logged at info level and all others at error
            // level; either way the step ends as finished.
            if (exception.getError().equals(CoreErrors.coreError101003())) {
                logger
                    .info("Error occurred while trying to reach the server to download the "
                        + "maintenance info", exception);
            } else {
                logger.error("Error occurred while getting maintenance info", exception);
            }
        }
        return LaunchResults.finished();
    }
}
