/*
 * Runs the reset in the background: load updates the view, then fetchAccount unenrolls the cards
 * and resets the app in that order, so a failing unenroll throws before the reset runs. Completion
 * and failure come back through runWithView, a failure passing the exception's CoreError.
 */
package com.albedor.scd.app.ui.threeds.reset.presenter;

import com.albedor.scd.app.registration.CardUnenroller;
import com.albedor.scd.app.ui.threeds.reset.AccountPresenter;
import com.albedor.scd.app.ui.threeds.reset.AccountView;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.reset.AppResetter;

public class AccountLoadPresenter extends AccountPresenter {

    private final CardUnenroller accountService;
    private final AppResetter cache;

    public AccountLoadPresenter(CardUnenroller profileStore, AppResetter cache) {
        this.accountService = profileStore;
        this.cache = cache;
    }

    @Override
    public void load() {
        // The view receives showLoaded before the task starts and showLoading after it completes.
        runWithView(AccountView::showLoaded);
        BackgroundTask.ofRunnable(this::fetchAccount)
                .setCompletedAction(this::notifyLoaded)
                .setFailureCallback(this::notifyFailure)
                .execute();
    }

    private void fetchAccount() throws CoreException {
        accountService.unenroll();
        cache.resetApp();
    }

    private void notifyLoaded() {
        runWithView(AccountView::showLoading);
    }

    private void notifyFailure(CoreException e) {
        runWithView(view -> view.showFailure(e.getError()));
    }
}
