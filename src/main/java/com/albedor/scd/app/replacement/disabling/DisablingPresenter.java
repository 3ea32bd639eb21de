package com.albedor.scd.app.replacement.disabling;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * Presenter for disabling replacement.
 */
public abstract class DisablingPresenter extends BasePresenter<DisablingView> {

    /**
     * Initiates the disabling flow.
     */
    public abstract void run();
}
