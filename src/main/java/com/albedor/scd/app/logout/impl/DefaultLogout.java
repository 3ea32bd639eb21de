/*
 * Hands the logout request to a BackgroundTask and reports the outcome only through the log. Each
 * call to logout builds and executes a new task. The completed action logs a debug message, and
 * the failure callback receives the CoreException.
 */
package com.albedor.scd.app.logout.impl;

import com.albedor.scd.app.logout.Logout;
import com.albedor.scd.app.logout2.LogoutRequest;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.errors.CoreException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class for executing the logout in the background and logging its outcome.
 */
public class DefaultLogout extends Logout {

  private final Logger logger = LoggerFactory.getLogger(DefaultLogout.class);

  private LogoutRequest logoutHandler;

  public DefaultLogout(LogoutRequest logoutHandler) {
    this.logoutHandler = logoutHandler;
  }

  private void executeLogout() throws CoreException {
    logoutHandler.logout();
  }

  private void onLogoutSuccess() {
    logger.debug("Logout successful.");
  }

  private void onLogoutError(CoreException error) {
    // Only the wrapped error's string form is logged, not the exception's stack trace.
    logger.error(error.getError().toString());
  }

  /**
   * Executes the logout in the background.
   */
  @Override
  public void logout() {
    BackgroundTask.ofRunnable(this::executeLogout)
        .setCompletedAction(this::onLogoutSuccess)
        .setFailureCallback(this::onLogoutError)
        .execute();
  }

}
