/*
 * Returns the stored device name when the repository has one. Otherwise it reads the Bluetooth
 * name setting, saves it and returns it, logging and still returning the name if the save fails.
 */
package com.albedor.tpmw.core.devicename;

import android.content.Context;
import android.provider.Settings;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BluetoothDeviceNameSupplier implements DeviceNameSupplier {
  private final Logger logger = LoggerFactory.getLogger(BluetoothDeviceNameSupplier.class);
  private final NameSource nameSource;
  private final DeviceNameRepository repository;

  BluetoothDeviceNameSupplier(NameSource nameSource, DeviceNameRepository repository) {
    this.nameSource = nameSource;
    this.repository = repository;
  }

  public static DeviceNameSupplier create(Context context, DeviceNameRepository repository) {
    return new BluetoothDeviceNameSupplier(
        () -> Settings.Secure.getString(context.getContentResolver(), "bluetooth_name"),
        repository
    );
  }

  private String resolveBluetoothName() {
    // Reads the source once for the null test and again for the value. A null yields 'Unknown',
    // which is non-blank, so later get() calls return the stored 'Unknown'.
    return nameSource.get() == null ? "Unknown" : nameSource.get();
  }

  @Override
  public String get() {
    Optional<String> deviceName = repository.loadStoredName();
    if (deviceName.isPresent()) {
      return deviceName.get();
    } else {
      // A blank name is stored too, but loadStoredName treats blank as absent, so it is re-read on
      // the next call.
      String bluetoothName = resolveBluetoothName();
      try {
        repository.storeName(bluetoothName);
      } catch (CoreException e) {
        logger.error("Could not store device name in repository", e);
      }
      return bluetoothName;
    }
  }

  interface NameSource {
    String get();
  }
}
