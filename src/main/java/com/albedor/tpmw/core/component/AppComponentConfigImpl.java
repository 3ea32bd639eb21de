/*
 * Implements AppComponent.Config as an immutable value with a fluent builder. The builder collects
 * three properties, each setter refuses null, and build() refuses any property still unset, so
 * every constructed config holds three non-null references. equals, hashCode and toString cover
 * all three properties, so configs compare by content.
 */
package com.albedor.tpmw.core.component;

import android.content.Context;

import com.albedor.tpmw.core.device.RootChecker;
import com.albedor.tpmw.core.devicename.DeviceNameRepository;

final class AppComponentConfigImpl extends AppComponent.Config {
  private final Context context;
  private final DeviceNameRepository deviceNameRepository;
  private final RootChecker rootChecker;

  @Override
  public Context getContext() {
    return context;
  }

  @Override
  public DeviceNameRepository getDeviceNameRepository() {
    return deviceNameRepository;
  }

  @Override
  public RootChecker getRootChecker() {
    return rootChecker;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any AppComponent.Config, not only this class, and compares through its getters. This
    // side's fields are never null, so calling equals on them cannot throw.
    if (o instanceof AppComponent.Config) {
      AppComponent.Config that = (AppComponent.Config) o;
      return (this.context.equals(that.getContext()))
          && (this.deviceNameRepository.equals(that.getDeviceNameRepository()))
          && (this.rootChecker.equals(that.getRootChecker()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the three hashes in the same order equals uses: the running value is multiplied by the
    // constant and then XOR-ed with the next field's hash, wrapping on int overflow, so equal
    // configs give equal hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= context.hashCode();
    h$ *= 1000003;
    h$ ^= deviceNameRepository.hashCode();
    h$ *= 1000003;
    h$ ^= rootChecker.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Config{"
        + "context=" + context + ", "
        + "deviceNameRepository=" + deviceNameRepository + ", "
        + "rootChecker=" + rootChecker
        + "}";
  }

  private AppComponentConfigImpl(
      Context context,
      DeviceNameRepository deviceNameRepository,
      RootChecker rootChecker) {
    this.context = context;
    this.deviceNameRepository = deviceNameRepository;
    this.rootChecker = rootChecker;
  }

  static final class ConfigBuilderImpl extends AppComponent.Config.ConfigBuilder {
    private Context context;
    private DeviceNameRepository deviceNameRepository;
    private RootChecker rootChecker;

    @Override
    public AppComponent.Config build() {
      // Collects the name of each unset property, each with a leading space. For example, with
      // only context set, the exception reads 'Missing required properties: deviceNameRepository
      // rootChecker'.
      String missing = "";
      if (context == null) {
        missing += " context";
      }
      if (deviceNameRepository == null) {
        missing += " deviceNameRepository";
      }
      if (rootChecker == null) {
        missing += " rootChecker";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AppComponentConfigImpl(
          this.context,
          this.deviceNameRepository,
          this.rootChecker);
    }

    @Override
    public AppComponent.Config.ConfigBuilder setContext(Context context) {
      if (context == null) {
        throw new NullPointerException("Null context");
      }
      this.context = context;
      return this;
    }

    @Override
    ConfigBuilder setDeviceNameRepository(DeviceNameRepository deviceNameRepository) {
      if (deviceNameRepository == null) {
        throw new NullPointerException("Null deviceNameRepository");
      }
      this.deviceNameRepository = deviceNameRepository;
      return this;
    }

    @Override
    ConfigBuilder setRootChecker(RootChecker rootChecker) {
      if (rootChecker == null) {
        throw new NullPointerException("Null rootChecker");
      }
      this.rootChecker = rootChecker;
      return this;
    }
  }

}
