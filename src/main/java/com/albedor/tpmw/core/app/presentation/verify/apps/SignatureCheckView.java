/*
 * Display outcomes of the harmful apps check: disabled check, error, apps found, or none.
 */
package com.albedor.tpmw.core.app.presentation.verify.apps;

import com.albedor.tpmw.core.errors.CoreError;

public interface SignatureCheckView {

  void showCheckFailed();

  void showError(CoreError coreError);

  void showUntrustedApps();

  void showNoUntrustedApps();
}
