/*
 * Sends declined-authorization queries for an issuing account to the declinedTransactions endpoint
 * through a CustomRequestV2, then parses the reply payload with Gson. Both public fetch methods
 * lead into one private path. buildRequestBody turns the account, reasons and cursor into a JSON
 * object, execute sends it as the payload of a custom request, and the reply is read into a
 * DeclinedAuthorizationsResponseBody. The Gson instance is created once per client and reused for
 * every call.
 */
package com.albedor.scd.app.services.eventcenter.network;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonArray;

import com.albedor.scd.app.model.DeclineReason;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Iterator;
import java.util.List;

/** Network client for fetching declined authorizations from the Event Center endpoint. */
public final class DeclinedAuthorizationsClient implements DeclinedAuthorizationsApi {
  /**
   * Used only as the path parameter in execute, so changing it redirects every request this client
   * makes.
   */
  private static final String ENDPOINT = "declinedTransactions";
  public static final com.albedor.scd.app.services.eventcenter.network.DeclinedAuthorizationsClient.Companion Companion = new com.albedor.scd.app.services.eventcenter.network.DeclinedAuthorizationsClient.Companion(null);
  private final com.albedor.tpmw.mws.v2.custom.CustomRequestV2 customRequest;
  private final Gson gson;

  public DeclinedAuthorizationsClient(@org.jetbrains.annotations.NotNull()
  com.albedor.tpmw.mws.v2.custom.CustomRequestV2 customRequestV2) {
    super();
    customRequest = customRequestV2;
    gson = new Gson();
  }

  @java.lang.Override()
  @org.jetbrains.annotations.NotNull()
  public Response.DeclinedAuthorizationsResponseBody fetchDeclinedAuthorizations(@org.jetbrains.annotations.NotNull()
  String issuingAccountId, @org.jetbrains.annotations.NotNull()
  List<? extends DeclineReason> declineReasons) throws CoreException {
    // This is the same request as fetchDeclinedAuthorizationsPage with a null cursor, so the body
    // still carries a paginationCursor key, set to null.
    return requestDeclinedAuthorizations(issuingAccountId, declineReasons, null);
  }

  @java.lang.Override()
  @org.jetbrains.annotations.NotNull()
  public Response.DeclinedAuthorizationsResponseBody fetchDeclinedAuthorizationsPage(@org.jetbrains.annotations.NotNull()
  String issuingAccountId, @org.jetbrains.annotations.NotNull()
  List<? extends DeclineReason> declineReasons, @org.jetbrains.annotations.Nullable()
  String paginationCursor) throws CoreException {
    return requestDeclinedAuthorizations(issuingAccountId, declineReasons, paginationCursor);
  }

  private final Response.DeclinedAuthorizationsResponseBody requestDeclinedAuthorizations(java.lang.String issuingAccountId, List<? extends DeclineReason> declineReasons, java.lang.String paginationCursor) throws com.albedor.tpmw.core.errors.CoreException {
    MwsResponse<CustomRequestV2.ResponseBody> response = execute(buildRequestBody(issuingAccountId, declineReasons, paginationCursor));
    // Gson maps the payload field of the reply body onto the response class; if execute throws a
    // CoreException, parsing is skipped and the exception reaches the caller.
    return gson.fromJson(response.getBody().payload, Response.DeclinedAuthorizationsResponseBody.class);
  }

  private final com.google.gson.JsonObject buildRequestBody(java.lang.String issuingAccountId, List<? extends DeclineReason> declineReasons, java.lang.String paginationCursor) {
    JsonObject body = new JsonObject();
    body.add("accountId", new JsonPrimitive(issuingAccountId));
    // Each reason is written as its toString() value, in list order, and an empty list still sends
    // an empty array. For account "A1", reasons whose strings are "X" and "Y", and no cursor, the
    // body is {"accountId":"A1","declineReasons":["X","Y"],"paginationCursor":null}.
    JsonArray reasons = new JsonArray(declineReasons.size());
    Iterator<? extends DeclineReason> iterator = declineReasons.iterator();
    while (iterator.hasNext()) {
      reasons.add(iterator.next().toString());
    }
    body.add("declineReasons", reasons);
    // A missing cursor is sent as JSON null
    body.add("paginationCursor", paginationCursor == null ? null : new JsonPrimitive(paginationCursor));
    return body;
  }

  private final com.albedor.tpmw.mws.MwsResponse<com.albedor.tpmw.mws.v2.custom.CustomRequestV2.ResponseBody> execute(com.google.gson.JsonObject payload) throws com.albedor.tpmw.core.errors.CoreException {
    return customRequest.sendCustomRequest(CustomRequestV2.Input.builder()
        .pathParams(CustomRequestV2.PathParams.forEndpoint(ENDPOINT))
        .payload(payload)
        .build());
  }

  /**
   * Holds no members; the public constructor that takes a marker only delegates to the private
   * one, and the sole instance is the static Companion field.
   */
  public static final class Companion {

    private Companion() {
      super();
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
