package com.albedor.tpmw.identity.ui.feature.greeting;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * Presenter for a feature which can show different greetings to the user. The greeting depends on
 * the time of day and the personalized greeting feature flag.
 */
public abstract class GreetingPresenter extends BasePresenter<GreetingRenderer> {

}
