/*
 * Requests loyalty data for an issuing account under the operation name getLoyaltyData and parses
 * the reply payload into Response. getLoyaltyData nests the optional pagination cursor and the
 * detail and summary flags into Request objects. It serializes them with a lazily built Gson and
 * sends the tree through CustomRequestExecutor with the shared CustomRequestV2.
 */
package com.albedor.scd.app.services.loyaltypay.network.getdata;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import com.albedor.scd.app.loyaltypay.request.CustomRequestExecutor;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetDataClient implements GetDataApi {
  public static final com.albedor.scd.app.services.loyaltypay.network.getdata.GetDataClient.Companion Companion = new com.albedor.scd.app.services.loyaltypay.network.getdata.GetDataClient.Companion(null);
  private final com.albedor.tpmw.mws.v2.custom.CustomRequestV2 customRequest;
  private final kotlin.Lazy<Gson> gsonLazy;

  public GetDataClient(@org.jetbrains.annotations.NotNull()
  com.albedor.tpmw.mws.v2.custom.CustomRequestV2 customRequestV2) {
    super();
    customRequest = customRequestV2;
    gsonLazy = LazyKt.lazy(GsonInitializer.INSTANCE);
  }

  private final com.google.gson.Gson getGson() {
    return gsonLazy.getValue();
  }

  @java.lang.Override()
  @org.jetbrains.annotations.NotNull()
  public com.albedor.scd.app.services.loyaltypay.network.getdata.Response getLoyaltyData(@org.jetbrains.annotations.NotNull()
  java.lang.String issuingAccountId, @org.jetbrains.annotations.Nullable()
  java.lang.Boolean paginated, @org.jetbrains.annotations.Nullable()
  java.lang.String paginationCursor, @org.jetbrains.annotations.Nullable()
  java.lang.Boolean includeDetails, @org.jetbrains.annotations.Nullable()
  java.lang.Boolean includeSummary) throws CoreException {
    // Pagination data is only sent when a paginated flag was given
    Request.IntPaginationRequest paginationRequest;
    // Only null is tested, so paginated set to false builds a pagination request just as true
    // does, and the cursor inside it may itself be null.
    if (paginated == null) {
      paginationRequest = null;
    } else {
      paginationRequest = new Request.IntPaginationRequest(paginationCursor);
    }
    Request.IntLoyaltyDataRequest loyaltyDataRequest = new Request.IntLoyaltyDataRequest(paginationRequest, includeDetails, includeSummary);
    Request request = new Request(issuingAccountId, loyaltyDataRequest);
    // Default Gson leaves null fields out of the tree. With paginated, includeDetails and
    // includeSummary all null, the nested request carries none of them, and a null cursor is
    // likewise dropped from the pagination object.
    JsonElement payload = getGson().toJsonTree(request);
    MwsResponse<CustomRequestV2.ResponseBody> response = CustomRequestExecutor.INSTANCE.execute(customRequest, "getLoyaltyData", payload);
    return getGson().fromJson(response.getBody().payload, Response.class);
  }

  /**
   * Has no members; the marker constructor forwards to the private one.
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
