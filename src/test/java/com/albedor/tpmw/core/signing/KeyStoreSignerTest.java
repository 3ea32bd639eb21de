/*
 * Runs the signing path end to end. KeyStoreSigner obtains an EC public key through a key
 * configuration without user authentication, then builds a JWS from a header and signing params.
 * The test parses the JWS with the Nimbus library and verifies its signature against the public
 * key read before signing. The header checks show what the signer adds: ES256, the nonce given to
 * the header builder under "nonce", and "ver" of 2. The params end up as payload claims. Clearing
 * the signer makes the key unavailable.
 */
package com.albedor.tpmw.core.signing;

import android.app.Application;

import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.crypto.ECDSAVerifier;

import java.security.interfaces.ECPublicKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The enrolled device key signs a JWS whose header carries the claims and whose signature its public key verifies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyStoreSignerTest {

    @Test
    public void signsWithTheDeviceKeyAndForgetsItWhenCleared() throws Exception {
        SigningKeyManager signer = KeyStoreSigner.create(SigningKeyManager.KeyConfiguration.withoutUserAuth("device-test"),
            RuntimeEnvironment.getApplication(), DefaultPayloadBuilder.create());
        // Enrolling makes the key; its public key is what the backend would keep.
        ECPublicKey enrolled = (ECPublicKey) signer.getPublicKey();

        // The value given to Header.builder is expected back as the custom header parameter
        // "nonce".
        String jws = signer.buildSigningInput(Header.builder("n-1").addCustomParam("app", "x").build(),
            SigningParams.builder().put("challenge", "c-1").build());

        JWSObject parsed = JWSObject.parse(jws);
        assertEquals(JWSAlgorithm.ES256, parsed.getHeader().getAlgorithm());
        assertEquals("n-1", parsed.getHeader().getCustomParam("nonce"));
        // The value is compared through Number.longValue, so the check holds whichever Number type
        // the parser returns.
        assertEquals(2L, ((Number) parsed.getHeader().getCustomParam("ver")).longValue());
        assertEquals("c-1", parsed.getPayload().toJSONObject().get("challenge"));
        // Verifying against the key read before signing shows that signing used that same key.
        assertTrue(parsed.verify(new ECDSAVerifier(enrolled)));

        signer.clear();
        assertFalse(signer.isKeyAvailable());
    }
}
