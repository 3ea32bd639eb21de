/*
 * Declares the callbacks a case history screen gets from its presenter: the mapped model to
 * render, the loading flag, notice that a cancel went through, and errors.
 */
package com.albedor.scd.app.core.casehistory.mvp;

import com.albedor.scd.app.core.base.ErrorView;
import com.albedor.scd.app.core.casehistory.mvp.model.CaseHistoryModel;
import com.albedor.tpmw.core.errors.CoreException;

public interface CaseHistoryView extends ErrorView {
    void showHistoryModel(CaseHistoryModel model);

    void setLoading(boolean loading);

    void onCancelRequested();

    void showError(CoreException exception);
}
