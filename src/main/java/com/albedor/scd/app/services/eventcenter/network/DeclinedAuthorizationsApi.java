package com.albedor.scd.app.services.eventcenter.network;

import com.albedor.scd.app.model.DeclineReason;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.List;

/** API client interface for fetching declined authorizations from the Event Center. */
public interface DeclinedAuthorizationsApi {

  /**
   * Fetches declined authorizations.
   *
   * @param issuingAccountId issuing account ID
   * @param declineReasons decline reasons
   * @return declined authorizations response
   */
  public abstract Response.DeclinedAuthorizationsResponseBody fetchDeclinedAuthorizations(@org.jetbrains.annotations.NotNull()
  String issuingAccountId, @org.jetbrains.annotations.NotNull()
  List<? extends DeclineReason> declineReasons) throws CoreException;

  /**
   * Fetches a page of declined authorizations.
   *
   * @param issuingAccountId issuing account ID
   * @param declineReasons decline reasons
   * @param paginationCursor cursor of the page to fetch, may be null
   * @return declined authorizations response
   */
  public abstract Response.DeclinedAuthorizationsResponseBody fetchDeclinedAuthorizationsPage(@org.jetbrains.annotations.NotNull()
  String issuingAccountId, @org.jetbrains.annotations.NotNull()
  List<? extends DeclineReason> declineReasons, @org.jetbrains.annotations.Nullable()
  String paginationCursor) throws CoreException;
}
