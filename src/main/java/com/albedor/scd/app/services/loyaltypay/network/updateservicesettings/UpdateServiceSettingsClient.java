package com.albedor.scd.app.services.loyaltypay.network.updateservicesettings;

import c.d.b.e_2;
import c.d.b.j_2;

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
  private final Lazy<e_2> client;

  /**
   * @param customRequestV2 a way to provide the [CustomRequestV2] for the [updateServiceSettings] request
   */
  public UpdateServiceSettingsClient(CustomRequestV2 customRequestV2) {
    this.customRequest = customRequestV2;
    // Kotlin's lazy uses synchronized initialization, so one e_2 is created on first use and
    // reused by later calls from any thread.
    this.client = LazyKt.lazy(ClientInitializer.INSTANCE);
  }

  private e_2 getClient() {
    return client.getValue();
  }

  @Override
  public void updateServiceSettings(
      String issuingAccountId,
      boolean serviceEnabled)
      throws CoreException {
    // Both values go into the request as given, and issuingAccountId is not checked for null.
    Request request =
        new Request(
            issuingAccountId,
            serviceEnabled);

    j_2 apiRequest = getClient().z(request);

    // The operation name "updateServiceSettings" goes to the executor, and its CoreException
    // propagates to the caller.
    CustomRequestExecutor.INSTANCE.execute(customRequest, "updateServiceSettings", apiRequest);
  }

  private static final class ClientInitializer extends Lambda<e_2> implements Function0<e_2> {

    public static final ClientInitializer INSTANCE = new ClientInitializer();

    @Override
    public final e_2 invoke() {
      return new e_2();
    }

    ClientInitializer() {
      super(0);
    }
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
