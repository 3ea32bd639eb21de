/*
 * Builds the tutorial presenter and a launcher step factory, both backed by the tutorial store
 * taken from the core dependency.
 */
package com.albedor.tpmw.core.app.presentation.tutorial.factory;

import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig;
import com.albedor.tpmw.core.app.presentation.tutorial.TutorialCheck;
import com.albedor.tpmw.core.app.presentation.tutorial.impl.TutorialCheckImpl;
import com.albedor.tpmw.core.app.presentation.tutorial.launch.TutorialLaunchAction;
import com.albedor.tpmw.core.app.presentation.tutorial.config.TpmwTutorialConfig;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

public final class TutorialFactory {

    public static TutorialCheck create() {
        return TutorialCheckImpl.create(TpmwCoreApp.getCoreDependency().tutorialStore());
    }

    public static LauncherConfig.LaunchStep.LaunchStepFactory createLaunchAction(TpmwTutorialConfig tpmwTutorialConfig) {
        // The store and the intent are resolved only when the launcher invokes this factory with a
        // Context, not when createLaunchAction itself is called.
        return context -> TutorialLaunchAction
            .create(context, TpmwCoreApp.getCoreDependency().tutorialStore(), tpmwTutorialConfig);
    }

}
