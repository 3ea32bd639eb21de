/*
 * Holds the authentication component's configuration as final fields copied from the builder.
 * Optional builder values are wrapped with fromNullable, so an unset value reads as absent instead
 * of null. One challenge signer object backs three getters: the lockout handler, the push options,
 * and the biometric options when those are not set on their own.
 */
package com.albedor.tpmw.authentication.component;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.biometric.BiometricOptions;
import com.albedor.tpmw.authentication.cached.CachedAuthFlow;
import com.albedor.tpmw.authentication.challenge.ChallengeSigner;
import com.albedor.tpmw.authentication.device.DeviceKeyProvider;
import com.albedor.tpmw.authentication.dispatch.AuthFlowDispatcher;
import com.albedor.tpmw.authentication.flow.custom.CustomAuthProvider;
import com.albedor.tpmw.authentication.flow2.AuthFlow;
import com.albedor.tpmw.authentication.lockscreen.PushOptions;
import com.albedor.tpmw.authentication.mode.AuthenticationManager;
import com.albedor.tpmw.authentication.push.TimeoutPolicy;
import com.albedor.tpmw.authentication.service.AuthDelegate;
import com.albedor.tpmw.authentication.service.FallbackProvider;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.core.signing.EncryptionKeyProvider;
import com.albedor.tpmw.mws.requests.MwsSdk;

import app.config.NotificationClient;

/**
 * Immutable value created only through Builder.build, which rejects missing required values.
 * Hooks the builder cannot set stay absent, so the component uses its defaults for them.
 */
final class ConfigImpl extends AuthenticationComponent.Config {

  private final ApplicationComponent context;
  private final NotificationClient storageConfig;
  private final MwsSdk sdkConfig;
  private final AuthFlow deviceInfo;
  private final EncryptionKeyProvider coreConfig;
  /**
   * Absent when setLoginOptions was never called or was given null.
   */
  private final Optional<AuthenticationManager.Settings2> loginOptions;
  private final boolean biometricEnabled;
  private final Optional<BiometricOptions> biometricOptions;
  private final Optional<ChallengeSigner> challengeSigner;
  /**
   * Never null here, because build rejects a null settings value.
   */
  private final AuthenticationManager.Settings settings;
  private final boolean runtimeLoginEnabled;

  private ConfigImpl(Builder builder) {
    this.context = builder.context;
    this.storageConfig = builder.storageConfig;
    this.sdkConfig = builder.sdkConfig;
    this.deviceInfo = builder.deviceInfo;
    this.coreConfig = builder.coreConfig;
    this.loginOptions = Optional.fromNullable(builder.loginOptions);
    this.biometricEnabled = builder.biometricEnabled;
    this.biometricOptions = Optional.fromNullable(builder.biometricOptions);
    // Wrapped once here. The getters below unwrap it with orNull and rewrap it as the narrower
    // interface type, because Java generics are invariant and an Optional<ChallengeSigner> is not
    // an Optional<DeviceKeyProvider>.
    this.challengeSigner = Optional.fromNullable(builder.challengeSigner);
    this.settings = builder.settings;
    this.runtimeLoginEnabled = builder.runtimeLoginEnabled;
  }

  @Override
  public ApplicationComponent getContext() {
    return context;
  }

  @Override
  public NotificationClient getStorageConfig() {
    return storageConfig;
  }

  @Override
  public Optional<TimeoutPolicy> getTimeoutPolicy() {
    return Optional.absent();
  }

  @Override
  public MwsSdk getSdkConfig() {
    return sdkConfig;
  }

  @Override
  public AuthFlow getDeviceInfo() {
    return deviceInfo;
  }

  @Override
  public Optional<AuthenticationManager.Settings2> getLoginOptions() {
    return loginOptions;
  }

  @Override
  public boolean isBiometricEnabled() {
    return biometricEnabled;
  }

  /**
   * The biometric options when set on their own, else the challenge signer.
   */
  @Override
  public Optional<BiometricOptions> getBiometricOptions() {
    // Examples: biometric options unset with a signer set yields the signer; both unset yields
    // absent; both set yields the separately set options.
    return biometricOptions.isPresent() ? biometricOptions : Optional.<BiometricOptions>fromNullable(challengeSigner.orNull());
  }

  @Override
  public EncryptionKeyProvider getCoreConfig() {
    return coreConfig;
  }

  @Override
  public Optional<CachedAuthFlow.CachedResultProvider> getRecoveryHandler() {
    return Optional.absent();
  }

  @Override
  public Optional<DeviceKeyProvider> getLockoutHandler() {
    // Same signer object as the push options, and possibly as the biometric options.
    return Optional.<DeviceKeyProvider>fromNullable(challengeSigner.orNull());
  }

  @Override
  public Optional<PushOptions> getPushOptions() {
    return Optional.<PushOptions>fromNullable(challengeSigner.orNull());
  }

  @Override
  public Optional<CustomAuthProvider> getSessionPolicy() {
    return Optional.absent();
  }

  @Override
  public Optional<AuthDelegate> getDelegate() {
    return Optional.absent();
  }

  @Override
  public AuthenticationManager.Settings getSettings() {
    return settings;
  }

  @Override
  public boolean isRuntimeLoginEnabled() {
    return runtimeLoginEnabled;
  }

  @Override
  public Optional<FallbackProvider> getFallbackProvider() {
    return Optional.absent();
  }

  @Override
  public Optional<AuthFlowDispatcher.AuthModeResolver> getRememberedLoginOptions() {
    return Optional.absent();
  }

  static final class Builder extends AuthenticationComponent.Config.Builder {
    private ApplicationComponent context;
    private NotificationClient storageConfig;
    private MwsSdk sdkConfig;
    private AuthFlow deviceInfo;
    private EncryptionKeyProvider coreConfig;
    private AuthenticationManager.Settings2 loginOptions;
    /**
     * Both boolean flags default to false, and build never checks them.
     */
    private boolean biometricEnabled;
    private BiometricOptions biometricOptions;
    /**
     * Optional values stay null when unset; the ConfigImpl constructor turns null into absent.
     */
    private ChallengeSigner challengeSigner;
    /**
     * Starts as the default Settings, so build passes without setSettings; only an explicit
     * setSettings(null) makes build fail on it.
     */
    private AuthenticationManager.Settings settings = AuthenticationManager.Settings.builder().build();
    private boolean runtimeLoginEnabled;

    @Override
    public Builder setApplicationComponent(ApplicationComponent context) {
      this.context = context;
      return this;
    }

    @Override
    public Builder setNotificationClient(NotificationClient storageConfig) {
      this.storageConfig = storageConfig;
      return this;
    }

    @Override
    public Builder setMwsSdk(MwsSdk sdkConfig) {
      this.sdkConfig = sdkConfig;
      return this;
    }

    @Override
    public Builder setAuthFlowLauncher(AuthFlow deviceInfo) {
      this.deviceInfo = deviceInfo;
      return this;
    }

    @Override
    public Builder setPublicKeyProvider(EncryptionKeyProvider coreConfig) {
      this.coreConfig = coreConfig;
      return this;
    }

    @Override
    public Builder setLoginOptions(AuthenticationManager.Settings2 loginOptions) {
      this.loginOptions = loginOptions;
      return this;
    }

    @Override
    public Builder setBiometricEnabled(boolean biometricEnabled) {
      this.biometricEnabled = biometricEnabled;
      return this;
    }

    @Override
    public Builder setBiometricOptions(BiometricOptions biometricOptions) {
      this.biometricOptions = biometricOptions;
      return this;
    }

    @Override
    public Builder setChallengeSigner(ChallengeSigner challengeSigner) {
      this.challengeSigner = challengeSigner;
      return this;
    }

    @Override
    public Builder setSettings(AuthenticationManager.Settings settings) {
      this.settings = settings;
      return this;
    }

    @Override
    public Builder setRuntimeLoginEnabled(boolean runtimeLoginEnabled) {
      this.runtimeLoginEnabled = runtimeLoginEnabled;
      return this;
    }

    /**
     * @throws IllegalStateException listing every required value still unset
     */
    @Override
    public AuthenticationComponent.Config build() {
      // Collects the name of every missing value, each with a leading space, so one exception
      // reports them all. The names follow the setters, not the fields. Example: context and
      // settings unset gives "Missing required properties: applicationComponent settings".
      String missing = "";
      if (context == null) {
        missing += " applicationComponent";
      }
      if (storageConfig == null) {
        missing += " notificationClient";
      }
      if (sdkConfig == null) {
        missing += " mwsSdk";
      }
      if (deviceInfo == null) {
        missing += " authFlowLauncher";
      }
      if (coreConfig == null) {
        missing += " publicKeyProvider";
      }
      if (settings == null) {
        missing += " settings";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only when all six required values are set; the optional values may still be null.
      return new ConfigImpl(this);
    }
  }
}
