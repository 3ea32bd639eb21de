/*
 * Supplies the current maintenance message text, or fails with CoreException.
 */
package com.albedor.scd.app.data.maintenance;

import com.albedor.tpmw.core.errors.CoreException;

public interface MaintenanceInfoProvider {

  String getMaintenanceInfo() throws CoreException;
}
