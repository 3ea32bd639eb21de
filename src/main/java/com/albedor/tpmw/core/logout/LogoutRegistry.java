package com.albedor.tpmw.core.logout;

import com.albedor.tpmw.core.errors.CoreException;

/** A registry for logout actions. */
public interface LogoutRegistry {
  /** An action to logout a particular feature. */
  interface LogoutAction {
    /** Logout from a particular feature. */
    void logout() throws CoreException;
  }

  /** Register a logout action. */
  void register(LogoutAction action);
  /** Logout from all features. */
  void logoutAll();
}
