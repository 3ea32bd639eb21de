package com.albedor.scd.app.installsource.module;

import com.albedor.scd.app.installsource.InstallationSourceLogger;
import com.albedor.scd.app.installsource.step.InstallationSourceStep;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchStepFactory;

import kotlin.jvm.internal.Intrinsics;

/**
 * A module which creates a launch step for logging the app's installation source.
 */
public final class ApkInstallationSourceModule {

    public static final ApkInstallationSourceModule INSTANCE = new ApkInstallationSourceModule();

    private ApkInstallationSourceModule() {
    }

    /**
     * Creates a launch step for logging the app's installation source.
     *
     * @param apkInstallationSourceLogger - logs the app's installation source.
     */
    public final LaunchStepFactory createStep(InstallationSourceLogger apkInstallationSourceLogger) {
        Intrinsics.checkNotNullParameter(apkInstallationSourceLogger, "apkInstallationSourceLogger");
        // The factory ignores the launch context. Each time the launcher asks, it creates a new
        // InstallationSourceStep around the same logger.
        return context -> {
            Intrinsics.checkNotNullParameter(apkInstallationSourceLogger, "$apkInstallationSourceLogger");
            return InstallationSourceStep.companion.create(apkInstallationSourceLogger);
        };
    }
}
