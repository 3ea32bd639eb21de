package com.albedor.tpmw.card.app.presentation.unblock;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * Abstract class for card un-block presenter.
 */
public abstract class UnblockPresenter
    extends BasePresenter<UnblockView> {
}
