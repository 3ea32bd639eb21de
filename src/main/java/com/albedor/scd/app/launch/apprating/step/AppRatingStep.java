/*
 * Launch step that asks the rating synchronizer from the service locator to synchronize, then
 * reports finished so the launcher proceeds.
 */
package com.albedor.scd.app.launch.apprating.step;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.services.apprating.RatingSynchronizer;
import com.albedor.tpmw.core.app.presentation.launcher.LaunchResults;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchResult;

/**
 * A launch step implementation that triggers appRating behaviour asap application is launched.
 */
public final class AppRatingStep implements LaunchStep {

    private final RatingSynchronizer appRatingService;

    private AppRatingStep(RatingSynchronizer appRatingService) {
        this.appRatingService = appRatingService;
    }

    public static AppRatingStep create() {
        return new AppRatingStep(
            ServiceLocator.getRatingTracker());
    }

    @Override
    public LaunchResult execute() {
        // Runs on the calling thread, and nothing thrown here is caught by the step; the finished
        // result never depends on what synchronize does.
        appRatingService.synchronize();

        return LaunchResults.finished();
    }
}
