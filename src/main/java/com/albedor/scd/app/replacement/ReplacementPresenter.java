package com.albedor.scd.app.replacement;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * Presenter for the replacement flow.
 */
public abstract class ReplacementPresenter extends BasePresenter<ReplacementView> {

    /**
     * Starts the replacement flow. Results reach the attached view through the ReplacementView
     * callbacks.
     */
    public abstract void run();
}
