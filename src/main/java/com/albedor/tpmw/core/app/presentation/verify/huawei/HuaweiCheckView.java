/*
 * Display outcomes of the malicious apps scan: error, harmful app names, disabled scan, or none
 * found.
 */
package com.albedor.tpmw.core.app.presentation.verify.huawei;

import com.albedor.tpmw.core.errors.CoreError;

import java.util.List;

public interface HuaweiCheckView {

  void showError(CoreError e);

  void showUntrustedApps(List<String> harmfulApps);

  void showCheckFailed();

  void showNoUntrustedApps();
}
