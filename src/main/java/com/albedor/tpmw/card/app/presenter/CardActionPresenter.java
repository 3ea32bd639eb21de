/*
 * Abstract presenter for a CardActionView that leaves start and stop to subclasses.
 */
package com.albedor.tpmw.card.app.presenter;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class CardActionPresenter extends BasePresenter<CardActionView> {

    public abstract void start();

    public abstract void stop();

}
