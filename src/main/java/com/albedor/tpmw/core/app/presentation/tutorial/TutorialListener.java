package com.albedor.tpmw.core.app.presentation.tutorial;

/**
 * Interface to get notified by the {@link TutorialCheck}.
 */
public interface TutorialListener {

    /**
     * Called when the presenter is created.
     */
    void onTutorialShown();
}
