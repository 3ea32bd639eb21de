package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.albedor.tpmw.authentication.AuthStage;
import com.albedor.tpmw.authentication.app.AuthApp;
import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.config.AppAuthenticationConfig;
import com.albedor.tpmw.authentication.app.config.ConfigBase;
import com.albedor.tpmw.authentication.app.config.LoginConfig;
import com.albedor.tpmw.authentication.app.config.SecretConfigBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app access step's login screen: user name and password go to the MWS stand-in, and the step
 * ends once the bank has accepted them; an empty field sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class LaunchAppAccessActivityTest extends AuthStage.EachTest {

    private LaunchAppAccessActivity screen;

    /** Runs after the stage has started (the base class's setUp). */
    @Before
    public void openLoginScreen() throws Exception {
        AuthApp.init(AuthApp.Config.builder()
                .setAuthenticationComponent(stage.component)
                .setAppAuthenticationConfig(AppAuthenticationConfig.builder()
                        .setLoginConfig(LoginConfig.createDefault()
                                .setLogo(android.R.drawable.ic_lock_lock)
                                .setUsernameField(ConfigBase.createBuilder()
                                        .setId("username")
                                        .setHint(android.R.string.ok)
                                        .setIcon(android.R.drawable.ic_lock_lock)
                                        .setMaxLength(255)
                                        .setNumeric(false)
                                        .build())
                                .setPasswordField(SecretConfigBase.createBuilder()
                                        .setId("password")
                                        .setHint(android.R.string.ok)
                                        .setIcon(android.R.drawable.ic_lock_lock)
                                        .setMaxLength(128)
                                        .setNumeric(false)
                                        .setPasswordToggleEnabled(true)
                                        .build())
                                .build())
                        .build())
                .build());
        screen = Robolectric.buildActivity(LaunchAppAccessActivity.class).setup().get();
        stage.settle();
    }

    private List<EditText> fields() {
        List<EditText> fields = new ArrayList<>();
        collect(screen.findViewById(android.R.id.content), fields);
        return fields;
    }

    private static void collect(View view, List<EditText> fields) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }

    @Test
    public void credentialsEndTheStepLoggedIn() throws Exception {
        List<EditText> fields = fields();
        fields.get(0).setText("user");
        fields.get(1).setText("secret");
        shadowOf((View) screen.findViewById(R.id.loginButton)).checkedPerformClick();
        for (int i = 0; i < 20 && !screen.isFinishing(); i++) {
            stage.settle();
        }

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The session is logged in: the call needs no further step.
        assertNotNull(stage.await(stage.inBackground(
                () -> stage.sdk.getSdk().getIdentityRequest.get().getIdentity().getBody())).identity);
    }

    @Test
    public void loginNeedsEveryField() {
        List<EditText> fields = fields();
        View login = screen.findViewById(R.id.loginButton);
        fields.get(0).setText("user");
        assertFalse(login.isEnabled());
        fields.get(1).setText("secret");
        assertTrue(login.isEnabled());
    }
}
