package com.albedor.scd.app.presentation.iamweb.view;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.albedor.scd.StageServer;
import com.albedor.scd.StartWalker;
import com.albedor.scd.app.presentation.forgotpassword.view.ForgotPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J4: the login screen's forgot-password and register buttons open the IAM pages of the configured
 * registration URL (the stage profile of src/main/assets/config.json) in the app's web view.
 */
@RunWith(RobolectricTestRunner.class)
public class IamWebPagesTest {

    private static final String REGISTRATION_URL = "https://localhost:8443/iam/";

    @Test
    public void loginButtonsOpenForgotPasswordAndRegistrationPages() throws Exception {
        StageServer.get();
        shadowOf((KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE))
                .setIsDeviceSecure(true);
        StartWalker walker = new StartWalker();
        Activity login = walker.walk(StartWalker.startLauncher(StartWalker.FIRST_STEP_BEHIND_SIGNATURE_CHECK),
                "LaunchAppAccessActivity", 100);
        assertTrue("reached " + walker.shown, login.getClass().getName().endsWith(".LaunchAppAccessActivity"));

        Uri forgot = page(open(login, "forgotpassword"));
        assertTrue(forgot.toString(), forgot.toString().startsWith(REGISTRATION_URL));
        assertEquals("FORGOT_PASSWORD", forgot.getQueryParameter("step"));

        Activity register = open(login, "register");
        assertTrue(register instanceof ScdIamWebActivity);
        Uri registration = page(register);
        assertTrue(registration.toString(), registration.toString().startsWith(REGISTRATION_URL));
        assertEquals("REGISTRATION", registration.getQueryParameter("step"));
    }

    private static Activity open(Activity from, String text) throws Exception {
        View view = withText(from.getWindow().getDecorView(), text);
        assertNotNull(text + " is not shown in:\n" + StartWalker.texts(from), view);
        view.performClick();
        StartWalker.settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened from " + from, intent);
        Activity opened = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        StartWalker.settle();
        return opened;
    }

    private static Uri page(Activity web) {
        WebView view = find(web.getWindow().getDecorView(), WebView.class);
        assertNotNull("no web view in " + web, view);
        String url = shadowOf(view).getLastLoadedUrl();
        assertNotNull("no page loaded in " + web, url);
        return Uri.parse(url);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && view.hasOnClickListeners() && view.isShown()
                && ((TextView) view).getText().toString().toLowerCase().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
