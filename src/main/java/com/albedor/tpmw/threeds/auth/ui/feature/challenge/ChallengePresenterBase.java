/*
 * Abstract presenter for a ChallengeView whose subclasses must accept a submitted challenge code.
 */
package com.albedor.tpmw.threeds.auth.ui.feature.challenge;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class ChallengePresenterBase extends BasePresenter<ChallengeView> {

  public abstract void submitCode(String code);
}
