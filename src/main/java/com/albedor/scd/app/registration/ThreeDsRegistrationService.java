/*
 * Drives 3DS card registration through the remote registration requests. hasCardsFor3ds queries
 * the state, and startRegistration stores a RegistrationSession plus, when the server supplies
 * one, a PIN encryption key parsed from a JWK certificate. finishRegistration uses both to encrypt
 * the PIN through ThreeDsRequestSender, sends the finish request and turns the returned additional
 * info into card counts. The session and key are instance state, so start must run before finish
 * on the same object.
 */
package com.albedor.scd.app.registration;

import com.google.common.base.Optional;
import com.google.gson.JsonElement;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.signing.JweEncryptor;
import com.albedor.tpmw.core.signing.PayloadBuilder;
import com.albedor.tpmw.mws.v2.AdditionalInfoParser;
import com.albedor.tpmw.mws.v2.threeds.registration.Finish3dsRegistrationRequestV2;
import com.albedor.tpmw.mws.v2.threeds.registration.Start3dsRegistrationRequestV2;
import com.albedor.tpmw.mws.v2.threeds.registration.state.GetThreeDsRegistrationStateRequestV2;
import com.albedor.tpmw.threeds.auth.sdk.emcertid.provider.EmCertIdProvider;
import com.albedor.tpmw.threeds.registration.error.RegistrationError;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.jwk.JWK;
import com.nimbusds.jose.jwk.RSAKey;

import java.security.interfaces.RSAPublicKey;
import java.text.ParseException;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThreeDsRegistrationService implements RegistrationService {
    private final Logger logger = LoggerFactory.getLogger(ThreeDsRegistrationService.class);
    private final EmCertIdProvider authSdkClient;
    private final GetThreeDsRegistrationStateRequestV2 stateRequest;
    private final Start3dsRegistrationRequestV2 startRequest;
    private final Finish3dsRegistrationRequestV2 finishRequest;
    private final ThreeDsRequestSender requestSender;
    /**
     * Set by startRegistration and replaced on every new start; it is never cleared, so
     * finishRegistration can be called again with the same session.
     */
    private RegistrationSession session;
    /**
     * Stays null until a start response carries a certificate; a later start without one keeps the
     * earlier key.
     */
    private JweEncryptor.EncryptionKey encryptionKey;

    public ThreeDsRegistrationService(
            EmCertIdProvider authSdkClient,
            GetThreeDsRegistrationStateRequestV2 stateRequest,
            Start3dsRegistrationRequestV2 startRequest,
            Finish3dsRegistrationRequestV2 finishRequest,
            ThreeDsRequestSender requestSender
    ) {
        this.authSdkClient = authSdkClient;
        this.stateRequest = stateRequest;
        this.startRequest = startRequest;
        this.finishRequest = finishRequest;
        this.requestSender = requestSender;
    }

    /**
     * Guards finishRegistration: with no session there is no request id or challenge to use.
     */
    private void ensureStarted() throws CoreException {
        if (session == null) {
            throw CoreException
                    .forError(RegistrationError.defaultError())
                    .withMessage("Registration must be started first.")
                    .build();
        }
    }

    public static ThreeDsRegistrationService create(
            EmCertIdProvider authSdkClient,
            GetThreeDsRegistrationStateRequestV2 stateRequest,
            Start3dsRegistrationRequestV2 startRequest,
            Finish3dsRegistrationRequestV2 finishRequest,
            PayloadBuilder payloadBuilder) {
        ThreeDsRequestSender requestSender = ThreeDsRequestSender.create(payloadBuilder);
        return new ThreeDsRegistrationService(authSdkClient, stateRequest, startRequest, finishRequest, requestSender);
    }

    private JweEncryptor.EncryptionKey buildEncryptionKey(RSAPublicKey publicKey, String thumbprint) {
        return JweEncryptor.EncryptionKey.builder()
                .setKey(publicKey)
                .setThumbprint(new com.nimbusds.jose.util.Base64URL(thumbprint).decode())
                .build();
    }

    private JweEncryptor.EncryptionKey parseJwkPinCertificate(JsonElement jwkPinCertificate) throws CoreException {
        try {
            // Gson's toString of a string element yields the JSON literal with its quotes and
            // backslash escapes; unescapeJava removes the escapes so the inner object text can be
            // parsed.
            String unwrappedJwkPinCertificate = org.apache.commons.lang3.StringEscapeUtils.unescapeJava(jwkPinCertificate.toString());
            // Drop the surrounding quotes of the JSON string value.
            unwrappedJwkPinCertificate = unwrappedJwkPinCertificate.substring(
                    1,
                    unwrappedJwkPinCertificate.length() - 1
            );

            final JSONObject jwkObject = new JSONObject(unwrappedJwkPinCertificate);
            // The parsed key is used as an RSA public key and paired below with the x5t#S256
            // thumbprint from the same object.
            final RSAKey jwk = (RSAKey) JWK.parse(jwkObject.toString());
            return buildEncryptionKey(jwk.toRSAPublicKey(), jwkObject.getString("x5t#S256"));
        } catch (JOSEException | JSONException | ParseException e) {
            throw CoreException
                    .forError(CoreErrors.encryptionKeyError())
                    .withMessage("Failed to retrieve the public key for credentials encryption.")
                    .withCause(e)
                    .build();
        }
    }

    @Override
    public boolean hasCardsFor3ds() throws CoreException {
        final GetThreeDsRegistrationStateRequestV2.ResponseBody response =
                stateRequest.getState(authSdkClient.get().getValue(), "123").getBody();

        // A missing HAS_CARDS_FOR_3DS entry makes requireNonNull throw a NullPointerException
        // instead of defaulting to false.
        final JsonElement hasCards = response.additionalInfo.get("HAS_CARDS_FOR_3DS");
        Objects.requireNonNull(hasCards);

        return hasCards.getAsBoolean();
    }

    @Override
    public void startRegistration() throws CoreException {
        final Start3dsRegistrationRequestV2.ResponseBody response =
                startRequest.startRegistration(authSdkClient.get().getValue(), "123").getBody();

        // The card id saved in the session is the same literal that was passed to
        // startRegistration.
        session = RegistrationSession.create(
                TextValue.of("123"),
                response.requestId,
                response.pinEncryptionChallenge
        );

        final JsonElement jwkPinCertificate = response.additionalInfo.get("jwkPinCertificate");
        // The key is only updated when the certificate is present, and requireNonNull keeps a null
        // key from replacing the stored one.
        if (jwkPinCertificate != null) {
            final JweEncryptor.EncryptionKey parsedKey = parseJwkPinCertificate(jwkPinCertificate);
            encryptionKey = Objects.requireNonNull(parsedKey);
        }
    }

    @Override
    public RegistrationCounts finishRegistration(RegistrationAuthType authType, String pin) throws CoreException {
        ensureStarted();

        // A session without a challenge passes a null nonce; the return value is the encrypted PIN
        // payload, not a server response.
        final String encryptedRequest = requestSender.sendRequest(
                pin,
                session.getPinEncryptionChallenge().orNull(),
                encryptionKey
        );

        final Finish3dsRegistrationRequestV2.ResponseBody response = finishRequest.finishRegistration(
                session.getRequestId(),
                AuthMethodMapper.toMwsAuthMethod(authType),
                encryptedRequest
        ).getBody();
        // Only the additional info of the finish response is used to build the result.
        final AdditionalInfo additionalInfo = AdditionalInfoParser.parseAdditionalInfo(
                response.additionalInfo
        );

        final int totalNumberOfCards;
        final int numberOfActivatedCards;

        // If the info is empty or lacks either count, both counts become 0 and only a warning is
        // logged.
        if (additionalInfo.isEmpty() ||
                !additionalInfo.getStringItem("NUMBER_OF_ENROLLED_CARDS").isPresent() ||
                !additionalInfo.getStringItem("NUMBER_OF_TOTAL_CARDS").isPresent()) {

            logger.warn("Invalid additional info received after three DS registration.");
            totalNumberOfCards = 0;
            numberOfActivatedCards = 0;
        } else {
            int totalNumberTmp = 0;
            int numberOfActivatedCardsTmp = 0;

            // Total is parsed first, so a bad enrolled count keeps the total: "5" and "x" give
            // total 5 and activated 0, while a bad total leaves both at 0.
            try {
                totalNumberTmp = Integer.parseInt(
                        additionalInfo.getStringItem("NUMBER_OF_TOTAL_CARDS").get().getValue());
                numberOfActivatedCardsTmp = Integer.parseInt(
                        additionalInfo.getStringItem("NUMBER_OF_ENROLLED_CARDS").get().getValue());
            } catch (NumberFormatException e) {
                logger.error("Cards could not be loaded.", e);
            }

            totalNumberOfCards = totalNumberTmp;
            numberOfActivatedCards = numberOfActivatedCardsTmp;
        }

        // NUMBER_OF_ENROLLED_CARDS is reported as the number of activated cards.
        return RegistrationCounts.create(totalNumberOfCards, numberOfActivatedCards);
    }


    /**
     * Abstract session type whose only factory builds an OngoingRegistration, turning a nullable
     * challenge into an Optional.
     */
    abstract static class RegistrationSession {

        static RegistrationSession create(
                TextValue cardId,
                String requestId,
                String pinEncryptionChallenge
        ) {
            return new OngoingRegistration(
                    cardId,
                    requestId,
                    Optional.fromNullable(pinEncryptionChallenge)
            );
        }

        abstract TextValue getCardId();

        abstract String getRequestId();

        abstract Optional<String> getPinEncryptionChallenge();
    }

    /**
     * Mapped one-to-one onto MwsAuthMethod by AuthMethodMapper.
     */
    public enum RegistrationAuthType {
        BIOMETRIC_AND_PIN,
        BIOMETRIC,
        PIN,
        NONE
    }
}
