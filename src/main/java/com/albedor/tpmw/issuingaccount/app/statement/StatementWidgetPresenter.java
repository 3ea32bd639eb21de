package com.albedor.tpmw.issuingaccount.app.statement;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * Presenter: Statement list widget.
 */
public abstract class StatementWidgetPresenter
        extends BasePresenter<StatementWidgetView> {

    /**
     * Loads statements and updates the view.
     */
    public abstract void load();

    /**
     * Refreshes statements and updates the view.
     */
    public abstract void refresh();
}
