package com.albedor.scd.app.logout.factory;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.logout.Logout;
import com.albedor.scd.app.logout.impl.DefaultLogout;

/**
 * Creates an instance of a {@link Logout}.
 */
public final class LogoutFactory {

  /**
   * @return an instance of {@link Logout}
   */
  public static Logout create() {
    // Returns a new instance on every call. Nothing is sent until logout() is called on it.
    return new DefaultLogout(ServiceLocator.
            getDeviceInfo());
  }


}
