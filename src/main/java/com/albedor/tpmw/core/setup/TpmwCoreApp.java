/*
 * Holds the one Config passed to init in a static instance and uses it to set up shared static
 * state. init stores the config and then passes the ApplicationComponent's state tracker,
 * application, providers and settings to static setters of views, utilities, error handling and
 * localization. getConfig and both dependency accessors throw NullPointerException until init has
 * run. Config and ConfigBuilder define the settings, which AppConfigValue implements.
 */
package com.albedor.tpmw.core.setup;

import android.content.Intent;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.albedor.tpmw.branding.setup.BrandingSetup;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandling;
import com.albedor.tpmw.core.app.presentation.launch.launcher.view.LauncherActivity;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig;
import com.albedor.tpmw.core.app.presentation.topmessage.TopMessageProvider;
import com.albedor.tpmw.core.app.presentation.topmessage.config.TopMessageConfig;
import com.albedor.tpmw.core.app.presentation.util.CoreProviderHolder;
import com.albedor.tpmw.core.app.presentation.util.IntentProvider;
import com.albedor.tpmw.core.app.presentation.util.LinkUtils;
import com.albedor.tpmw.core.app.presentation.util.NumberFormatUtils;
import com.albedor.tpmw.core.app.presentation.widget.SectionTextView;
import com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView;
import com.albedor.tpmw.core.app.presentation.widget.keyvalue.VerticalKeyValueView;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.dynamiclocalization.sdk.DynamicLocalizationSdk;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

/**
 * Class providing a static instance of the config to access configured values (e.g. stored
 * navigation actions) across the entire app. In addition it provides convenience methods to access
 * shared dependencies in the static context.
 */
public final class TpmwCoreApp {

  private static TpmwCoreApp instance;
  private final Config config;

  private TpmwCoreApp(Config config) {
    this.config = config;
  }

  public static Config getConfig() {
    return getInstance().config;
  }

  private static TpmwCoreApp getInstance() {
    // Preconditions.checkNotNull throws NullPointerException with this message when init has not
    // run.
    Preconditions.checkNotNull(instance, "TpmwCoreApp.init(Config) was not called.");
    return instance;
  }

  public static void init(Config config) {
    // The instance is assigned before the setup calls, so getConfig already works while they run;
    // calling init again replaces it and repeats every setup step.
    instance = new TpmwCoreApp(config);
    ApplicationComponent component = config.tpmwCoreDependency();

    LauncherActivity.setApplicationStateTracker(component.getAppStateTracker());

    TopMessageProvider.init(component.getApplication(), config.topMessage());

    BrandingSetup.init(component.getApplication());

    // The method reference asks the component for the time provider each time it is invoked, while
    // the request timer on the next line is fetched once here.
    NumberFormatUtils.setProvider(component::getTimeProvider);
    CoreProviderHolder.setProvider(component.getRequestTimer());

    LinkUtils.setResolver(component.getDeviceSettings());

    HorizontalKeyValueView.setDefaultStyles(component.getApplication());
    VerticalKeyValueView.setDefaultStyles(component.getApplication());

    SectionTextView.setDefaultStyles(component.getApplication());

    ErrorHandling.registerHandlers(config.errorHandling());

    Localization.init(DynamicLocalizationSdk.create(component.getApplication()));
  }

  public static ApplicationComponent getCoreDependency() {
    return getConfig().tpmwCoreDependency();
  }

  /**
   * Same as {@link #getCoreDependency()}.
   */
  public static ApplicationComponent tpmwCoreDependency() {
    return getCoreDependency();
  }

  /** Holds configuration that is provided at init. */
  public abstract static class Config {

    public static ConfigBuilder builder() {
      // errorHandling and topMessage are prefilled with defaults, so only help and the application
      // component must be set before build; both defaults can be overridden.
      return new AppConfigValue.AppConfigBuilderValue()
          .setErrorHandling(ErrorHandling.createDefault())
          .setTopMessage(TopMessageConfig.defaultConfig());
    }

    public abstract ErrorHandling errorHandling();

    public abstract IntentProvider help();

    public abstract Optional<LauncherConfig> launcher();

    public abstract TopMessageConfig topMessage();

    /**
     * Package-private, so outside this package the component is reached through getCoreDependency.
     */
    abstract ApplicationComponent tpmwCoreDependency();

    public abstract static class ConfigBuilder {

      public abstract ConfigBuilder setErrorHandling(ErrorHandling errorHandling);

      public abstract ConfigBuilder setHelp(IntentProvider help);

      abstract ConfigBuilder setLauncherOrAbsent(Optional<LauncherConfig> launcher);

      public abstract ConfigBuilder setTopMessage(TopMessageConfig topMessage);

      public abstract ConfigBuilder setApplicationComponent(ApplicationComponent tpmwCoreDependency);

      public ConfigBuilder setCustomerServiceActivity(Class<?> activityClass) {
        // The help provider builds an explicit Intent for activityClass in whatever context it is
        // given.
        setHelp(context -> new Intent(context, activityClass));
        return this;
      }

      public ConfigBuilder setLauncherConfig(LauncherConfig launcher) {
        // A null launcher becomes Optional.absent(), so passing null clears it instead of throwing
        // as setLauncherOrAbsent does.
        return setLauncherOrAbsent(Optional.fromNullable(launcher));
      }

      public abstract Config build();
    }
  }
}
