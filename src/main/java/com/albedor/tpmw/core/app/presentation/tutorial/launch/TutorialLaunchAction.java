/*
 * Launch step that returns an activity result pointing at the tutorial screen until the
 * TutorialStore reports it as shown, and a finished result after that. create builds the intent
 * once from the Context and TpmwTutorialConfig, so every execute reuses that same Intent.
 */
package com.albedor.tpmw.core.app.presentation.tutorial.launch;

import android.content.Context;
import android.content.Intent;

import com.albedor.tpmw.core.app.presentation.launch.tutorial.view.TutorialCheckLaunchStepActivity;
import com.albedor.tpmw.core.app.presentation.launcher.LaunchResults;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig;
import com.albedor.tpmw.core.app.presentation.tutorial.config.TpmwTutorialConfig;
import com.albedor.tpmw.core.tutorial.TutorialStore;

/**
 * Launch step that opens the tutorial if it was not shown yet.
 */
public class TutorialLaunchAction implements LauncherConfig.LaunchStep {

    private final TutorialStore settings;
    private final Intent intent;

    public TutorialLaunchAction(TutorialStore settings, Intent intent) {
        this.settings = settings;
        this.intent = intent;
    }

    /**
     * Creates an activity step for the launcher.
     */
    public static TutorialLaunchAction create(Context context, TutorialStore settings, TpmwTutorialConfig tutorialConfig) {
        Intent intent = TutorialCheckLaunchStepActivity.createIntent(context, tutorialConfig);
        return new TutorialLaunchAction(settings, intent);
    }

    @Override
    public LauncherConfig.LaunchStep.LaunchResult execute() {
        // The store is read on each execute, so once it reports shown, a later execute returns
        // finished without opening the tutorial activity.
        if (!settings.isShown()) {
            return LaunchResults.activityResult(intent);
        }

        return LaunchResults.finished();
    }
}
