/*
 * Contract for checking whether Huawei Mobile Services can be used, either by throwing or by
 * returning status codes.
 */
package com.albedor.tpmw.core.hms;

import com.albedor.tpmw.core.errors.CoreException;

public interface HmsAvailability {

  void ensureAvailable() throws CoreException;

  int getAvailability();

  boolean isUserResolvable(int errorCode);

  boolean isEnabled();

}
