/*
 * Presenter that logs out of every module through LogoutRegistry.logoutAll on a background task.
 * It shows progress on the view before the task starts and hides it when the task completes or
 * fails; on failure it also shows the exception.
 */
package com.albedor.tpmw.core.app.presentation.logout.model;

import com.albedor.tpmw.core.app.presentation.logout.LogoutPresenter;
import com.albedor.tpmw.core.app.presentation.logout.LogoutView;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.logout.LogoutRegistry;

/**
 * Logs out of every registered module in the background and shows the progress meanwhile.
 */
public final class LogoutModel extends LogoutPresenter {

  private final LogoutRegistry registry;

  public LogoutModel(LogoutRegistry registry) {
    this.registry = registry;
  }

  @Override
  public void logout() {
    // Shown before the task is started, so the progress is visible for the whole logout.
    runWithView(LogoutView::showProgress);
    BackgroundTask.ofRunnable(registry::logoutAll)
        .setCompletedAction(() -> runWithView(LogoutView::hideProgress))
        .setFailureCallback(this::onLogoutFailed)
        .execute();
  }

  private void onLogoutFailed(CoreException exception) {
    // Both steps run in one runWithView call, so the progress is hidden and the error is shown on
    // the same view.
    runWithView(view -> {
      view.hideProgress();
      view.showError(exception);
    });
  }
}
