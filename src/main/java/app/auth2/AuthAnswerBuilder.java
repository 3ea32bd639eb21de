/*
 * Builds the JSON auth_answer message and reads the relay's reply to it. buildAuthAnswer gathers
 * the request's PIN, subject reply, text fields and multifactor results into an auth_attributes
 * object. It wraps that object with the request's JWT data, signs header.payload with the request
 * key through signJwt, and passes the payload to JsonMessages.buildResponse.
 * buildFingerprintResult produces a separately signed fingerprint JWT with the same Base64Encoder
 * and HexUtils.replaceAll encoding. handleResponse parses the reply and calls either
 * onAuthResponse or onFailure on the listener.
 */
package app.auth2;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AuthAnswerBuilder extends ReceiptParser {
    private static final ProtocolVersion protocolVersion = new ProtocolVersion("1.0");

    /**
     * Returns a two-element Vector holding the constant 16384 and then the auth_answer JSON text.
     * Only when answerType.kind is 0 does the payload carry signed_data; for any other kind it
     * holds just auth_id. Any exception raised inside is wrapped in a RuntimeException.
     */
    public static Vector buildAuthAnswer(ProtocolVersion version, AuthRequest2 authRequest, AnswerType answerType) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("auth_id", authRequest.authId);
            if (answerType.kind == 0) {
                JSONArray textFields = new JSONArray();
                for (String field : authRequest.textFields) {
                    textFields.put(field);
                }
                JSONObject answer = new JSONObject();
                // The PIN is added only when present and non-empty, so an empty array leaves the
                // pin key out instead of sending an empty string.
                if (authRequest.pin != null && authRequest.pin.length != 0) {
                    answer.put("pin",
                        HexUtils.replaceAll(Base64Encoder.encode(authRequest.pin), ".", ""));
                }
                answer.put("subject_reply", authRequest.subjectReply);
                answer.put("text_fields", textFields);
                JSONObject multifactor = new JSONObject();
                AuthRequest2.FingerprintInfo fingerprint = authRequest.fingerprint;
                // Certificate names go into the payload-level multifactor_context, outside the
                // signed JWT, and only when the fingerprint has a signing key.
                if (fingerprint != null && fingerprint.signingKey != null) {
                    JSONObject certificates = new JSONObject();
                    certificates.put("certificates", certificatesToJson(authRequest.fingerprint.signingKey));

                    JSONObject multifactorContext = new JSONObject();
                    multifactorContext.put("android_fingerprint", certificates);

                    payload.put("multifactor_context", multifactorContext);
                }
                // A fingerprint result is added whenever fingerprint info exists, even without a
                // key. In that case signJwt throws on the null key, and unless the prompt was
                // cancelled the result reports failure code 1.
                if (authRequest.fingerprint != null) {
                    multifactor.put("android_fingerprint",
                        buildFingerprintResult(authRequest.kid, authRequest.authId, authRequest.fingerprint));
                }
                if (authRequest.appMultifactor != null) {
                    JSONObject appMultifactor = new JSONObject();
                    // putOpt omits the response key when it is null, while result is always
                    // written.
                    appMultifactor.putOpt("response", authRequest.appMultifactor.response);
                    appMultifactor.put("result", authRequest.appMultifactor.result);

                    multifactor.put("app_multifactor", appMultifactor);
                }
                // The encrypted app PIN, when set, goes into the payload-level
                // multifactor_context. The app_pin result below is added for any non-null pinInfo,
                // whether or not it has an encrypted PIN.
                if (authRequest.pinInfo != null) {
                    if (authRequest.pinInfo.encryptedAppPin != null) {
                        JSONObject encryptedAppPin = new JSONObject();
                        encryptedAppPin.put("encrypted_app_pin", authRequest.pinInfo.encryptedAppPin);

                        JSONObject multifactorContext = new JSONObject();
                        multifactorContext.put("app_pin", encryptedAppPin);

                        payload.put("multifactor_context", multifactorContext);
                    }

                    AuthRequest2.PinInfo pinInfo = authRequest.pinInfo;
                    JSONObject appPin = new JSONObject();
                    if (pinInfo.cancelled) {
                        // The PIN prompt was cancelled.
                        appPin.put("result", "failure");
                        appPin.put("code", 2);
                        appPin.put("message", "Cancelled");
                    } else {
                        appPin.put("result", "success");
                        appPin.put("code", 0);
                    }
                    appPin.put("transakt_popup_suppressed", pinInfo.popupSuppressed);
                    multifactor.put("app_pin", appPin);
                }
                // multifactor is attached only if at least one of the three sources was present,
                // so an empty object is never sent.
                if (authRequest.appMultifactor != null || authRequest.fingerprint != null || authRequest.pinInfo != null) {
                    answer.put("multifactor", multifactor);
                }

                JSONObject answerDetails = new JSONObject();
                answerDetails.put("auth_attributes", answer);

                // jwtData must be JSON with a jwt_header object and a data member, or a
                // JSONException surfaces as RuntimeException. The header's kid is overwritten with
                // the request's kid before encoding.
                JSONObject jwtData = new JSONObject(authRequest.jwtData);
                JSONObject header = jwtData.getJSONObject("jwt_header");
                header.put("kid", authRequest.kid);

                String jwtHeader = HexUtils.replaceAll(Base64Encoder.encode(header.toString().getBytes()), ".", "");

                // The signed body is {data, answer:{auth_attributes}}, with data copied unchanged
                // from jwtData.
                JSONObject serverJwt = new JSONObject();
                serverJwt.put("data", jwtData.get("data"));
                serverJwt.put("answer", answerDetails);

                String jwtPayload = HexUtils.replaceAll(Base64Encoder.encode(serverJwt.toString().getBytes()), ".", "");
                String signature = signJwt(jwtHeader, jwtPayload, authRequest.signingKey);
                payload.put("signed_data", signature);
            }

            JSONObject authAnswer = JsonMessages.buildResponse(
                "auth_answer",
                version.toString(),
                "auth_answer",
                payload,
                answerType
            );

            Vector result = new Vector();
            result.addElement(16384);
            result.addElement(authAnswer.toString());
            return result;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Signs an RS256 header carrying kid and a payload of auth_id and classifier with the
     * fingerprint's own key. The codes are 0 for success with signed_data, 2 for a cancelled
     * prompt with no signing attempted, and 1 when signing threw, with the exception's message.
     * transakt_popup_suppressed is included in every outcome.
     */
    private static JSONObject buildFingerprintResult(
        String kid,
        String authId,
        AuthRequest2.FingerprintInfo fpInfo) throws JSONException {
        JSONObject header = new JSONObject();
        header.put("alg", "RS256");
        header.put("kid", kid);

        String jwtHeader = HexUtils.replaceAll(Base64Encoder.encode(header.toString().getBytes()), ".", "");

        JSONObject data = new JSONObject();
        data.put("auth_id", authId);
        data.put("classifier", fpInfo.classifier);

        String jwtPayload = HexUtils.replaceAll(Base64Encoder.encode(data.toString().getBytes()), ".", "");

        JSONObject fingerprintState = new JSONObject();
        fingerprintState.put("transakt_popup_suppressed", fpInfo.popupSuppressed);
        if (fpInfo.cancelled) {
            fingerprintState.put("result", "failure");
            fingerprintState.put("code", 2);
            fingerprintState.put("message", "Cancelled");
        } else {
            try {
                String signature = signJwt(jwtHeader, jwtPayload, fpInfo.signingKey);
                fingerprintState.put("signed_data", signature);
                fingerprintState.put("result", "success");
                fingerprintState.put("code", 0);
            } catch (Exception e) {
                fingerprintState.put("result", "failure");
                fingerprintState.put("code", 1);
                fingerprintState.put("message", e.getMessage());
            }
        }
        return fingerprintState;
    }

    /**
     * For a success reply whose name is "x", auth_id is read from the object stored under key "x".
     * Other replies go through ReceiptParser.parseAuthReceipt before onFailure, so a throw there
     * skips onFailure. A JSONException is rethrown as a RuntimeException carrying the exception's
     * toString.
     */
    static void handleResponse(RelayListener relayListener, String responseText) {
        try {
            if (JsonMessages.isReceiptSuccessful(responseText)) {
                JSONObject jsonObject = new JSONObject(responseText);
                String name = jsonObject.getString("name");
                JSONObject info = jsonObject.getJSONObject(name);
                AuthResponse response = new AuthResponse();
                response.authId = info.getString("auth_id");
                relayListener.onAuthResponse(response);
            } else {
                ReceiptParser.parseAuthReceipt(responseText);
                relayListener.onFailure();
            }
        } catch (JSONException e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Signs the default-charset bytes of header.payload and returns the compact
     * header.payload.signature string. Both parts must already be encoded, since they are
     * concatenated as given.
     */
    private static String signJwt(String jwtHeader, String payload, SigningKey signingKey) throws Exception {
        byte[] signedBytes = signingKey.transform((jwtHeader + "." + payload).getBytes());
        String signature = HexUtils.replaceAll(Base64Encoder.encode(signedBytes), ".", "");
        return jwtHeader + "." + payload + "." + signature;
    }

    /**
     * Copies the key's names into a JSON array in the order getKeyNames returns them.
     */
    private static JSONArray certificatesToJson(SigningKey key) {
        String[] certificates = key.getKeyNames();
        JSONArray json = new JSONArray();
        for (String cert : certificates) {
            json.put(cert);
        }
        return json;
    }
}
