/*
 * Checks that PublicKeyProvider builds its encryption key from the JWK that MwsServer serves at
 * encryption/e2ee. The test reads the same JWK itself over HTTP and compares the key's modulus and
 * thumbprint with its n and x5t#S256 members. It then checks that the same provider setup, once
 * the server is closed, throws CoreException carrying the public-key error.
 */
package com.albedor.scd.app.publickey;

import android.app.Application;

import com.albedor.scd.app.network.ApiClients;
import com.albedor.scd.app.network.HttpClientConfig;
import com.albedor.stubs.mws.MwsServer;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.signing.JweEncryptor;
import com.nimbusds.jose.util.Base64URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The key the login encrypts credentials for: the bank's e2ee JWK, read through the commercial REST client.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PublicKeyProviderTest {

    /**
     * Points the commercial REST client at the given base URL. The short timeouts keep the call
     * against the closed server from holding the test for long.
     */
    private static ApiClients clients(String baseUrl) {
        return ApiClients.create(HttpClientConfig.builder()
                .setCommercialBaseUrl(baseUrl)
                .setConnectTimeoutInSeconds(5)
                .setReadTimeoutInSeconds(5)
                .build());
    }

    @Test
    public void buildsTheEncryptionKeyFromTheBanksJwkAndFailsAsPublicKeyErrorWithout() throws Exception {
        // Kept outside the try block so the second provider uses the address of the server after
        // try-with-resources has closed it.
        String baseUrl;
        try (MwsServer server = MwsServer.start()) {
            baseUrl = server.getCommercialBaseUrl();
            JweEncryptor.EncryptionKey key = new PublicKeyProvider(clients(server.getCommercialBaseUrl()).getCardApi()).get();
            JsonObject jwk;
            try (InputStream in = new URL(server.getCommercialBaseUrl() + "encryption/e2ee").openStream()) {
                // Takes the JWK from data.attributes.publicKey of the response. If any of these
                // objects is missing, the chain fails the test before the assertions run.
                jwk = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .getAsJsonObject("data").getAsJsonObject("attributes").getAsJsonObject("publicKey");
            }
            // n is the base64url-encoded modulus of the JWK. Decoded as a big integer, it must
            // equal the built key's modulus.
            assertEquals(new Base64URL(jwk.get("n").getAsString()).decodeToBigInteger(), key.getKey().getModulus());
            assertArrayEquals(new Base64URL(jwk.get("x5t#S256").getAsString()).decode(), key.getThumbprint());
        }
        // The bank's server is gone: the key cannot be had.
        try {
            // The request goes to an address whose server is already closed, so get() must fail
            // rather than return a key.
            new PublicKeyProvider(clients(baseUrl).getCardApi()).get();
            fail();
        } catch (CoreException expected) {
            assertEquals(com.albedor.tpmw.core.errors.CoreErrors.publicKeyError(), expected.getError());
        }
    }
}
