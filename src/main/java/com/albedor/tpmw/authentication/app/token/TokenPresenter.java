package com.albedor.tpmw.authentication.app.token;

import com.albedor.tpmw.core.common.presenter.Presenter;

/**
 * Presenter that provides access to an app specific token.
 */
public interface TokenPresenter extends Presenter<TokenView> {

}
