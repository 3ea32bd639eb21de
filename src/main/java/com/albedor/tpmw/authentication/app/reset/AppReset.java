package com.albedor.tpmw.authentication.app.reset;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * Presenter to reset the authentication app's state.
 */
public abstract class AppReset extends BasePresenter {

    /**
     * Resets the application state.
     */
    public abstract void reset();
}
