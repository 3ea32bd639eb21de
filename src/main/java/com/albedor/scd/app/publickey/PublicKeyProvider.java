/*
 * Downloads the server's public encryption key and turns it into a JWE encryption key. get()
 * fetches the configuration and walks to data.attributes.publicKey. It parses that object as an
 * RSA JWK and pairs the RSA public key with the decoded x5t#S256 thumbprint. JOSE, parsing, JSON
 * and I/O failures are wrapped in a publicKeyError CoreException.
 */
package com.albedor.scd.app.publickey;

import com.google.gson.JsonObject;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.jwk.JWK;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.util.Base64URL;

import com.albedor.scd.app.encryption.api.EncryptionApi;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.signing.EncryptionKeyProvider;
import com.albedor.tpmw.core.signing.JweEncryptor;

import java.io.IOException;
import java.security.interfaces.RSAPublicKey;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicKeyProvider implements EncryptionKeyProvider {
    private final EncryptionApi api;

    public PublicKeyProvider(EncryptionApi api) {
        this.api = api;
    }

    private JSONObject fetchPublicKeyJson() throws CoreException, IOException, JSONException {
        // The two placeholders are filled in order by the response's status code and message.
        final String publicKeyTemplate =
                "Failed to download the public key for credentials encryption. Response '{}'. Status '{}'";

        // execute() runs the request synchronously on the calling thread. An unsuccessful status
        // or an empty body becomes a CoreException before any parsing.
        retrofit2.Response<JsonObject> response = api.fetchE2eeConfig().execute();
        if (!response.isSuccessful() || response.body() == null) {
            throw CoreException.forError(CoreErrors.publicKeyError())
                    .messageFormat(publicKeyTemplate, response.code(), response.message()).build();
        }
        // The Gson body is serialized and reparsed so that the org.json API can navigate it.
        return new JSONObject(response.body().toString());
    }

    @Override
    public JweEncryptor.EncryptionKey get() throws CoreException {
        try {
            JSONObject json = fetchPublicKeyJson()
                    .getJSONObject("data")
                    .getJSONObject("attributes")
                    .getJSONObject("publicKey");

            RSAKey publicKey = (RSAKey) JWK.parse(json.toString());

            return buildEncryptionKey(publicKey.toRSAPublicKey(), json.getString("x5t#S256"));
        } catch (JOSEException | IOException | JSONException | ParseException e) {
            // A CoreException raised by fetchPublicKeyJson is not caught here and reaches the
            // caller as it was thrown.
            throw CoreException.forError(CoreErrors.publicKeyError())
                    .message("Failed to retrieve the public key for credentials encryption.")
                    .cause(e).build();
        }
    }

    /**
     * The x5t#S256 string is Base64URL-decoded, so the builder receives the raw thumbprint bytes
     * rather than their text form.
     */
    private JweEncryptor.EncryptionKey buildEncryptionKey(RSAPublicKey rsaPublicKey, String keyId) {
        return JweEncryptor.EncryptionKey.builder()
                .setKey(rsaPublicKey)
                .setThumbprint(new Base64URL(keyId).decode())
                .build();
    }
}
