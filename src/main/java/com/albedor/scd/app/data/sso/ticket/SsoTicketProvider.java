/*
 * Supplies an SSO ticket, absent when none was issued, or throws CoreException.
 */
package com.albedor.scd.app.data.sso.ticket;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;

public interface SsoTicketProvider {

  Optional<String> getSsoTicket() throws CoreException;
}
