/*
 * Builds a GreetingPresenter from the singleton UI config. TpmwIdentityUi.init must have run
 * first, otherwise getConfig fails its not-null precondition.
 */
package com.albedor.tpmw.identity.ui.feature.greeting.factory;

import com.albedor.tpmw.identity.ui.TpmwIdentityUi;
import com.albedor.tpmw.identity.ui.feature.greeting.GreetingPresenter;
import com.albedor.tpmw.identity.ui.feature.greeting.config.GreetingConfig;
import com.albedor.tpmw.identity.ui.feature.greeting.presenter.GreetingPresenterImpl;

/**
 * Factory for {@link GreetingPresenter}s.
 */
public final class GreetingFactory {

  /**
   * Creates a {@code GreetingPresenter}.
   */
  public static GreetingPresenter create() {
    GreetingConfig greetingConfig = TpmwIdentityUi.getConfig().getGreetingConfig();
    // A null greeting config, which the UI config builder allows, becomes the default with both
    // greeting flags off. The app state tracker is passed in as the presenter's clock.
    return new GreetingPresenterImpl(
        TpmwIdentityUi.getConfig().getIdentitySdk().getIdentityManager(),
        TpmwIdentityUi.getConfig()
            .getCoreDependency()
            .getAppComponent()
            .getAppStateTracker(),
        greetingConfig == null ? GreetingConfig.createDefault() : greetingConfig);
  }

}
