/*
 * Holds the four collaborators that PushSdk.create reads to build an SDK instance, as an immutable
 * value with field-by-field equality. Callers get a Builder from PushSdk.Config.builder(), call
 * each setter, then call build(). The setters refuse null and build() refuses any unset property,
 * so every ConfigImpl has four non-null fields. equals, hashCode and toString rely on that and
 * read the fields without null checks.
 */
package com.albedor.tpmw.pushnotification.sdk;

import com.albedor.tpmw.core.architecture.background.worker.WorkScheduler;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.pushnotification.sdk.sync.PushConfigProvider;
import com.albedor.tpmw.pushnotification.sdk.sync.PushEnabledCheck;

final class ConfigImpl extends PushSdk.Config {
  private final WorkScheduler tpmwWorkManager;
  private final Clock timeProvider;
  private final PushConfigProvider pushConfigProvider;
  private final PushEnabledCheck pushServiceAvailability;

  @Override
  public PushConfigProvider getPushConfigProvider() {
    return pushConfigProvider;
  }

  @Override
  public PushEnabledCheck getPushServiceAvailability() {
    return pushServiceAvailability;
  }

  @Override
  public Clock getTimeProvider() {
    return timeProvider;
  }

  @Override
  public WorkScheduler getTpmwWorkManager() {
    return tpmwWorkManager;
  }

  /**
   * Accepts any PushSdk.Config, not only ConfigImpl, and compares through the other object's
   * getters, so a different implementation holding equal collaborators counts as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PushSdk.Config) {
      PushSdk.Config that = (PushSdk.Config) o;
      return (this.tpmwWorkManager.equals(that.getTpmwWorkManager()))
          && (this.timeProvider.equals(that.getTimeProvider()))
          && (this.pushConfigProvider.equals(that.getPushConfigProvider()))
          && (this.pushServiceAvailability.equals(that.getPushServiceAvailability()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before folding in each field, so a field's position affects the
    // result. After the first field h is 1000003 ^ a, and after the second it is (1000003 ^ a) *
    // 1000003 ^ b; int overflow just wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= tpmwWorkManager.hashCode();
    h$ *= 1000003;
    h$ ^= timeProvider.hashCode();
    h$ *= 1000003;
    h$ ^= pushConfigProvider.hashCode();
    h$ *= 1000003;
    h$ ^= pushServiceAvailability.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Config{"
        + "tpmwWorkManager=" + tpmwWorkManager + ", "
        + "timeProvider=" + timeProvider + ", "
        + "pushConfigProvider=" + pushConfigProvider + ", "
        + "pushServiceAvailability=" + pushServiceAvailability
        + "}";
  }

  /**
   * Private so that instances come only from Builder.build(), which has already checked all four
   * values for null.
   */
  private ConfigImpl(
      WorkScheduler tpmwWorkManager,
      Clock timeProvider,
      PushConfigProvider pushConfigProvider,
      PushEnabledCheck pushServiceAvailability) {
    this.tpmwWorkManager = tpmwWorkManager;
    this.timeProvider = timeProvider;
    this.pushConfigProvider = pushConfigProvider;
    this.pushServiceAvailability = pushServiceAvailability;
  }

  /**
   * Keeps values across setter calls, and each setter returns this builder for chaining; calling a
   * setter again overwrites the earlier value. build() may be called more than once, each time
   * giving a new ConfigImpl from the current values.
   */
  static final class Builder extends PushSdk.Config.Builder {
    private WorkScheduler tpmwWorkManager;
    private Clock timeProvider;
    private PushConfigProvider pushConfigProvider;
    private PushEnabledCheck pushServiceAvailability;

    @Override
    public PushSdk.Config build() {
      // Appends the names of all unset properties in a fixed order so one exception reports them
      // all. For example, with only pushConfigProvider and pushServiceAvailability set, the
      // message is "Missing required properties: tpmwWorkManager timeProvider".
      String missing = "";
      if (tpmwWorkManager == null) {
        missing += " tpmwWorkManager";
      }
      if (timeProvider == null) {
        missing += " timeProvider";
      }
      if (pushConfigProvider == null) {
        missing += " pushConfigProvider";
      }
      if (pushServiceAvailability == null) {
        missing += " pushServiceAvailability";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new ConfigImpl(
          tpmwWorkManager,
          timeProvider,
          pushConfigProvider,
          pushServiceAvailability);
    }

    @Override
    public PushSdk.Config.Builder setPushConfigProvider(PushConfigProvider pushConfigProvider) {
      // Null is rejected at once, so a null field in build() can only mean this setter was never
      // called.
      if (pushConfigProvider == null) {
        throw new NullPointerException("Null pushConfigProvider");
      }
      this.pushConfigProvider = pushConfigProvider;
      return this;
    }

    @Override
    public PushSdk.Config.Builder setPushServiceAvailability(PushEnabledCheck pushServiceAvailability) {
      if (pushServiceAvailability == null) {
        throw new NullPointerException("Null pushServiceAvailability");
      }
      this.pushServiceAvailability = pushServiceAvailability;
      return this;
    }

    @Override
    public PushSdk.Config.Builder setTimeProvider(Clock timeProvider) {
      if (timeProvider == null) {
        throw new NullPointerException("Null timeProvider");
      }
      this.timeProvider = timeProvider;
      return this;
    }

    @Override
    public PushSdk.Config.Builder setTpmwWorkManager(WorkScheduler tpmwWorkManager) {
      if (tpmwWorkManager == null) {
        throw new NullPointerException("Null tpmwWorkManager");
      }
      this.tpmwWorkManager = tpmwWorkManager;
      return this;
    }
  }
}
