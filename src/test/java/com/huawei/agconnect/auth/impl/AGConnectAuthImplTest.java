/*
 * Robolectric tests drive AGConnectAuthImpl against an in-process backend through three flows:
 * creating an email account and signing in with wrong and right passwords, keeping an anonymous
 * user across new auth objects until it is deleted, and AGConnectApi remembering the current
 * activity. setUp builds a fresh auth object for each test from the Robolectric application and
 * the default AGConnectInstance. Every check runs on a task that has already finished when the
 * call returns, so no test waits.
 */
package com.huawei.agconnect.auth.impl;

import android.app.Activity;
import android.app.Application;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.EmailUser;
import com.huawei.agconnect.auth.SignInResult;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.hmf.tasks.Task;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The auth code signs in against the AGConnect stand-in (its backend in this process). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AGConnectAuthImplTest {
    private Application app;
    private AGConnectAuthImpl auth;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // initialize keeps the existing instance when it is called again for the same application,
        // so every auth object and token provider built within one test shares one
        // AGConnectInstance.
        AGConnectInstance.initialize(app);
        auth = new AGConnectAuthImpl(app, AGConnectInstance.getInstance());
    }

    @Test
    public void emailAccountSignsInWithItsPasswordOnly() {
        // nanoTime makes the address differ on each run, so account creation starts from an
        // address not used before.
        String email = "user" + System.nanoTime() + "@example.com";
        assertTrue(auth.createUser(new EmailUser(email, "secret", "123456")).isSuccessful());
        // A credential sign-in fails while a user is held (see the last check of this test), so
        // the user must be cleared before the password checks.
        auth.signOut();
        assertNull(auth.getCurrentUser());

        Task<SignInResult> wrong = auth.signIn(new EmailCredential(email, "wrong", null));
        // A wrong password fails the task with an AGCAuthException and leaves no current user
        // behind.
        assertTrue(wrong.getException() instanceof AGCAuthException);
        assertNull(auth.getCurrentUser());

        Task<SignInResult> signedIn = auth.signIn(new EmailCredential(email, "secret", null));
        assertFalse(signedIn.getResult().getUser().isAnonymous());
        // The user in the sign-in result is the very object the auth object now holds as current,
        // not a copy.
        assertSame(auth.getCurrentUser(), signedIn.getResult().getUser());
        assertEquals(1, auth.getCurrentUser().getPasswordSetted());

        // A second credential sign-in while this user is held is refused.
        Task<SignInResult> again = auth.signIn(new EmailCredential(email, "secret", null));
        assertEquals(5, ((AGCAuthException) again.getException()).getCode());
    }

    @Test
    public void anonymousUserIsStoredUntilDeleted() {
        Task<SignInResult> anonymous = auth.signInAnonymously();
        assertTrue(anonymous.getResult().getUser().isAnonymous());
        // The cast reaches the raw access token string, which AGConnectUser gives only through a
        // token task.
        String accessToken = ((AGConnectDefaultUser) auth.getCurrentUser()).getAccessToken();

        // A new auth object, as after a restart, restores the stored user; other services get its token.
        AGConnectAuthImpl restarted = new AGConnectAuthImpl(app, AGConnectInstance.getInstance());
        assertEquals(accessToken, ((AGConnectDefaultUser) restarted.getCurrentUser()).getAccessToken());
        // A token provider made on the same application reads the same stored user, so its token
        // string matches the one held by the restored auth object.
        assertEquals(accessToken, new TokenProviderImpl(app, AGConnectInstance.getInstance())
                .getTokens().getResult().getTokenString());

        assertTrue(restarted.deleteUser().isSuccessful());
        // After deleteUser, neither the auth object that deleted the user nor one made afterwards
        // finds a user, so deletion clears the stored user too.
        assertNull(restarted.getCurrentUser());
        assertNull(new AGConnectAuthImpl(app, AGConnectInstance.getInstance()).getCurrentUser());
    }

    @Test
    public void theActivityGivenToOnCreateIsTheCurrentContext() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        AGConnectApi.getInstance().activityLifecycle().onCreate(activity);
        // onCreate records the activity, and the single shared AGConnectApi instance hands back
        // that same object as its context.
        assertSame(activity, AGConnectApi.getInstance().getMContext());
    }
}
