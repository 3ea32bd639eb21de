/*
 * Wraps an InstallationSourceLogger as a launch step. execute runs one logging pass synchronously
 * and then reports the step finished, so the launcher moves on only after the installer check has
 * run. Factory.create is the entry point used to build a step around a given logger.
 */
package com.albedor.scd.app.installsource.step;

import com.albedor.scd.app.installsource.InstallationSourceLogger;
import com.albedor.tpmw.core.app.presentation.launcher.LaunchResults;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchResult;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A launch step for logging the app's installation source.
 */
public final class InstallationSourceStep implements LaunchStep {

    public static final Factory companion = new Factory(null);
    private final InstallationSourceLogger logger;

    public InstallationSourceStep(InstallationSourceLogger installationSourceLogger) {
        Intrinsics.checkNotNullParameter(installationSourceLogger, "installationSourceLogger");
        this.logger = installationSourceLogger;
    }

    @Override
    public LaunchResult execute() {
        // Exceptions from log are not caught here, so a failing lookup propagates out of execute
        // instead of producing a finished result.
        this.logger.log();
        LaunchResult done = LaunchResults.finished();
        Intrinsics.checkNotNullExpressionValue(done, "finished()");
        return done;
    }

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final InstallationSourceStep create(InstallationSourceLogger installationSourceLogger) {
            Intrinsics.checkNotNullParameter(installationSourceLogger, "installationSourceLogger");
            return new InstallationSourceStep(installationSourceLogger);
        }
    }
}
