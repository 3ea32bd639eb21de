package com.albedor.tpmw.core.logout;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple implementation of {@link LogoutRegistry}, which will execute all actions it holds, once the
 * {@link #logoutAll()} is called.
 */
public final class DefaultLogoutRegistry implements LogoutRegistry {

  private final Logger logger = LoggerFactory.getLogger(DefaultLogoutRegistry.class);
  private final List<LogoutAction> actions;

  public DefaultLogoutRegistry() {
    this.actions = new ArrayList<>();
  }

  @Override
  public void register(LogoutAction action) {
    this.actions.add(action);
  }

  @Override
  public void logoutAll() {
    // Runs actions in registration order. A failing action is only logged, so the remaining
    // actions still run.
    for (LogoutAction logoutAction : this.actions) {
      logoutSafely(logoutAction);
    }
  }

  /**
   * Catches any Exception, not just CoreException, so one feature cannot stop the others from
   * logging out.
   */
  private void logoutSafely(LogoutAction action) {
    try {
      action.logout();
    } catch (Exception e) {
      logger.warn("Single logout action failed.", e);
    }
  }
}
