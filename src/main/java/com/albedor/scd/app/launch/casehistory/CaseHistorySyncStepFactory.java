/*
 * Gives the launcher a factory whose lambda ignores the Context and builds a new case-history sync
 * step per call.
 */
package com.albedor.scd.app.launch.casehistory;

import com.albedor.scd.app.launch.casehistory.sync.CaseHistorySyncStep;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchStepFactory;

public final class CaseHistorySyncStepFactory {

    public static LaunchStepFactory create() {
        return context -> CaseHistorySyncStep.create();
    }
}
