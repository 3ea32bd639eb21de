/*
 * Builds the type-specific start data of an authentication step from the nextStepData JSON of a v2
 * error. mapStartDataOrNull is the entry point: it screens out absent data and turns CoreException
 * into null. mapStartData reads the shared appInstanceChallenge, then picks a per-type builder
 * helper, and finally sets the shared requestId and challenge. Selection and document-signing data
 * delegate array parsing to OptionListMapper and DocumentMapper.
 */
package com.albedor.tpmw.mws.v2.error;

import com.google.common.base.Preconditions;
import app.util.JsonAttributes;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.albedor.tpmw.authentication.biometric.BiometricChallenge;
import com.albedor.tpmw.authentication.credentials.CredentialsChallenge;
import com.albedor.tpmw.authentication.credentials.IdentifierChallenge;
import com.albedor.tpmw.authentication.device.DeviceAuthContext;
import com.albedor.tpmw.authentication.document.signing.Document;
import com.albedor.tpmw.authentication.document.signing.DocumentSigning;
import com.albedor.tpmw.authentication.flow.AuthStep.AuthStepType;
import com.albedor.tpmw.authentication.flow.AuthStep.StartData;
import com.albedor.tpmw.authentication.lockscreen.LockscreenChallenge;
import com.albedor.tpmw.authentication.otp.OtpChallenge;
import com.albedor.tpmw.authentication.push.PushChallenge;
import com.albedor.tpmw.authentication.selection.SelectionChallenge;
import com.albedor.tpmw.authentication.selection.SelectionOptions.Option;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Maps authentication step start data only for errors in v2 API.
 */
class StartDataMapper {

  private final Logger log = LoggerFactory.getLogger(StartDataMapper.class);

  /**
   * Supplied by the constructor; create() passes new default instances.
   */
  private OptionListMapper optionListMapper;
  private DocumentMapper documentMapper;

  StartDataMapper(OptionListMapper optionListMapper,
                  DocumentMapper documentMapper) {
    this.optionListMapper = optionListMapper;
    this.documentMapper = documentMapper;
  }

  private BiometricChallenge.Builder mapBiometric(JsonAttributes attributes) throws CoreException {
    return BiometricChallenge.builder()
        .biometricChallenge(attributes.getString("biometricChallenge"));
  }

  public static StartDataMapper create() {
    return new StartDataMapper(new OptionListMapper(), new DocumentMapper());
  }

  private CredentialsChallenge.Builder mapCredentials(JsonAttributes attributes) throws CoreException {
    return CredentialsChallenge.builder()
        .credentialsChallenge(attributes.getString("credentialsChallenge"));
  }

  private DeviceAuthContext.Builder mapDevice(JsonAttributes attributes) throws CoreException {
    return DeviceAuthContext.builder()
        .deviceChallenge(attributes.getString("deviceChallenge"));
  }

  private DocumentSigning.Builder mapDocumentSigning(JsonAttributes attributes) throws CoreException {
    // The documents array is handed whole to DocumentMapper, whose IllegalArgumentException for an
    // unknown content type is not caught in this class.
    JsonArray jsonDocuments = attributes.getArray("documents");
    List<Document> documents = documentMapper.mapDocuments(jsonDocuments);

    return DocumentSigning.builder()
        .documents(documents);
  }

  /**
   * Each per-type helper returns a builder rather than a finished object, so the common fields can
   * be set once after the switch.
   */
  private StartData mapStartData(
      AuthStepType type,
      String requestId,
      JsonElement jsonStartData) throws CoreException {
    // A JSON element that is not an object makes Gson throw IllegalStateException.
    // mapStartDataOrNull does not catch it.
    JsonObject startData = Preconditions.checkNotNull(jsonStartData.getAsJsonObject(), "next step data");
    JsonAttributes attributes = JsonAttributes.of(startData);
    // appInstanceChallenge is read for every type before the switch, including the enrol types
    // that then return null.
    String appInstanceChallenge = attributes.getString("appInstanceChallenge");

    StartData.StartDataBuilder<?, ?> dataBuilder;
    // Types without a case, such as CUSTOM_AUTH, OIDC_AUTH and LOCKSCREEN_ENROLL from
    // AuthStepTypeParser, reach default and yield null with a warning.
    switch (type) {
      case IDENTIFIER_AUTH:
        dataBuilder = mapIdentifier();
        break;
      case CREDENTIAL_AUTH:
        dataBuilder = mapCredentials(attributes);
        break;
      case OTP_AUTH:
        dataBuilder = mapOtp(attributes);
        break;
      case DEVICE_AUTH:
        dataBuilder = mapDevice(attributes);
        break;
      case BIO_AUTH:
        dataBuilder = mapBiometric(attributes);
        break;
      case PUSH_NOTIFICATION_AUTH:
        dataBuilder = mapPush(attributes);
        break;
      case SELECTION_AUTH:
        dataBuilder = mapSelection(attributes);
        break;
      case DOCUMENT_SIGNING_AUTH:
        dataBuilder = mapDocumentSigning(attributes);
        break;
      case LOCKSCREEN_AUTH:
        dataBuilder = mapLockscreen(attributes);
        break;

      // Enrol steps deliberately carry no start data; they are logged at debug level, unlike the
      // warning for unsupported types.
      case BIO_ENROLL:
      case DEVICE_ENROLL:
        log.debug("No start-data mapping needed for authentication step: {}", type);
        return null;
      default:
        log.warn("Could not map start data for an unsupported or unknown authentication step: {}", type);
        return null;
    }

    // Applied through the shared StartDataBuilder, so every mapped type carries the request id
    // from the error body.
    dataBuilder.requestId(requestId);
    dataBuilder.appInstanceChallenge(appInstanceChallenge);

    return dataBuilder.build();
  }

  /**
   * An identifier challenge has no type-specific fields; it holds only the common fields set after
   * the switch.
   */
  private IdentifierChallenge.Builder mapIdentifier() {
    // no data for identifier
    return IdentifierChallenge.builder();
  }

  private LockscreenChallenge.Builder mapLockscreen(JsonAttributes attributes) throws CoreException {
    return LockscreenChallenge.builder()
        .lockscreenChallenge(attributes.getString("lockscreenChallenge"));
  }

  private OtpChallenge.Builder mapOtp(JsonAttributes attributes) throws CoreException {
    return OtpChallenge.builder()
        .target(attributes.getString("target"));
  }

  private PushChallenge.Builder mapPush(JsonAttributes attributes) throws CoreException {
    // Both the push id and the verification code are read as required strings.
    return PushChallenge.builder()
        .pushId(attributes.getString("pushId"))
        .verificationCode(attributes.getString("verificationCode"));
  }

  private SelectionChallenge.Builder mapSelection(JsonAttributes attributes) throws CoreException {
    JsonArray options = attributes.getArray("options");
    // Options keep the array order; an empty options array gives a selection challenge with no
    // options.
    List<Option> selectionOptions = optionListMapper.mapOptions(options);
    return SelectionChallenge.builder()
        .options(selectionOptions);
  }

  /**
   * Returns null for a missing or JSON-null element and for any CoreException during mapping. The
   * caller then builds the step with absent start data, so the error response is not lost.
   */
  StartData mapStartDataOrNull(AuthStepType type, String requestId, JsonElement jsonStartData) {
    if (jsonStartData == null || jsonStartData.isJsonNull()) {
      log.debug("Cannot map start data, as no data is present.");
      return null;
    }

    try {
      return mapStartData(type, requestId, jsonStartData);

    } catch (CoreException exc) {
      log.warn("Cannot map start data.", exc);
      return null;
    }
  }

}
