/*
 * Each method builds a store from the application and the core dependency's string crypto service,
 * registers it as a component of that dependency and returns it. Each call creates and registers a
 * new instance.
 */
package com.albedor.scd.app.config;

import com.albedor.scd.app.data.contact.ContactDataVault;
import com.albedor.scd.app.data.device.DeviceRegistrationMediator;
import com.albedor.tpmw.core.component.ApplicationComponent;

/**
 * Creates stores that use the string crypto service of the core dependency.
 */
public final class CryptoDependencies {

  private CryptoDependencies() {
    // prevent instantiation
  }

  /**
   * @param tpmwCoreDependency {@link ApplicationComponent}
   */
  public static ContactDataVault createEncryptedStore(ApplicationComponent tpmwCoreDependency) {
    ContactDataVault contactDataVault = new ContactDataVault(
        tpmwCoreDependency.application(),
        tpmwCoreDependency.cryptoDependency().stringCryptoService());
    // Registered before it is returned, so the dependency holds the same instance that the caller
    // receives.
    tpmwCoreDependency.registerComponent(contactDataVault);

    return contactDataVault;
  }

  /**
   * @param tpmwCoreDependency {@link ApplicationComponent}
   */
  public static DeviceRegistrationMediator createEncryptedCache(ApplicationComponent tpmwCoreDependency) {
    DeviceRegistrationMediator deviceRegistrationMediator =
        new DeviceRegistrationMediator(
            tpmwCoreDependency.application(),
            tpmwCoreDependency.cryptoDependency().stringCryptoService());
    tpmwCoreDependency.registerComponent(deviceRegistrationMediator);

    return deviceRegistrationMediator;
  }
}
