package com.albedor.tpmw.core.app.presentation.tutorial;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * A presenter for the tutorial.
 * The view is notified via the {@link TutorialListener} interface.
 */
public abstract class TutorialCheck extends BasePresenter<TutorialListener> {

    /**
     * Marks the tutorial as shown.
     */
    public abstract void check();

}
