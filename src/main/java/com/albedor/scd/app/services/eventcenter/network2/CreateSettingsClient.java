/*
 * Creates settings for a list of account IDs. The IDs are sent as a JSON array under accountIds
 * through CustomRequestExecutor with the operation name createSettings, and the reply payload is
 * parsed into Response. The package GsonInitializer builds Gson lazily on the first getGson call,
 * and this client reuses it afterwards.
 */
package com.albedor.scd.app.services.eventcenter.network2;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.albedor.scd.app.loyaltypay.request.CustomRequestExecutor;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class CreateSettingsClient implements CreateSettingsApi {
  public static final com.albedor.scd.app.services.eventcenter.network2.CreateSettingsClient.Companion Companion = new com.albedor.scd.app.services.eventcenter.network2.CreateSettingsClient.Companion(null);
  private final com.albedor.tpmw.mws.v2.custom.CustomRequestV2 customRequest;
  private final kotlin.Lazy<Gson> gsonLazy;

  public CreateSettingsClient(@org.jetbrains.annotations.NotNull()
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
  public com.albedor.scd.app.services.eventcenter.network2.Response createSettings(@org.jetbrains.annotations.NotNull()
  List<java.lang.String> accountIds) throws CoreException {
    JsonObject payload = new JsonObject();
    // toJsonTree of a List yields a JsonArray, so getAsJsonArray succeeds. For ["a","b"] the
    // payload is {"accountIds":["a","b"]}, and an empty list sends an empty array.
    payload.add("accountIds", getGson().toJsonTree(accountIds).getAsJsonArray());
    MwsResponse<CustomRequestV2.ResponseBody> response = CustomRequestExecutor.INSTANCE.execute(customRequest, "createSettings", payload);
    return getGson().fromJson(response.getBody().payload, Response.class);
  }

  /**
   * Has no members; its marker constructor only forwards to the private one.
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
