/*
 * Abstract presenter for a launch check that reports to a LaunchCheckView; subclasses define
 * start.
 */
package com.albedor.tpmw.core.app.presentation.launchcheck;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class LaunchCheckPresenter extends BasePresenter<LaunchCheckView> {

    /**
     * Starts the check.
     */
    public abstract void start();
}
