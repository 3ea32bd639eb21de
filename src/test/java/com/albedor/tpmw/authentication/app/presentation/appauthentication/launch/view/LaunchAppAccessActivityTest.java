/*
 * Runs the app access step's login screen against the stage's server. Before each test, AuthApp is
 * set up again over the stage's component with a login config of one user name field and one
 * password field, and the screen is built and left to settle. The tests find the text fields by
 * walking the view tree, type into them, press the login button, and settle until the screen
 * finishes. A background getIdentity call that returns an identity without another step shows that
 * the session is logged in. The lockscreen test adds a second launch with SDK_INT set to P,
 * restored afterwards.
 */
package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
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
import com.albedor.tpmw.authentication.mode.AuthenticationManager;
import com.albedor.tpmw.core.app.presentation.lockscreen.LockscreenActivity;
import com.albedor.tpmw.identity.sdk.IdentitySdk;
import com.albedor.tpmw.identity.ui.TpmwIdentityUi;
import com.albedor.tpmw.identity.ui.feature.greeting.config.GreetingConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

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

    /**
     * The lockscreen test replaces this with its second launch, so its final checks are on the new
     * screen.
     */
    private LaunchAppAccessActivity screen;

    /** Runs after the stage has started (the base class's setUp). */
    @Before
    public void openLoginScreen() throws Exception {
        // Setting AuthApp up again over the stage's component adds the login config to what the
        // stage set up. The stage exists here because the class's Config uses the plain
        // Application.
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

    /**
     * Collects the EditTexts depth-first in child order, so index 0 is the first field in the
     * layout and index 1 the second; the tests treat these as user name and password.
     */
    private List<EditText> fields() {
        List<EditText> fields = new ArrayList<>();
        collect(screen.findViewById(android.R.id.content), fields);
        return fields;
    }

    /**
     * An EditText is taken without looking inside it; any other ViewGroup is searched child by
     * child.
     */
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
        // checkedPerformClick fails if the button cannot be clicked, so both fields must be filled
        // before this line.
        shadowOf((View) screen.findViewById(R.id.loginButton)).checkedPerformClick();
        // Up to 20 settles of about half a second each, stopping as soon as the screen is
        // finishing.
        for (int i = 0; i < 20 && !screen.isFinishing(); i++) {
            stage.settle();
        }

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The session is logged in: the call needs no further step.
        assertNotNull(stage.await(stage.inBackground(
                () -> stage.sdk.getSdk().getIdentityRequest.get().getIdentity().getBody())).identity);
    }

    /**
     * After a login the user chose the lockscreen as remote app access; the next launch asks for the
     * lockscreen, and once it is given the bank's lockscreen step logs in and the step ends.
     */
    @Test
    public void remoteLockscreenEndsTheStepLoggedIn() throws Exception {
        // Reaches a logged-in session through the first test, so this test fails early if the
        // plain login does.
        credentialsEndTheStepLoggedIn();
        // The recurrent login greets the user, as the app's setup wires it.
        TpmwIdentityUi.init(TpmwIdentityUi.Config.builder()
                .setGreetingConfig(GreetingConfig.newBuilder()
                        .setShowPersonalizedGreeting(true)
                        .setShowTimeBasedGreeting(false)
                        .build())
                .setIdentitySdk(IdentitySdk.create(IdentitySdk.IdentitySdkConfig.builder()
                        .setMwsDependency(stage.sdk)
                        .setTpmwCoreDependency(stage.core)
                        .build()))
                .setCoreDependency(stage.core)
                .build());
        // Reports the device as secured, so the lockscreen has a device credential to ask for.
        shadowOf((KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE))
                .setIsDeviceSecure(true);
        // Runs saveReplacement off the main thread while await pumps the main looper. The local
        // type NONE and remote type LOCKSCREEN are the choice the next launch acts on.
        stage.await(stage.inBackground(() -> {
            stage.component.getAuthenticationManager().saveReplacement(AuthenticationManager.Replacement.builder()
                    .setLocalType(AuthenticationManager.LocalType.NONE)
                    .setRemoteType(AuthenticationManager.RemoteType.LOCKSCREEN)
                    .build());
            return null;
        }));
        // The session of that login has ended.
        stage.server.getState().expireSessions();
        // A device before Android 10, whose lockscreen is asked for on the device credential screen.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is read when the code runs, so changing the static field sends the screens down
        // the Android 9 path. The saved value goes back in the finally block even if the launch
        // fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            // A new screen plays the next launch; with the sessions expired, it has to go through
            // the lockscreen step.
            screen = Robolectric.buildActivity(LaunchAppAccessActivity.class).setup().get();
            stage.settle();

            // The screen's next started intent is used to build LockscreenActivity, so that screen
            // actually runs.
            Activity lockscreen = Robolectric.buildActivity(LockscreenActivity.class,
                    shadowOf(screen).getNextStartedActivity()).setup().get();
            // The lockscreen asks for the device credential with a result request. Answering
            // RESULT_OK with no data plays a user who unlocked the device.
            ShadowActivity.IntentForResult credential = shadowOf(lockscreen).getNextStartedActivityForResult();
            shadowOf(lockscreen).receiveResult(credential.intent, Activity.RESULT_OK, null);
            for (int i = 0; i < 20 && !screen.isFinishing(); i++) {
                stage.settle();
            }
        } finally {
            // Restoring the saved level first means later tests see the real SDK level even if
            // clearing the notifier fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            // The lockscreen's outcome goes out through a process-wide notifier, made with this stage's
            // executor; the next test starts without it, as a new process would.
            ReflectionHelpers.setStaticField(Class.forName(LockscreenActivity.class.getName() + "$AuthenticationState"),
                    "instance", null);
        }

        // These check the second screen, which replaced the first in the field.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertNotNull(stage.await(stage.inBackground(
                () -> stage.sdk.getSdk().getIdentityRequest.get().getIdentity().getBody())).identity);
    }

    @Test
    public void loginNeedsEveryField() {
        List<EditText> fields = fields();
        View login = screen.findViewById(R.id.loginButton);
        fields.get(0).setText("user");
        // With only the first field filled, the button stays disabled; filling the second enables
        // it without any click.
        assertFalse(login.isEnabled());
        fields.get(1).setText("secret");
        assertTrue(login.isEnabled());
    }
}
