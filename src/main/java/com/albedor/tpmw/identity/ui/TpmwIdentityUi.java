package com.albedor.tpmw.identity.ui;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.identity.sdk.IdentitySdk;
import com.albedor.tpmw.identity.ui.feature.greeting.config.GreetingConfig;

/**
 * Singleton containing configurable dependencies of the TPMW Identity UI module.
 */
public final class TpmwIdentityUi {

  private final Config config;
  /**
   * Stays null until init is called. Each later init replaces it.
   */
  private static TpmwIdentityUi instance;

  private TpmwIdentityUi(Config config) {
    this.config = config;
  }

  /**
   * Returns the {@link Config} used during {@link #init(Config)} call.
   */
  public static Config getConfig() {
    return getInstance().config;
  }

  /**
   * Returns this singleton's instance.
   */
  public static TpmwIdentityUi getInstance() {
    // Throws a NullPointerException naming init if accessed before initialization.
    Preconditions.checkNotNull(instance, "TpmwIdentityUi.init(Config) was not called.");
    return instance;
  }

  /**
   * Initializes the TPMW Identity UI with a specified {@link Config} instance.
   */
  public static void init(Config config) {
    // Presenters created before a repeated init keep the dependencies they were built with. Only
    // later ones see the new config.
    instance = new TpmwIdentityUi(config);
  }

  public abstract static class Config {

    public abstract GreetingConfig getGreetingConfig();

    public abstract ApplicationComponent getCoreDependency();

    public abstract IdentitySdk getIdentitySdk();

    public static ConfigBuilder builder() {
      return new UiConfigImpl.UiConfigBuilder();
    }

    public abstract static class ConfigBuilder {

      public abstract ConfigBuilder setGreetingConfig(GreetingConfig greetingConfig);

      public abstract ConfigBuilder setCoreDependency(ApplicationComponent coreDependency);

      public abstract ConfigBuilder setIdentitySdk(IdentitySdk identitySdk);

      public abstract Config build();
    }
  }
}
