/*
 * Supplies the launcher with a factory that builds the app-rating launch step. The static create
 * delegates to a shared Factory instance, whose method reference ignores the supplied Context and
 * returns a new step on each call.
 */
package com.albedor.scd.app.launch.apprating;

import android.content.Context;

import com.albedor.scd.app.launch.apprating.step.AppRatingStep;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchStepFactory;

public final class AppRatingStepFactory {

    public static final Factory factory = new Factory();

    public static LaunchStepFactory create() {
        return factory.create();
    }

    public static final class Factory {

        private Factory() {
        }

        public LaunchStepFactory create() {
            return Factory::createStep;
        }

        private static LaunchStep createStep(Context context) {
            return AppRatingStep.create();
        }
    }
}
