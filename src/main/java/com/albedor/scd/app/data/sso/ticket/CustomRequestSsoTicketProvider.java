/*
 * Obtains an SSO ticket by sending a custom request to the issueSsoTicket endpoint and reading the
 * ticket string from the JSON payload of the response body.
 */
package com.albedor.scd.app.data.sso.ticket;

import com.google.common.base.Optional;
import com.google.gson.JsonElement;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

public class CustomRequestSsoTicketProvider implements SsoTicketProvider {

  private final CustomRequestV2 request;

  public CustomRequestSsoTicketProvider(CustomRequestV2 request) {
    this.request = request;
  }

  @Override
  public Optional<String> getSsoTicket() throws CoreException {
    final CustomRequestV2.ResponseBody body = (CustomRequestV2.ResponseBody) request.sendCustomRequest(
        CustomRequestV2.Input.builder().pathParams(CustomRequestV2.PathParams.forEndpoint("issueSsoTicket")).build())
        .getBody();

    // A missing or JSON-null ssoTicket field yields Optional.absent rather than an exception.
    final JsonElement ticket = body.payload.getAsJsonObject().get("ssoTicket");
    return Optional.fromNullable(ticket == null || ticket.isJsonNull() ? null : ticket.getAsString());
  }

}
