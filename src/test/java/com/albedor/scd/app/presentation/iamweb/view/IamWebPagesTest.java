/*
 * Walks the app from launch to the login screen against the shared stage server. It then clicks
 * the forgot-password and register buttons in turn and reads the URL that each resulting screen's
 * web view loaded. open finds a shown, clickable text view whose text contains a fragment, clicks
 * it and returns the started activity through StartWalker.next. page takes the last loaded URL
 * from the web view's shadow. Both pages must lie under the registration base and carry a step
 * query parameter naming their flow.
 */
package com.albedor.scd.app.presentation.iamweb.view;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.albedor.scd.StageServer;
import com.albedor.scd.StartWalker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.albedor.scd.StartWalker.find;
import static com.albedor.scd.StartWalker.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen's forgot-password and register buttons open the IAM pages of the configured
 * registration URL (the stage profile of src/main/assets/config.json) in the app's web view.
 */
@RunWith(RobolectricTestRunner.class)
public class IamWebPagesTest {

    private static final String REGISTRATION_URL = "https://localhost:8443/iam/";

    @Test
    public void loginButtonsOpenForgotPasswordAndRegistrationPages() throws Exception {
        StageServer.get();
        Activity login = walk("LaunchAppAccessActivity");

        // Only the URL of the forgot-password screen is checked, not its activity type, and the
        // login screen stays the origin for both clicks.
        Uri forgot = page(open(login, "forgotpassword"));
        assertTrue(forgot.toString(), forgot.toString().startsWith(REGISTRATION_URL));
        assertEquals("FORGOT_PASSWORD", forgot.getQueryParameter("step"));

        Activity register = open(login, "register");
        assertTrue(register instanceof ScdIamWebActivity);
        Uri registration = page(register);
        assertTrue(registration.toString(), registration.toString().startsWith(REGISTRATION_URL));
        assertEquals("REGISTRATION", registration.getQueryParameter("step"));
    }

    private static Activity walk(String until) throws Exception {
        return new StartWalker().walkTo(until);
    }

    /**
     * Fails with the screen's visible texts when no matching view is found, so a renamed button
     * shows what was there instead.
     */
    private static Activity open(Activity from, String text) throws Exception {
        View view = withText(from.getWindow().getDecorView(), text);
        assertNotNull(text + " is not shown in:\n" + StartWalker.texts(from), view);
        view.performClick();
        return next(from);
    }

    private static Uri page(Activity web) {
        WebView view = find(web.getWindow().getDecorView(), WebView.class);
        assertNotNull("no web view in " + web, view);
        // getLastLoadedUrl reports only URLs the web view was asked to load, so a page that never
        // started loading gives null.
        String url = shadowOf(view).getLastLoadedUrl();
        assertNotNull("no page loaded in " + web, url);
        return Uri.parse(url);
    }

    /**
     * Searches depth-first in child order and returns the first match. The view's text is
     * lowercased before the contains check, so a fragment with an uppercase letter never matches.
     */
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
