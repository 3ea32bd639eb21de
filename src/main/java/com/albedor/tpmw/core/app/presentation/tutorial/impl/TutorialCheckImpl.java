/*
 * The presenter's only state is the TutorialStore: onCreate tells the view the tutorial is
 * showing, and check writes setShown(true), the flag that TutorialLaunchAction reads through
 * isShown.
 */
package com.albedor.tpmw.core.app.presentation.tutorial.impl;

import com.albedor.tpmw.core.app.presentation.tutorial.TutorialCheck;
import com.albedor.tpmw.core.app.presentation.tutorial.TutorialListener;
import com.albedor.tpmw.core.tutorial.TutorialStore;

/**
 * Notifies the view on creation and stores that the tutorial was shown.
 */
public final class TutorialCheckImpl extends TutorialCheck {

    private final TutorialStore settings;

    TutorialCheckImpl(TutorialStore settings) {
        this.settings = settings;
    }

    public static TutorialCheck create(TutorialStore settings) {
        return new TutorialCheckImpl(settings);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        runWithView(TutorialListener::onTutorialShown);
    }

    @Override
    public void check() {
        // Calling check more than once just writes true again.
        settings.setShown(true);
    }
}
