/*
 * Asks the server for a card's PIN by sending the card ID together with a certificate in PEM text,
 * and parses the answer into Response$ShowPinResponseBody. fetchPin DER-encodes the certificate,
 * Base64-encodes it and wraps it in BEGIN/END CERTIFICATE lines. It then sends both values as a
 * JSON object to the "showPin" service through SelfServiceUtil.sendCustomRequest. The Gson used
 * for parsing is built on first use and reused afterwards.
 */
package com.albedor.scd.app.services.selfservices.pin.showpin;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.security.cert.X509Certificate;
import java.util.Arrays;

/**
 * Implements the Show PIN API through the 'showPin' custom service.
 */
public final class ShowPinApiImpl implements ShowPinApi {

  private static final Companion Companion = new Companion(null);

  private CustomRequestV2 customRequest;

  /**
   * Kotlin's lazy with no mode given is synchronized, so concurrent first calls to getGson still
   * share one Gson from GsonFactory.
   */
  private final Lazy gsonHolder$delegate = LazyKt.<Gson>lazy(GsonFactory.INSTANCE);

  public ShowPinApiImpl(CustomRequestV2 customRequestV2) {
    Intrinsics.checkNotNullParameter(customRequestV2, "customRequestV2");
    this.customRequest = customRequestV2;
  }

  /**
   * Sends the card ID and the PEM encoded certificate to the 'showPin' custom service.
   *
   * @throws CoreException if the request fails
   */
  @Override
  public Response$ShowPinResponseBody fetchPin(String cardId, X509Certificate certificate) throws CoreException {
    try {
      Intrinsics.checkNotNullParameter(cardId, "cardId");
      Intrinsics.checkNotNullParameter(certificate, "certificate");
      // getEncoded can throw the checked CertificateEncodingException. It reaches callers
      // unchanged through the catch below, not as a CoreException.
      byte[] encodedCertificate = certificate.getEncoded();
      Intrinsics.checkNotNullExpressionValue(encodedCertificate, "certificate.encoded");
      // Flags 0 is Base64.DEFAULT: lines of 76 characters, each ended by a newline, including the
      // last line.
      String base64Certificate = encodeBase64(encodedCertificate, 0);
      Intrinsics.checkNotNullExpressionValue(base64Certificate, "certificate.encoded.encodeToBase64String()");
      String pemCertificate = toPemCertificate(base64Certificate);
      JsonObject payload = new JsonObject();
      payload.add("cardId", new JsonPrimitive(cardId));
      payload.add("certificate", new JsonPrimitive(pemCertificate));
      MwsResponse<CustomRequestV2.ResponseBody> responsePayload = SelfServiceUtil.sendCustomRequest(
          customRequest, "showPin", "", payload);
      // The payload's caseInfo and failureInfos keys become the body's fields; a key the server
      // leaves out stays null.
      Object responseBody = getGson().fromJson(responsePayload.getBody().payload, Response$ShowPinResponseBody.class);
      Intrinsics.checkNotNullExpressionValue(responseBody, "gson.fromJson(responsePayload.getBody().payload, ShowPinResponseBody::class.java)");
      return (Response$ShowPinResponseBody) responseBody;
    } catch (Throwable throwable) {
      // Every throwable is rethrown as it is, not wrapped. This covers CoreException from the
      // request and the null-parameter failures above.
      throw sneakyThrow(throwable);
    }
  }

  private final String encodeBase64(byte[] $receiver, int flags) {
    return Base64.encodeToString($receiver, flags);
  }

  private final String toPemCertificate(String $receiver) {
    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
    // No newline is placed before the END marker, so the layout depends on the trailing newline
    // that Base64.DEFAULT adds. Encoding without line wrapping would join END to the last Base64
    // line.
    String pemCertificate = String.format("-----BEGIN CERTIFICATE-----\n%s-----END CERTIFICATE-----", Arrays.copyOf(new Object[]{$receiver}, 1));
    Intrinsics.checkNotNullExpressionValue(pemCertificate, "java.lang.String.format(format, *args)");
    return pemCertificate;
  }

  private final Gson getGson() {
    return (Gson) this.gsonHolder$delegate.getValue();
  }

  /**
   * Rethrows the given throwable without having to declare it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
