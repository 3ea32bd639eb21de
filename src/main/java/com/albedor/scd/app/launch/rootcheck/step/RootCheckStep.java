/*
 * Launch step that asks a RootChecker whether the device is rooted. If it is, the step returns an
 * activity result carrying a pre-built intent; otherwise the launcher continues with finished.
 */
package com.albedor.scd.app.launch.rootcheck.step;

import android.content.Context;
import android.content.Intent;

import com.albedor.scd.app.presentation.launch.root.view.ScdRootCheckLaunchStepActivity;
import com.albedor.tpmw.core.app.presentation.launcher.LaunchResults;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchResult;
import com.albedor.tpmw.core.device.RootChecker;

/**
 * A launch step implementation that directs the user to a dedicated activity in case the
 * device is rooted.
 */
public class RootCheckStep implements LaunchStep {

    private final RootChecker rootChecker;
    private final Intent intent;

    RootCheckStep(RootChecker rootChecker, Intent intent) {
        this.rootChecker = rootChecker;
        this.intent = intent;
    }

    /**
     * The intent is built once here from the Context, so execute needs no Context and returns the
     * same intent on every rooted check.
     */
    public static RootCheckStep create(Context context, RootChecker rootChecker) {
        final Intent intent = ScdRootCheckLaunchStepActivity.createIntent(context);

        return new RootCheckStep(rootChecker, intent);
    }

    @Override
    public LaunchResult execute() {
        // Checked on every execute rather than cached at creation.
        if (rootChecker.isRooted()) {
            return LaunchResults.activityResult(intent);
        } else {
            return LaunchResults.finished();
        }
    }
}
