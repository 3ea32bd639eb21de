/*
 * Keeps the given DeviceNameRepository in a field; create is a static factory that simply calls
 * the package-private constructor.
 */
package com.albedor.tpmw.core.devicename;

public class DeviceNameHolderImpl implements DeviceNameHolder {
  private final DeviceNameRepository repository;

  DeviceNameHolderImpl(DeviceNameRepository repository) {
    this.repository = repository;
  }

  public static DeviceNameHolder create(DeviceNameRepository repository) {
    return new DeviceNameHolderImpl(repository);
  }
}
