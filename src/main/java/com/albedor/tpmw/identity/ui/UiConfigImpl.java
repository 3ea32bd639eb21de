/*
 * Immutable implementation of the UI module's Config that can only be created through its nested
 * builder. The builder's setters store values and return the same builder for chaining, and build
 * copies them into a new instance through the private constructor. The core dependency and the
 * identity SDK are required and are checked both at set time and at build time, while the greeting
 * config may stay null. Equality and hashing read the other object through the Config getters.
 */
package com.albedor.tpmw.identity.ui;

import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.identity.sdk.IdentitySdk;
import com.albedor.tpmw.identity.ui.feature.greeting.config.GreetingConfig;

import java.util.Objects;

final class UiConfigImpl extends TpmwIdentityUi.Config {

  private final ApplicationComponent coreDependency;
  private final IdentitySdk identitySdk;
  private final GreetingConfig greetingConfig;

  @Override
  public GreetingConfig getGreetingConfig() {
    return greetingConfig;
  }

  @Override
  public ApplicationComponent getCoreDependency() {
    return coreDependency;
  }

  @Override
  public IdentitySdk getIdentitySdk() {
    return identitySdk;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TpmwIdentityUi.Config) {
      TpmwIdentityUi.Config that = (TpmwIdentityUi.Config) o;
      // coreDependency and identitySdk are dereferenced without null checks because build never
      // creates an instance without them. greetingConfig may be null, so it is compared
      // null-safely.
      return this.coreDependency.equals(that.getCoreDependency())
          && this.identitySdk.equals(that.getIdentitySdk())
          && (this.greetingConfig == null ? that.getGreetingConfig() == null
          : this.greetingConfig.equals(that.getGreetingConfig()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and then xoring, with int overflow wrapping
    // silently. A null greetingConfig contributes 0, which keeps it consistent with equals
    // treating two nulls as equal.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= coreDependency.hashCode();
    h$ *= 1000003;
    h$ ^= identitySdk.hashCode();
    h$ *= 1000003;
    h$ ^= (greetingConfig == null) ? 0 : greetingConfig.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Config{"
        + "tpmwCoreDependency=" + coreDependency + ", "
        + "tpmwIdentitySdk=" + identitySdk + ", "
        + "greetingConfig=" + greetingConfig
        + "}";
  }

  private UiConfigImpl(
      ApplicationComponent coreDependency,
      IdentitySdk identitySdk,
      GreetingConfig greetingConfig) {
    this.coreDependency = coreDependency;
    this.identitySdk = identitySdk;
    this.greetingConfig = greetingConfig;
  }

  static final class UiConfigBuilder extends TpmwIdentityUi.Config.ConfigBuilder {

    private ApplicationComponent coreDependency;
    private IdentitySdk identitySdk;
    private GreetingConfig greetingConfig;

    @Override
    public TpmwIdentityUi.Config build() {
      // Collects a space-prefixed name for every unset required property, so the exception lists
      // all of them at once. With both unset the message is "Missing required properties:
      // tpmwCoreDependency tpmwIdentitySdk".
      String missing = "";
      if (this.coreDependency == null) {
        missing += " tpmwCoreDependency";
      }
      if (this.identitySdk == null) {
        missing += " tpmwIdentitySdk";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new UiConfigImpl(
          this.coreDependency,
          this.identitySdk,
          this.greetingConfig);
    }

    /**
     * Accepts null and never checks it. GreetingFactory substitutes GreetingConfig.createDefault()
     * when this is left null.
     */
    @Override
    public TpmwIdentityUi.Config.ConfigBuilder setGreetingConfig(GreetingConfig greetingConfig) {
      this.greetingConfig = greetingConfig;
      return this;
    }

    @Override
    public TpmwIdentityUi.Config.ConfigBuilder setCoreDependency(
        ApplicationComponent coreDependency) {
      // Null is rejected here with a NullPointerException, so the null checks in build only catch
      // a setter that was never called.
      Objects.requireNonNull(coreDependency, "Null tpmwCoreDependency");
      this.coreDependency = coreDependency;
      return this;
    }

    @Override
    public TpmwIdentityUi.Config.ConfigBuilder setIdentitySdk(IdentitySdk identitySdk) {
      Objects.requireNonNull(identitySdk, "Null tpmwIdentitySdk");
      this.identitySdk = identitySdk;
      return this;
    }
  }

}
