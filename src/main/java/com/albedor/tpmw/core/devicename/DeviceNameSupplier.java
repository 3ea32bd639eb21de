package com.albedor.tpmw.core.devicename;

/**
 * Source of the device name. The Bluetooth implementation never returns null.
 */
public interface DeviceNameSupplier {
  /**
   * @return the name of the device.
   */
  String get();
}
