/*
 * Sends an accepted loyalty offer's details to a custom backend service. updateOffer packs its
 * arguments into a Request and turns it into a JSON tree with a Gson that is built once on first
 * use and then reused. It hands that tree to CustomRequestExecutor as the "updateOffer" operation
 * of the CustomRequestV2 given at construction.
 */
package com.albedor.scd.app.services.loyaltypay.network.updateoffer;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import com.albedor.scd.app.loyaltypay.request.CustomRequestExecutor;
import com.albedor.scd.app.services.loyaltypay.network.general.IntCurrencyAmount;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

import java.math.BigDecimal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

/** Implementation of the [UpdateOfferApi] */
public final class UpdateOfferClient implements UpdateOfferApi {

  public static final Companion companion = new Companion(null);

  private final CustomRequestV2 customRequest;
  private final Lazy<Gson> client;

  /**
   * @param customRequestV2 a way to provide the [CustomRequestV2] for the [updateOffer] request
   */
  public UpdateOfferClient(CustomRequestV2 customRequestV2) {
    this.customRequest = customRequestV2;
    // Kotlin's lazy uses synchronized initialization, so one Gson is built on first use and then
    // shared by every later call, even across threads.
    this.client = LazyKt.lazy(ClientInitializer.INSTANCE);
  }

  private Gson getClient() {
    return client.getValue();
  }

  @Override
  public void updateOffer(
      Timestamp acceptanceTimestamp,
      BigDecimal amount,
      String currency,
      String offerId,
      BigDecimal points,
      String termsAndConditionsUrl)
      throws CoreException {
    // points must be a whole number within long range: longValueExact turns 120 or 120.00 into 120
    // but throws ArithmeticException for 12.5, so such input fails before any request is sent.
    Request request =
        new Request(
            acceptanceTimestamp.getMilliseconds(),
            new IntCurrencyAmount(amount, currency),
            offerId,
            points.longValueExact(),
            termsAndConditionsUrl);

    JsonElement apiRequest = getClient().toJsonTree(request);

    // Nothing here catches, so any exception the executor throws reaches the caller as is.
    CustomRequestExecutor.INSTANCE.execute(customRequest, "updateOffer", apiRequest);
  }

  /**
   * Factory handed to Kotlin's lazy; invoke builds a default Gson, and the lazy calls it at most
   * once per client.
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

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
