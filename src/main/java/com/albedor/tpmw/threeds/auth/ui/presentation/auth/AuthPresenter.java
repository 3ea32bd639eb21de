/*
 * Declares what the auth screen asks of its presenter: prepare or restart authentication, show a
 * challenge with or without a message, and verify a Signature. Results go back through the bound
 * AuthView.
 */
package com.albedor.tpmw.threeds.auth.ui.presentation.auth;

import com.albedor.tpmw.core.common.presenter.BasePresenter;
import com.albedor.tpmw.threeds.auth.sdk.error.challenge.ChallengeResponse;

import java.security.Signature;

/**
 * Presenter for the {@link AuthView}.
 */
public abstract class AuthPresenter extends BasePresenter<AuthView> {

    public abstract void prepareAuth();

    public abstract void restartAuth();

    public abstract void showChallenge(ChallengeResponse dataToSign);

    public abstract void showChallengeWithMessage(ChallengeResponse dataToSign,
                                                  String signingKeyData);

    public abstract void verifySignature(Signature signature);

}
