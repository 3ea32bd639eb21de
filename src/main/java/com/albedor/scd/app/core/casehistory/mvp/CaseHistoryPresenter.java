/*
 * Declares the presenter contract for the case history screen: cancelling the shown case and
 * reloading it, optionally forced.
 */
package com.albedor.scd.app.core.casehistory.mvp;

import com.albedor.scd.app.core.base.BasePresenter;

public abstract class CaseHistoryPresenter extends BasePresenter<CaseHistoryView> {
    public abstract void cancelCase();

    public abstract void refreshCase(boolean force);
}
