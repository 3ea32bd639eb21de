/*
 * Abstract presenter for an authentication replacement: it checks its state, resolves what the
 * user must do first, then saves or clears it.
 */
package com.albedor.tpmw.authentication.app.replacement;

import com.albedor.tpmw.authentication.mode.AuthenticationManager;
import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class ReplacementPresenter extends BasePresenter<ReplacementView> {

    public abstract void checkAvailability();

    public abstract void handlePrecondition(AuthenticationManager.Replacement replacement);

    public abstract void enableReplacement(AuthenticationManager.Replacement replacement);
}
