/*
 * Abstract presenter for an AppAccessCallback view; subclasses start their work through execute.
 */
package com.albedor.tpmw.authentication.app.accessview;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * Base app access presenter.
 */
public abstract class BaseAppAccessPresenter extends BasePresenter<AppAccessCallback> {

    public abstract void execute();

}
