package com.albedor.tpmw.card.app.ui.block;

/**
 * Base presenter for blocking a card.
 *
 */
public abstract class AbstractCardBlockPresenter extends com.albedor.tpmw.core.common.presenter.BasePresenter<CardBlockView> {

}
