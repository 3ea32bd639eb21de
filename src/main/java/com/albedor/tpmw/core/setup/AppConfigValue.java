/*
 * Immutable implementation of TpmwCoreApp.Config with its builder. AppConfigBuilderValue collects
 * values through setters that reject null, and build checks that help, topMessage, errorHandling
 * and tpmwCoreDependency were all set before calling the private constructor. launcher starts as
 * an absent Optional, so it can never be missing. equals, hashCode and toString all cover the same
 * five fields.
 */
package com.albedor.tpmw.core.setup;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandling;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig;
import com.albedor.tpmw.core.app.presentation.topmessage.config.TopMessageConfig;
import com.albedor.tpmw.core.app.presentation.util.IntentProvider;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.core.setup.TpmwCoreApp.Config;
import com.albedor.tpmw.core.setup.TpmwCoreApp.Config.ConfigBuilder;

final class AppConfigValue extends Config {
  private final IntentProvider help;
  private final Optional<LauncherConfig> launcher;
  private final TopMessageConfig topMessage;
  private final ErrorHandling errorHandling;
  private final ApplicationComponent tpmwCoreDependency;

  @Override
  public ErrorHandling errorHandling() {
    return errorHandling;
  }

  @Override
  public IntentProvider help() {
    return help;
  }

  @Override
  public Optional<LauncherConfig> launcher() {
    return launcher;
  }

  @Override
  public TopMessageConfig topMessage() {
    return topMessage;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Config is accepted, not only this class, and the other side is read through its accessor
    // methods.
    if (o instanceof Config) {
      Config that = (Config) o;
      return this.help.equals(that.help())
          && this.launcher.equals(that.launcher())
          && this.topMessage.equals(that.topMessage())
          && this.errorHandling.equals(that.errorHandling())
          && this.tpmwCoreDependency.equals(that.tpmwCoreDependency());
    }
    return false;
  }

  @Override
  ApplicationComponent tpmwCoreDependency() {
    return tpmwCoreDependency;
  }

  @Override
  public int hashCode() {
    // Starting at 1, each field multiplies by 1000003 and XORs in the field hash, so field order
    // matters and int overflow simply wraps; one field hashing to 5 would give 1000003 ^ 5 =
    // 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= help.hashCode();
    h$ *= 1000003;
    h$ ^= launcher.hashCode();
    h$ *= 1000003;
    h$ ^= topMessage.hashCode();
    h$ *= 1000003;
    h$ ^= errorHandling.hashCode();
    h$ *= 1000003;
    h$ ^= tpmwCoreDependency.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Config{"
        + "help=" + help + ", "
        + "launcher=" + launcher + ", "
        + "topMessage=" + topMessage + ", "
        + "errorHandling=" + errorHandling + ", "
        + "tpmwCoreDependency=" + tpmwCoreDependency
        + "}";
  }

  /**
   * Only the builder calls this, after its null checks, so no field of an instance is null.
   */
  private AppConfigValue(
      IntentProvider help,
      Optional<LauncherConfig> launcher,
      TopMessageConfig topMessage,
      ErrorHandling errorHandling,
      ApplicationComponent tpmwCoreDependency) {
    this.help = help;
    this.launcher = launcher;
    this.topMessage = topMessage;
    this.errorHandling = errorHandling;
    this.tpmwCoreDependency = tpmwCoreDependency;
  }

  static final class AppConfigBuilderValue extends ConfigBuilder {
    private IntentProvider help;
    /**
     * The absent default is why build does not check launcher.
     */
    private Optional<LauncherConfig> launcher = Optional.absent();
    private TopMessageConfig topMessage;
    private ErrorHandling errorHandling;
    private ApplicationComponent tpmwCoreDependency;
    @Override
    public Config build() {
      // Every unset required name is appended before throwing, so one exception lists them all,
      // e.g. "Missing required properties: help tpmwCoreDependency".
      String missing = "";
      if (this.help == null) {
        missing += " help";
      }
      if (this.topMessage == null) {
        missing += " topMessage";
      }
      if (this.errorHandling == null) {
        missing += " errorHandling";
      }
      if (this.tpmwCoreDependency == null) {
        missing += " tpmwCoreDependency";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AppConfigValue(
          help,
          launcher,
          topMessage,
          errorHandling,
          tpmwCoreDependency);
    }
    @Override
    public ConfigBuilder setErrorHandling(ErrorHandling errorHandling) {
      // Each setter throws at once on null, so a null is never stored and later reported only as
      // missing by build.
      if (errorHandling == null) {
        throw new NullPointerException("Null errorHandling");
      }
      this.errorHandling = errorHandling;
      return this;
    }
    @Override
    public ConfigBuilder setHelp(IntentProvider help) {
      if (help == null) {
        throw new NullPointerException("Null help");
      }
      this.help = help;
      return this;
    }
    @Override
    ConfigBuilder setLauncherOrAbsent(Optional<LauncherConfig> launcher) {
      // Absence must be passed as Optional.absent(); a null Optional is rejected.
      if (launcher == null) {
        throw new NullPointerException("Null launcher");
      }
      this.launcher = launcher;
      return this;
    }
    @Override
    public ConfigBuilder setTopMessage(TopMessageConfig topMessage) {
      if (topMessage == null) {
        throw new NullPointerException("Null topMessage");
      }
      this.topMessage = topMessage;
      return this;
    }
    @Override
    public ConfigBuilder setApplicationComponent(ApplicationComponent tpmwCoreDependency) {
      if (tpmwCoreDependency == null) {
        throw new NullPointerException("Null tpmwCoreDependency");
      }
      this.tpmwCoreDependency = tpmwCoreDependency;
      return this;
    }
  }
}
