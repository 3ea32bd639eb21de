package com.albedor.tpmw.issuingaccount.app.statement;

import com.albedor.tpmw.core.errors.CoreException;

import java.util.List;

/**
 * View: Statement list widget.
 */
public interface StatementWidgetView {

    /**
     * Shows loading indicator.
     */
    void showLoading();

    /**
     * Shows statement items.
     *
     * @param statements to be shown
     */
    void showItems(List<StatementItem> statements);

    /**
     * Shows empty list.
     */
    void showEmpty();

    /**
     * Shows statement load error.
     *
     * @param coreException containing the error
     */
    void showLoadError(final CoreException coreException);

    /**
     * Shows a generic error message.
     *
     * @param coreException containing the error to show
     */
    void showError(final CoreException coreException);

}
