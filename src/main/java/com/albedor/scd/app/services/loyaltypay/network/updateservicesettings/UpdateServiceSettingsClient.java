/*
 * Sends a loyalty service on/off setting for one issuing account to a custom backend service.
 * updateServiceSettings wraps the account id and flag in a Request and converts it to a JSON tree
 * with a lazily built Gson that later calls reuse. It passes the tree to CustomRequestExecutor as
 * the "updateServiceSettings" operation of the CustomRequestV2 supplied at construction.
 */
package com.albedor.scd.app.services.loyaltypay.network.updateservicesettings;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import com.albedor.scd.app.loyaltypay.request.CustomRequestExecutor;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

/** Implementation of the [UpdateServiceSettingsApi] */
public final class UpdateServiceSettingsClient implements UpdateServiceSettingsApi {

  public static final Companion companion = new Companion(null);

  private final CustomRequestV2 customRequest;
  private final Lazy<Gson> client;

  /**
   * @param customRequestV2 a way to provide the [CustomRequestV2] for the [updateServiceSettings] request
   */
  public UpdateServiceSettingsClient(CustomRequestV2 customRequestV2) {
    this.customRequest = customRequestV2;
    // Kotlin's lazy uses synchronized initialization, so one Gson is created on first use and
    // reused by later calls from any thread.
    this.client = LazyKt.lazy(ClientInitializer.INSTANCE);
  }

  private Gson getClient() {
    return client.getValue();
  }

  @Override
  public void updateServiceSettings(
      String issuingAccountId,
      boolean serviceEnabled)
      throws CoreException {
    Request request =
        new Request(
            issuingAccountId,
            serviceEnabled);

    // Gson's default settings apply, so a null issuingAccountId is left out of the tree rather
    // than written as null.
    JsonElement apiRequest = getClient().toJsonTree(request);

    // Nothing here catches, so any exception from the executor reaches the caller unchanged.
    CustomRequestExecutor.INSTANCE.execute(customRequest, "updateServiceSettings", apiRequest);
  }

  /**
   * Gson factory for the lazy field; the lazy runs invoke at most once per client instance.
   */
  private static final class ClientInitializer extends Lambda<Gson> implements Function0<Gson> {

    public static final ClientInitializer INSTANCE = new ClientInitializer();

    @Override
    public final Gson invoke() {
      return new Gson();
    }

    ClientInitializer() {
      super(0);
    }
  }

  /**
   * Stateless holder with no members; the public constructor ignores its marker and calls the
   * private one.
   */
  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
