/*
 * Keeps the device name in an encrypted preferences store named 'deviceNameRepository', encrypted
 * with the given StringEncryptor, and can wipe it as a Clearable. All three operations synchronize
 * on the instance.
 */
package com.albedor.tpmw.core.devicename;

import android.content.Context;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.reset.Clearable;
import com.albedor.tpmw.storage.EncryptedPreferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceNameRepository implements Clearable {
  private final Logger logger = LoggerFactory.getLogger(DeviceNameRepository.class);
  private final EncryptedPreferences storage;

  DeviceNameRepository(EncryptedPreferences storage) {
    this.storage = storage;
  }

  public static DeviceNameRepository create(Context context, StringEncryptor encryption) {
    EncryptedPreferences storage = EncryptedPreferences.open(context, "deviceNameRepository", encryption);
    return new DeviceNameRepository(storage);
  }

  @Override
  public synchronized void clear() {
    // Removes every entry and writes synchronously with commit(), unlike storeName, which uses
    // apply().
    storage.edit().clear().commit();
  }

  synchronized Optional<String> loadStoredName() {
    try {
      // The empty default means a missing key gives absent, as a blank stored value does. A read
      // failure (CoreException) is logged at debug level and also gives absent.
      String name = storage.getString("deviceName", "");
      if(!org.apache.commons.lang3.StringUtils.isBlank(name)) {
        return Optional.of(name);
      } else {
        return Optional.absent();
      }
    } catch (CoreException e) {
      logger.debug("Could not get device name form encrypted shared preferences.", e);
      return Optional.absent();
    }
  }

  synchronized void storeName(String name) throws CoreException {
    storage.edit().putString("deviceName", name).apply();
  }
}
