package com.albedor.scd.app.replacement.registration;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.albedor.scd.StageServer;
import com.albedor.scd.StartWalker;
import com.albedor.scd.app.presentation.iamweb.view.ScdIamWebActivity;
import com.albedor.stubs.mws.MwsServer;
import com.swisscard.prod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A login whose self-registration is unfinished (the bank's CUSTOM step names another step than device
 * binding) continues it in the IAM pages with the bank's single sign-on ticket; once the pages report it
 * complete, the step succeeds and the app starts anew.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinueSelfRegistrationFragmentTest {

    @Test
    public void unfinishedRegistrationIsContinuedInTheIamPagesAndTheAppRestarts() throws Exception {
        MwsServer server = StageServer.get();
        server.getState().setLoginSteps("CREDENTIALS", "CUSTOM");
        server.getState().setCustomNextStep("CIS_BINDING");
        try {
            // The app is in front, as the process lifecycle tells on a device: the navigator's steps run only then.
            ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_START);
            Activity reached = new StartWalker().walkTo("AuthNavigatorActivity");
            FragmentActivity auth = (FragmentActivity) reached;
            Fragment step = auth.getSupportFragmentManager().findFragmentByTag("AUTH_FRAGMENT");
            assertTrue(String.valueOf(step), step instanceof ContinueSelfRegistrationFragment);

            step.requireView().findViewById(R.id.button).performClick();
            ShadowActivity.IntentForResult iam = shadowOf(auth).getNextStartedActivityForResult();
            assertNotNull(iam);
            Activity web = Robolectric.buildActivity(ScdIamWebActivity.class, iam.intent).setup().get();
            WebView view = StartWalker.find(web.getWindow().getDecorView(), WebView.class);
            ShadowWebView page = shadowOf(view);
            Uri url = Uri.parse(page.getLastLoadedUrl());
            assertEquals("CIS_BINDING", url.getQueryParameter("step"));
            assertNotNull(url.getQueryParameter("ssoWebTicket"));

            // The pages hand the completed registration back on the app's return address.
            page.getWebViewClient().shouldOverrideUrlLoading(view, url.getQueryParameter("returnUrl") + "?state=CIS_BINDING_COMPLETED");
            assertTrue(web.isFinishing());
            shadowOf(auth).receiveResult(iam.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
            StartWalker.settle();
            // The login ends (its question about biometrics opens first), then the app starts anew from its launcher.
            ComponentName launcher = auth.getPackageManager().getLaunchIntentForPackage(auth.getPackageName()).getComponent();
            Intent restart = shadowOf(auth).getNextStartedActivity();
            while (restart != null && !launcher.equals(restart.getComponent())) {
                restart = shadowOf(auth).getNextStartedActivity();
            }
            assertNotNull("the app did not start anew", restart);
            assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        } finally {
            server.getState().setLoginSteps("CREDENTIALS");
            server.getState().setCustomNextStep("DEVICE_BINDING");
        }
    }
}
