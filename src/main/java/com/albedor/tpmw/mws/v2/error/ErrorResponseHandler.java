/*
 * Turns a failed v2 MWS HTTP response into a CoreException that fetch returns instead of throwing.
 * fetch parses the body with the injected ErrorBodyParser. buildError then maps the backend code
 * to a client code and builds either a RemoteControlledError or an MwsError. When the body names a
 * next step, buildAuthStep attaches an AuthStep, with an optional alternative step, using the
 * step-type parser, the location parser and the StartDataMapper. Parse and handling failures
 * become an MwsError identified by the HTTP status code.
 */
package com.albedor.tpmw.mws.v2.error;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStep.AuthStepType;
import com.albedor.tpmw.authentication.flow.AuthStep.StartData;
import com.albedor.tpmw.authentication.flow.AuthStep.SwitchType;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.core.errors.CoreError;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.errors.RemoteControlledError;
import com.albedor.tpmw.mws.Fetcher;
import com.albedor.tpmw.mws.MwsError;
import com.albedor.tpmw.mws.MwsPreconditions;
import com.albedor.tpmw.mws.v2.AdditionalInfoParser;
import com.albedor.tpmw.mws.v2.BaseExecutorV2;

/**
 * Handles error HTTP responses in v2 MWS API.
 */
public final class ErrorResponseHandler implements Fetcher {

  /**
   * Replaceable through the package-private constructor; create() supplies a Gson-backed
   * implementation.
   */
  private final ErrorBodyParser bodyParser;
  private final AuthStepTypeParser authStepParser;
  private final AuthLocationParser authLocationParser;
  private final StartDataMapper startDataMapper;

  ErrorResponseHandler(ErrorBodyParser bodyParser,
                       AuthStepTypeParser authStepParser,
                       AuthLocationParser authLocationParser,
                       StartDataMapper startDataMapper) {
    this.bodyParser = bodyParser;
    this.authStepParser = authStepParser;
    this.authLocationParser = authLocationParser;
    this.startDataMapper = startDataMapper;
  }

  /**
   * Wires the production collaborators. Per Gson, fromJson returns null for a null or empty body,
   * and fetch treats that null as a parse failure.
   */
  public static ErrorResponseHandler create() {
    Gson gson = new Gson();
    ErrorBodyParser bodyParser = body -> gson.fromJson(body, BaseExecutorV2.ErrorBody.class);

    return new ErrorResponseHandler(
        bodyParser,
        new AuthStepTypeParser(),
        new AuthLocationParser(),
        StartDataMapper.create());
  }

  @Override
  public CoreException fetch(int httpStatusCode, String responseBody) {
    try {
      BaseExecutorV2.ErrorBody errorBody = bodyParser.parseBody(responseBody);
      // Throwing JsonParseException here routes an empty body into the same fallback branch as
      // malformed JSON.
      if (errorBody == null) {
        throw new JsonParseException("Error body is empty.");
      }
      // On success the returned exception carries the built error, and its message repeats the
      // backend error identifier.
      CoreError error = buildError(errorBody);
      return CoreException.forError(error)
          .withMessage("Backend responded with an error. Identifier: [{}]", error.getIdentifier())
          .build();

    } catch (JsonParseException exc) {
      // Without a readable body, the HTTP status becomes the identifier. For example, a 503 with
      // malformed JSON yields MwsError.createWithIdentifier(503), with the parse exception kept as
      // the cause.
      return CoreException.forError(MwsError.createWithIdentifier(httpStatusCode))
          .withCause(exc)
          .withMessage("Cannot parse error body. Status code: {}.", httpStatusCode)
          .build();

    } catch (CoreException exc) {
      // Reached when required fields are missing or a step type cannot be parsed; the original
      // CoreException is kept as the cause.
      return CoreException.forError(MwsError.createWithIdentifier(httpStatusCode))
          .withCause(exc)
          .withMessage("Cannot handle error body. Status code: {}.", httpStatusCode)
          .build();
    }
  }

  private CoreError buildError(BaseExecutorV2.ErrorBody errorBody) throws CoreException {
    // A missing requestId becomes an empty string for the plain error. The auth-step branch below
    // re-reads the raw field and still requires it to be non-null.
    String requestId = errorBody.requestId;
    if (requestId == null) {
      requestId = "";
    }
    // Without an identifier or code, MwsPreconditions rejects the body.
    String errorIdentifier = MwsPreconditions.requireNotNull(errorBody.errorIdentifier, "errorIdentifier");
    // The code is mapped before the check below, so a backend 6001 becomes 101999 and takes the
    // remote-controlled branch.
    int errorCode = mapErrorCode(MwsPreconditions.requireNotNull(errorBody.errorCode, "errorCode"));
    AdditionalInfo additionalInfo = AdditionalInfoParser.parseAdditionalInfo(errorBody.additionalInfo);
    // remote-controlled error with title and message taken from the additional info
    if (errorCode == 101999) {
      // A missing title becomes an empty string and a missing message becomes null. Present items
      // are cast to StringItem, so an item of another type throws ClassCastException, which fetch
      // does not catch.
      Optional<?> errorTitle = additionalInfo.getItem("errorTitle");
      Optional<?> errorMessage = additionalInfo.getItem("errorMessage");
      String title = errorTitle.isPresent() ? ((StringItem) errorTitle.get()).getValue() : "";
      String message = errorMessage.isPresent() ? ((StringItem) errorMessage.get()).getValue() : null;
      // This branch returns early, so the request id, code, timestamp and next step are not
      // carried into the error.
      return RemoteControlledError.builder()
          .setIdentifier(errorIdentifier)
          .setTitle(title)
          .setMessageText(message)
          .build();
    }
    MwsError.MwsErrorBuilder error = MwsError.builder()
        .setRequestId(requestId)
        .setIdentifier(errorIdentifier)
        .setCode(errorCode)
        .setAdditionalInfo(additionalInfo);

    if (errorBody.timestamp != null) {
      error.setTimestamp(Timestamp.of(errorBody.timestamp));
    }

    // requestId, originalRequestId and originalUseCase are required only when a next step is
    // present.
    if (errorBody.nextStep != null) {
      error.setAuthStep(buildAuthStep(
          MwsPreconditions.requireNotNull(errorBody.requestId, "requestId"),
          MwsPreconditions.requireNotNull(errorBody.originalRequestId, "originalRequestId"),
          MwsPreconditions.requireNotNull(errorBody.originalUseCase, "originalUseCase"),
          errorBody.nextStep,
          errorBody.nextStepData,
          additionalInfo,
          errorBody.altNextStep,
          errorBody.altNextStepData,
          errorBody.altNextStepSwitchType));
    }

    return error.build();
  }

  /**
   * Maps v2 backend error codes to the client error codes; unknown codes are passed through.
   */
  private int mapErrorCode(int errorCode) {
    // Several backend codes collapse to one client code, and unknown codes pass through. For
    // example, 1013 becomes 101004, while 7000 stays 7000.
    switch (errorCode) {
      case 1000:
      case 1001:
      case 1002:
        return 101005;

      case 1012:
      case 1013:
      case 1014:
        return 101004;

      case 1021:
        return 101009;

      case 6001:
        return 101999;

      case 1039:
        return 101039;

      case 1037:
        return 101030;

      case 1019:
        return 101008;
      case 1008:
        return 101006;
      default:
        return errorCode;
    }
  }

  /**
   * Builds the main step from nextStep and its data, and optionally an alternative step from
   * altNextStep. Both steps share one AuthFlowId and the same additional info.
   */
  private AuthStep buildAuthStep(String requestId,
                                 String originalRequestId,
                                 String originalUseCase,
                                 String nextStep,
                                 JsonElement startData,
                                 AdditionalInfo additionalInfo,
                                 String altNextStep,
                                 JsonElement altStartData,
                                 String altLocation) throws CoreException {
    AuthFlowId authFlowId = AuthFlowId.create(originalRequestId, originalUseCase);

    // An unknown step name throws here and turns the whole response into the status-code fallback
    // in fetch.
    AuthStepType stepType = authStepParser.parseAuthStepType(nextStep);
    // Start data may come back null, either missing or unmappable, and is then stored as an absent
    // Optional instead of failing the step.
    StartData stepData = startDataMapper.mapStartDataOrNull(stepType, requestId, startData);

    // The location is parsed even without an alternative step. A null or unrecognised value gives
    // LOCAL, so the main step always gets a switch type.
    SwitchType location = authLocationParser.parseLocation(altLocation);
    AuthStep.Builder mainAuthStepBuilder = AuthStep.builder()
        .type(stepType)
        .startData(Optional.fromNullable(stepData))
        .authFlowId(authFlowId)
        .additionalInfo(additionalInfo)
        .switchType(location);

    if (altNextStep != null) {
      AuthStepType altStepType = authStepParser.parseAuthStepType(altNextStep);
      StartData startData2 = startDataMapper.mapStartDataOrNull(altStepType, requestId, altStartData);
      // The alternative step gets no switch type of its own; the switch type is set only on the
      // main step.
      AuthStep.Builder subsequentAuthStep = AuthStep.builder()
          .type(altStepType)
          .startData(Optional.fromNullable(startData2))
          .authFlowId(authFlowId)
          .additionalInfo(additionalInfo);
      mainAuthStepBuilder.alternativeStep(subsequentAuthStep.build());
    }

    return mainAuthStepBuilder.build();
  }

  /**
   * Declares JsonParseException so that a malformed body goes to the matching catch branch in
   * fetch.
   */
  interface ErrorBodyParser {

    BaseExecutorV2.ErrorBody parseBody(String body) throws JsonParseException;

  }

}
