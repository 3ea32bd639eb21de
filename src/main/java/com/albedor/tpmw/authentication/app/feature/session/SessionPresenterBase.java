package com.albedor.tpmw.authentication.app.feature.session;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * Resembles presenter for session tasks.
 */
public abstract class SessionPresenterBase extends BasePresenter {
}
