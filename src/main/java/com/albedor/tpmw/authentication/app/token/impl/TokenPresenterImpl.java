/*
 * Shows the application id from the AppBundle as the token once the presenter is created.
 */
package com.albedor.tpmw.authentication.app.token.impl;

import com.albedor.tpmw.authentication.app.token.TokenPresenter;
import com.albedor.tpmw.authentication.app.token.TokenView;
import com.albedor.tpmw.core.appbundle.AppBundle;
import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * {@link TokenPresenter} implementation.
 */
public class TokenPresenterImpl extends BasePresenter<TokenView> implements TokenPresenter {

    private final AppBundle source;

    public TokenPresenterImpl(AppBundle source) {
        this.source = source;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The id is read in onCreate and handed to the view through runWithView; no other method
        // here sends the token.
        String token = source.getApplicationId();
        runWithView(view -> view.showToken(token));
    }

}
