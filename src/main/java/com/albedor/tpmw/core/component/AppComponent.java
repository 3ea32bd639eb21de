/*
 * Builds, once, the device-facing objects that need only an Android Context, plus a device-name
 * repository and root checker taken from a Config, and exposes them through plain getters. The
 * constructor reads the context from the Config and passes it to each factory. The same repository
 * goes to both the Bluetooth name supplier and the name holder, and the supplier in turn feeds the
 * device info provider. Several getters are aliases that return the same stored instance, so
 * callers going through any alias share one object.
 */
package com.albedor.tpmw.core.component;

import android.content.Context;

import com.albedor.tpmw.core.device.AssetLoader;
import com.albedor.tpmw.core.device.AssetSource;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.device.ConnectivityChecker;
import com.albedor.tpmw.core.device.ConnectivityObserver;
import com.albedor.tpmw.core.device.ConnectivityState;
import com.albedor.tpmw.core.device.DeviceInfoProvider;
import com.albedor.tpmw.core.device.DeviceInfoProviderImpl;
import com.albedor.tpmw.core.device.KeyguardLockProvider;
import com.albedor.tpmw.core.device.NetworkObserver;
import com.albedor.tpmw.core.device.NfcStateMonitor;
import com.albedor.tpmw.core.device.RawResourceReader;
import com.albedor.tpmw.core.device.RawResourceSource;
import com.albedor.tpmw.core.device.RootChecker;
import com.albedor.tpmw.core.device.ScreenLock;
import com.albedor.tpmw.core.device.SystemClock2;
import com.albedor.tpmw.core.devicename.BluetoothDeviceNameSupplier;
import com.albedor.tpmw.core.devicename.DeviceNameHolder;
import com.albedor.tpmw.core.devicename.DeviceNameHolderImpl;
import com.albedor.tpmw.core.devicename.DeviceNameRepository;
import com.albedor.tpmw.core.devicename.DeviceNameSupplier;

/**
 * Holds the device-related components that need only the application context.
 */
public class AppComponent {
  private final AssetSource deviceInfo;
  private final ConnectivityState clientInfo;
  private final DeviceInfoProvider deviceNameStore;
  private final DeviceNameSupplier deviceNameSupplier;
  private final DeviceNameHolder deviceNameHolder;
  private final RawResourceSource keyStore;
  private final RootChecker rootChecker;
  private final Clock clock;
  private final NfcStateMonitor preferences;
  private final ScreenLock networkStatus;
  private final ConnectivityObserver systemSettings;

  /**
   * Package-private, so only code in this package (ApplicationComponent here) builds it. The
   * Config is expected to come from Config.builder(), whose build() rejects a missing context,
   * repository or root checker.
   */
  AppComponent(Config config) {
    Context context = config.getContext();

    clientInfo = ConnectivityChecker.create(context);
    systemSettings = NetworkObserver.create(context);
    networkStatus = KeyguardLockProvider.create(context);
    preferences = NfcStateMonitor.create(context);

    // Taken from the Config as is; ApplicationComponent supplies either its own configured checker
    // or a RootBeerChecker.
    rootChecker = config.getRootChecker();
    keyStore = RawResourceReader.create(context);
    clock = SystemClock2.create();
    // The supplier has to be assigned before deviceNameStore, because DeviceInfoProviderImpl is
    // created from this supplier; keep the assignment order as it is.
    deviceNameSupplier = BluetoothDeviceNameSupplier.create(context, config.getDeviceNameRepository());
    deviceNameHolder = DeviceNameHolderImpl.create(config.getDeviceNameRepository());
    deviceNameStore = DeviceInfoProviderImpl.create(deviceNameSupplier);
    deviceInfo = AssetLoader.create(context);
  }

  public AssetSource getDeviceInfo() {
    return deviceInfo;
  }

  public ConnectivityState getClientInfo() {
    return clientInfo;
  }

  /**
   * Same as {@link #getClientInfo()}.
   */
  public ConnectivityState getConnectivityState() {
    return clientInfo;
  }

  public DeviceInfoProvider getDeviceNameStore() {
    return deviceNameStore;
  }

  public RawResourceSource getKeyStore() {
    return keyStore;
  }

  /**
   * Same as {@link #getKeyStore()}.
   */
  public RawResourceSource getRawResourceSource() {
    return keyStore;
  }

  public RootChecker getRootChecker() {
    return rootChecker;
  }

  public Clock getClock() {
    return clock;
  }

  /**
   * Same as {@link #getClock()}.
   */
  public Clock getTimeProvider() {
    return clock;
  }

  /**
   * Same as {@link #getClock()}.
   */
  public Clock getScheduler() {
    return clock;
  }

  /**
   * Same as {@link #getClock()}.
   */
  public Clock getExecutor() {
    return clock;
  }

  /**
   * Same as {@link #getClock()}.
   */
  public Clock getStorage() {
    return clock;
  }

  /**
   * Same as {@link #getClock()}.
   */
  public Clock getAppStateTracker() {
    return clock;
  }


  /**
   * Abstract value type for the constructor. builder() returns AppComponentConfigImpl's builder,
   * which yields instances whose three properties are all non-null.
   */
  public abstract static class Config {
    public static ConfigBuilder builder() {
      return new AppComponentConfigImpl.ConfigBuilderImpl();
    }

    public abstract Context getContext();

    public abstract DeviceNameRepository getDeviceNameRepository();

    public abstract RootChecker getRootChecker();

    public abstract static class ConfigBuilder {
      public abstract ConfigBuilder setContext(Context value);

      /**
       * This setter and setRootChecker are package-private, so outside this package only the
       * context can be set, and build() would then fail for the other two.
       */
      abstract ConfigBuilder setDeviceNameRepository(DeviceNameRepository value);

      abstract ConfigBuilder setRootChecker(RootChecker value);

      public abstract Config build();
    }
  }
}
