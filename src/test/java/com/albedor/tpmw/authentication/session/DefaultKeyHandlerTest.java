package com.albedor.tpmw.authentication.session;

import android.app.Application;

import com.albedor.tpmw.authentication.AuthStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;

/**
 * The biometric app access: once the biometric key is enrolled at the bank, its signature answers
 * the bank's biometric step and the session is logged in without the credentials.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class DefaultKeyHandlerTest extends AuthStage.EachTest {

    @Test
    public void biometricStepLogsIn() throws Exception {
        KeyHandler keyHandler = stage.component.getKeyHandler();
        stage.await(stage.inBackground(() -> {
            stage.component.getBiometricSupport().enrollKey();
            keyHandler.authenticate(keyHandler.getSignature());
            return null;
        }));

        // The session is logged in: the call needs no further step.
        assertNotNull(stage.await(stage.inBackground(
                () -> stage.sdk.getSdk().getIdentityRequest.get().getIdentity().getBody())).identity);
    }
}
