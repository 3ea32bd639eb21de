/*
 * Callbacks through which a logout screen shows progress and errors.
 */
package com.albedor.tpmw.core.app.presentation.logout;

import com.albedor.tpmw.core.errors.CoreException;

public interface LogoutView {
  void showProgress();
  void hideProgress();
  void showError(CoreException e);
}
