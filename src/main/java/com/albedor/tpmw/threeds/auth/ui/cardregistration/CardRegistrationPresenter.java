package com.albedor.tpmw.threeds.auth.ui.cardregistration;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * <p> Presenter for card registration. </p>
 */
public abstract class CardRegistrationPresenter extends BasePresenter<CardRegistrationView> {

    /**
     * <p> Submits the given card registration code. </p>
     *
     * @param code the card registration code
     */
    public abstract void submitCode(String code);

    /**
     * <p> Requests a new card registration code. </p>
     *
     * @param preferredChannel the preferred channel
     */
    public abstract void onCodeChanged(String cardCode);
}
