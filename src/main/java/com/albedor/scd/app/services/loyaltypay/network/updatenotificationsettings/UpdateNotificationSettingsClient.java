/*
 * Turns notifications on or off for an account. It puts the account ID and flag into a Request,
 * converts it to a JSON tree with a lazily created Gson, and sends it through
 * CustomRequestExecutor under the operation name updateNotificationSettings.
 */
package com.albedor.scd.app.services.loyaltypay.network.updatenotificationsettings;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import com.albedor.scd.app.loyaltypay.request.CustomRequestExecutor;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdateNotificationSettingsClient implements UpdateNotificationSettingsApi {
  public static final com.albedor.scd.app.services.loyaltypay.network.updatenotificationsettings.UpdateNotificationSettingsClient.Companion Companion = new com.albedor.scd.app.services.loyaltypay.network.updatenotificationsettings.UpdateNotificationSettingsClient.Companion(null);
  private final com.albedor.tpmw.mws.v2.custom.CustomRequestV2 customRequest;
  private final kotlin.Lazy<Gson> gsonLazy;

  public UpdateNotificationSettingsClient(@org.jetbrains.annotations.NotNull()
  com.albedor.tpmw.mws.v2.custom.CustomRequestV2 customRequestV2) {
    super();
    customRequest = customRequestV2;
    gsonLazy = LazyKt.lazy(GsonInitializer.INSTANCE);
  }

  private final com.google.gson.Gson getGson() {
    return gsonLazy.getValue();
  }

  @java.lang.Override()
  public void updateNotificationSettings(@org.jetbrains.annotations.NotNull()
  java.lang.String accountId, boolean enabled) throws CoreException {
    // enabled is a primitive boolean and can never be null, so Gson writes it even when it is
    // false.
    Request request = new Request(accountId, enabled);
    JsonElement payload = getGson().toJsonTree(request);
    // The reply is ignored, so success means only that the executor returned; any CoreException it
    // throws passes straight to the caller.
    CustomRequestExecutor.INSTANCE.execute(customRequest, "updateNotificationSettings", payload);
  }

  /**
   * Empty holder; its marker constructor just calls the private one.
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
