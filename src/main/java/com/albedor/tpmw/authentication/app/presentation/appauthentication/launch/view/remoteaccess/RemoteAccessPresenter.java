/*
 * Runs the lock screen steps of app launch in BackgroundTasks and reports each outcome to the
 * attached FallbackView through runWithView. Creation starts an enrollment check: enrolled leads
 * to onPrimaryAction, while not enrolled or a failed check leads to showError. start() then runs
 * the lock screen authentication, and success leads to onAuthSuccess. An error whose code is
 * oidcErrorCode first clears the replacement and then calls onSecondaryAction. Every other error
 * goes to showError.
 */
package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.remoteaccess;

import com.albedor.tpmw.authentication.error.AuthErrorCodes;
import com.albedor.tpmw.authentication.error.AuthErrors;
import com.albedor.tpmw.authentication.session.LockscreenEnrollmentChecker;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.fallback.FallbackController;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.fallback.FallbackView;
import com.albedor.tpmw.authentication.mode.AuthenticationManager;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.errors.CoreException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoteAccessPresenter extends FallbackController {
  private final Logger log = LoggerFactory.getLogger(RemoteAccessPresenter.class);
  private final LockscreenEnrollmentChecker enrollmentChecker;
  private final AuthenticationManager remoteAccess;

  public RemoteAccessPresenter(LockscreenEnrollmentChecker enrollmentChecker,
      AuthenticationManager remoteAccess) {
    this.enrollmentChecker = enrollmentChecker;
    this.remoteAccess = remoteAccess;
  }

  private void disableRemoteAccess() {
    BackgroundTask.ofRunnable(remoteAccess::clearReplacement)
        .setCompletedHandler(this::onRemoteAccessDisabled)
        .setFailureCallback(this::onRemoteAccessDisableFailed)
        .execute();
  }

  /**
   * The two Void arguments carry nothing. Clearing ends in onSecondaryAction whether it succeeds
   * or fails, so the view sees the same outcome either way and a failure is only logged.
   */
  private void onRemoteAccessDisabled(Void v1, Void v2) {
    log.debug("Remote lockscreen app access successfully disabled.");

    runWithView(FallbackView::onSecondaryAction);
  }

  private void onRemoteAccessDisableFailed(CoreException e) {
    log.warn("Error disabling remote lockscreen app access.", e);
    runWithView(FallbackView::onSecondaryAction);
  }

  private void onEnrollmentCheckError(CoreException error) {
    runWithView(view -> view.showError(error));
  }

  private void onRemoteLockscreenAuthSucceeded() {
    log.debug("Remote Lockscreen Auth is successful.");

    runWithView(FallbackView::onAuthSuccess);
  }

  private void onLockscreenAuthFailed(CoreException error) {
    // Only this code is treated as the lock screen no longer being accepted; every other code
    // reaches the view's showError unchanged.
    if (error.getError().getCode() == AuthErrorCodes.oidcErrorCode) {
      log.debug("Lockscreen is no longer accepted.", error);

      disableRemoteAccess();
    } else {
      runWithView(view -> view.showError(error));
    }
  }

  private void onEnrollmentChecked(boolean enrolled) {
    log.debug("Enrollment check complete. Lockscreen enrolled: {}.", enrolled);

    if (enrolled) {
      runWithView(FallbackView::onPrimaryAction);
    } else {
      // Not being enrolled is wrapped as a bioError CoreException, so the view handles it through
      // the same showError path as a failed check.
      final CoreException error = CoreException.forError(AuthErrors.bioError())
          .withMessage("Lockscreen authentication is not enrolled.")
          .build();

      runWithView(view -> view.showError(error));
    }
  }

  @Override
  protected void onCreate() {
    super.onCreate();

    // Runs once per creation; onPrimaryAction reaches the view only when this reports true.
    BackgroundTask.ofSupplier(enrollmentChecker::isEnrolled)
        .setCompletedCallback(this::onEnrollmentChecked)
        .setFailureCallback(this::onEnrollmentCheckError)
        .execute();
  }

  @Override
  public void start() {
    // Each call starts a new authenticate() in its own BackgroundTask; nothing is cached between
    // calls.
    BackgroundTask.ofRunnable(enrollmentChecker::authenticate)
        .setCompletedAction(this::onRemoteLockscreenAuthSucceeded)
        .setFailureCallback(this::onLockscreenAuthFailed)
        .execute();
  }
}
