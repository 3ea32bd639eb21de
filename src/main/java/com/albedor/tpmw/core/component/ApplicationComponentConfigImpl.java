/*
 * Implements ApplicationComponent.Config as an immutable value built by a fluent builder. The
 * builder keeps the required application, app bundle and currency formatter, three Optional
 * properties that start absent, and the trusted installation sources. Those sources are gathered
 * through a lazily created list builder and frozen in build(). build() then checks the required
 * three and passes everything to the private constructor; equals, hashCode and toString cover all
 * seven properties.
 */
package com.albedor.tpmw.core.component;

import android.app.Application;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.core.appbundle.AppBundle;
import com.albedor.tpmw.core.signing.JweVersion;
import com.albedor.tpmw.core.currency.CurrencyFormatter;
import com.albedor.tpmw.core.device.RootChecker;
import com.albedor.tpmw.core.text.TextSupplier;

final class ApplicationComponentConfigImpl extends ApplicationComponent.Config {
  private final Application application;
  private final AppBundle appBundle;
  private final Optional<TextSupplier> visualVersionProvider;
  private final CurrencyFormatter currencyAmountFormatter;
  private final Optional<RootChecker> rootChecker;
  private final ImmutableList<String> trustedInstallationSources;
  private final Optional<JweVersion> joseVersion;

  @Override
  public AppBundle getAppBundle() {
    return appBundle;
  }

  @Override
  public Application getApplication() {
    return application;
  }

  @Override
  public CurrencyFormatter getCurrencyAmountFormatter() {
    return currencyAmountFormatter;
  }

  @Override
  public Optional<JweVersion> getJoseVersion() {
    return joseVersion;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any ApplicationComponent.Config through its getters. This instance's fields
    // are all non-null, because build() guarantees the required ones and the rest default to
    // absent or an empty list.
    if (o instanceof ApplicationComponent.Config) {
      ApplicationComponent.Config that = (ApplicationComponent.Config) o;
      return (this.application.equals(that.getApplication()))
          && (this.appBundle.equals(that.getAppBundle()))
          && (this.visualVersionProvider.equals(that.getVisualVersionProvider()))
          && (this.currencyAmountFormatter.equals(that.getCurrencyAmountFormatter()))
          && (this.rootChecker.equals(that.getRootChecker()))
          && (this.trustedInstallationSources.equals(that.getTrustedInstallationSources()))
          && (this.joseVersion.equals(that.getJoseVersion()));
    }
    return false;
  }

  @Override
  public Optional<RootChecker> getRootChecker() {
    return rootChecker;
  }

  @Override
  public ImmutableList<String> getTrustedInstallationSources() {
    return trustedInstallationSources;
  }

  @Override
  public Optional<TextSupplier> getVisualVersionProvider() {
    return visualVersionProvider;
  }

  @Override
  public int hashCode() {
    // Same mixing as the AppComponent config: multiply the running int by the constant and XOR in
    // each field's hash, in the order equals uses; overflow wraps silently.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= application.hashCode();
    h$ *= 1000003;
    h$ ^= appBundle.hashCode();
    h$ *= 1000003;
    h$ ^= visualVersionProvider.hashCode();
    h$ *= 1000003;
    h$ ^= currencyAmountFormatter.hashCode();
    h$ *= 1000003;
    h$ ^= rootChecker.hashCode();
    h$ *= 1000003;
    h$ ^= trustedInstallationSources.hashCode();
    h$ *= 1000003;
    h$ ^= joseVersion.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Config{"
        + "application=" + application + ", "
        + "appBundle=" + appBundle + ", "
        + "visualVersionProvider=" + visualVersionProvider + ", "
        + "currencyAmountFormatter=" + currencyAmountFormatter + ", "
        + "rootChecker=" + rootChecker + ", "
        + "trustedInstallationSources=" + trustedInstallationSources + ", "
        + "joseVersion=" + joseVersion
        + "}";
  }

  private ApplicationComponentConfigImpl(
      Application application,
      AppBundle appBundle,
      Optional<TextSupplier> visualVersionProvider,
      CurrencyFormatter currencyAmountFormatter,
      Optional<RootChecker> rootChecker,
      ImmutableList<String> trustedInstallationSources,
      Optional<JweVersion> joseVersion) {
    this.application = application;
    this.appBundle = appBundle;
    this.visualVersionProvider = visualVersionProvider;
    this.currencyAmountFormatter = currencyAmountFormatter;
    this.rootChecker = rootChecker;
    this.trustedInstallationSources = trustedInstallationSources;
    this.joseVersion = joseVersion;
  }

  static final class ApplicationComponentConfigBuilder extends ApplicationComponent.Config.ConfigBuilder {
    private Application application;
    private AppBundle appBundle;
    /**
     * This class has no setter for visualVersionProvider or rootChecker, and both fields are
     * private. Configs from this builder therefore always carry absent for both, and
     * ApplicationComponent uses its fallbacks.
     */
    private Optional<TextSupplier> visualVersionProvider = Optional.absent();
    private CurrencyFormatter currencyAmountFormatter;
    private Optional<RootChecker> rootChecker = Optional.absent();
    /**
     * Only one of these two is normally in play: the builder gathers entries added through
     * setAppStorePackageName, and the list is what build() hands to the config.
     */
    private ImmutableList.Builder<String> trustedInstallationSourcesBuilder;
    private ImmutableList<String> trustedInstallationSources;
    private Optional<JweVersion> joseVersion = Optional.absent();

    @Override
    public ApplicationComponent.Config.ConfigBuilder setAppBundle(AppBundle appBundle) {
      // Each required setter rejects null at once with a NullPointerException naming the property,
      // so build() only has to catch values that were never set.
      if (appBundle == null) {
        throw new NullPointerException("Null appBundle");
      }
      this.appBundle = appBundle;
      return this;
    }

    @Override
    public ApplicationComponent.Config.ConfigBuilder setApplication(Application application) {
      if (application == null) {
        throw new NullPointerException("Null application");
      }
      this.application = application;
      return this;
    }

    @Override
    public ApplicationComponent.Config build() {
      // A present list builder wins and is rebuilt on each build(), so entries added before an
      // earlier build() stay in. With no builder and no list, the result is an empty list rather
      // than null.
      if (trustedInstallationSourcesBuilder != null) {
        trustedInstallationSources = trustedInstallationSourcesBuilder.build();
      } else if (trustedInstallationSources == null) {
        trustedInstallationSources = ImmutableList.of();
      }
      // Only the three non-Optional properties are required. For example, a builder given just the
      // application throws IllegalStateException 'Missing required properties: appBundle
      // currencyAmountFormatter'.
      String missing = "";
      if (application == null) {
        missing += " application";
      }
      if (appBundle == null) {
        missing += " appBundle";
      }
      if (currencyAmountFormatter == null) {
        missing += " currencyAmountFormatter";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new ApplicationComponentConfigImpl(
          this.application,
          this.appBundle,
          this.visualVersionProvider,
          this.currencyAmountFormatter,
          this.rootChecker,
          this.trustedInstallationSources,
          this.joseVersion);
    }

    @Override
    public ApplicationComponent.Config.ConfigBuilder setCurrencyFormatter(CurrencyFormatter currencyAmountFormatter) {
      if (currencyAmountFormatter == null) {
        throw new NullPointerException("Null currencyAmountFormatter");
      }
      this.currencyAmountFormatter = currencyAmountFormatter;
      return this;
    }

    @Override
    public ConfigBuilder setJweVersion(JweVersion joseVersion) {
      // Guava's Optional.of throws NullPointerException on null, so a null version fails here
      // rather than in ApplicationComponent's switch.
      this.joseVersion = Optional.of(joseVersion);
      return this;
    }

    @Override
    ImmutableList.Builder<String> getTrustedInstallationSourcesBuilder() {
      // Created on first request, so a builder that never receives a package name keeps this null
      // and build() uses the empty list.
      if (trustedInstallationSourcesBuilder == null) {
        trustedInstallationSourcesBuilder = ImmutableList.builder();
      }
      return trustedInstallationSourcesBuilder;
    }
  }
}
