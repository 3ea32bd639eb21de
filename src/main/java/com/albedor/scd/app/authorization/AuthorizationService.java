/*
 * Declares read access to authorization events: a list for one issuing account, or a single event
 * by its id.
 */
package com.albedor.scd.app.authorization;

import com.albedor.scd.app.model.ScdEvent;
import com.albedor.scd.app.model.ScdEventList;
import com.albedor.tpmw.core.errors.CoreException;

public interface AuthorizationService {

  ScdEventList getAuthorizationList(String issuingAccountId) throws CoreException;
  ScdEvent getAuthorization(String id) throws CoreException;
}
