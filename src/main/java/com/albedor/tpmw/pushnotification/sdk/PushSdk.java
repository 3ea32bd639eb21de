package com.albedor.tpmw.pushnotification.sdk;

import com.albedor.tpmw.core.architecture.background.worker.WorkScheduler;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.pushnotification.sdk.sync.ConfigAware;
import com.albedor.tpmw.pushnotification.sdk.sync.ConfigObservable;
import com.albedor.tpmw.pushnotification.sdk.sync.PushConfigProvider;
import com.albedor.tpmw.pushnotification.sdk.sync.PushEnabledCheck;
import com.albedor.tpmw.pushnotification.sdk.sync.Synchronizer;
import com.albedor.tpmw.pushnotification.sdk.impl.ConfigNotifier;
import com.albedor.tpmw.pushnotification.sdk.impl.ConfigUpdateNotifier;
import com.albedor.tpmw.pushnotification.sdk.impl.SyncManager;

/**
 * Entry point of the TPMW push notification SDK.
 * <p>
 *   Instances of this class are created from a separate {@link Config} using the
 *   {@link PushSdk#create(Config)} method.
 * </p>
 */
public final class PushSdk {

  /**
   * All five references are final and set once, so each getter returns the same instance every
   * time.
   */
  private final PushConfigProvider pushConfigProvider;
  private final PushEnabledCheck pushServiceAvailability;
  private final Synchronizer registrar;
  private final ConfigAware messageHandler;
  private final ConfigObservable eventListener;

  /**
   * Package-private, so code outside this package goes through create.
   */
  PushSdk(PushConfigProvider pushConfigProvider, PushEnabledCheck pushServiceAvailability, Synchronizer registrar,
      ConfigAware messageHandler, ConfigObservable eventListener) {
    this.pushConfigProvider = pushConfigProvider;
    this.pushServiceAvailability = pushServiceAvailability;
    this.registrar = registrar;
    this.messageHandler = messageHandler;
    this.eventListener = eventListener;
  }

  /**
   * Creates a new SDK instance.
   *
   * @param config SDK configuration.
   * @return New SDK instance.
   */
  public static PushSdk create(Config config) {
    // A null config throws NullPointerException here. The same provider instance goes to both the
    // SDK and the SyncManager, so the registrar and getPushConfigProvider share one object.
    PushConfigProvider configProvider = config.getPushConfigProvider();
    // Each call builds a new registrar, message handler and event listener, so two SDK instances
    // never share them.
    return new PushSdk(
        configProvider,
        config.getPushServiceAvailability(),
        new SyncManager(configProvider, config.getTpmwWorkManager(), config.getTimeProvider()),
        new ConfigUpdateNotifier(),
        new ConfigNotifier());
  }

  /**
   * Returns the configuration event listener
   *
   * @return the configuration event listener
   */
  public ConfigObservable getEventListener() {
    return eventListener;
  }

  /**
   * Returns the client push configuration provider.
   *
   * @return Client push configuration provider.
   */
  public PushConfigProvider getPushConfigProvider() {
    return pushConfigProvider;
  }

  /**
   * Returns the so called registrar, which is responsible for the push configuration
   * synchronization.
   *
   * @return Registrar instance.
   */
  public Synchronizer getRegistrar() {
    return registrar;
  }


  /**
   * Returns the push service availability check provider.
   *
   * @return {@link PushEnabledCheck} instance.
   */
  public PushEnabledCheck getPushServiceAvailability() {
    return pushServiceAvailability;
  }


  /**
   * Returns the message handler.
   *
   * @return Message handler instance.
   */
  public ConfigAware getMessageHandler() {
    return messageHandler;
  }

  /**
   * Immutable configuration object needed to create an {@link PushSdk}.
   */
  public abstract static class Config {

    /** Returns a new configuration builder. */
    public static Builder builder() {
      // build on this builder throws IllegalStateException unless all four setters were called.
      // Each setter throws NullPointerException on null.
      return new ConfigImpl.Builder();
    }

    /** Returns an implementation of a TPMW work scheduler. */
    public abstract WorkScheduler getTpmwWorkManager();

    /** Returns an implementation of a time provider.
     * Mustn't be {@code null}.
     */
    public abstract Clock getTimeProvider();

    /**
     * Returns an implementation of check for availability of the used push service on the running device.
     */
    public abstract PushEnabledCheck getPushServiceAvailability();

    /**
     * Returns an implementation for providing the client push configuration.
     *
     * @return push configuration provider instance.
     */
    public abstract PushConfigProvider getPushConfigProvider();

    /**
     * Configuration builder for instances of {@link Config}.
     */
    public abstract static class Builder {

      /**
       * All four setters are required before build, and each returns the builder for chaining.
       */
      public abstract Builder setTpmwWorkManager(WorkScheduler tpmwWorkManager);

      public abstract Builder setTimeProvider(Clock timeProvider);

      public abstract Builder setPushConfigProvider(PushConfigProvider pushConfigProvider);

      public abstract Builder setPushServiceAvailability(PushEnabledCheck pushEnabledCheck);

      public abstract Config build();
    }
  }
}
