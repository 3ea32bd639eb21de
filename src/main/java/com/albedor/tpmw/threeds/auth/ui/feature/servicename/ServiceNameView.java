/*
 * View callbacks for the three outcomes of loading a service name: found, absent, or failed.
 */
package com.albedor.tpmw.threeds.auth.ui.feature.servicename;

import com.albedor.tpmw.core.errors.CoreException;

public interface ServiceNameView {

  void showServiceName(String serviceName);

  void showServiceNameUnavailable();

  void showServiceNameError(CoreException throwable);
}
