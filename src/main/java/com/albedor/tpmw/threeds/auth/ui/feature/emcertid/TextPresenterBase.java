/*
 * Abstract presenter base that binds the generic BasePresenter to TextView2.
 */
package com.albedor.tpmw.threeds.auth.ui.feature.emcertid;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class TextPresenterBase extends BasePresenter<TextView2> {}
