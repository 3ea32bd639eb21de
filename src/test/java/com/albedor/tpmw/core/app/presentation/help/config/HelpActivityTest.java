/*
 * Robolectric test that opens the help screen with a HelpConfig in the "config" extra, holding a
 * title and a phone number with every other value null. It then checks the hidden e-mail button
 * and the dial intent that a phone tap starts.
 */
package com.albedor.tpmw.core.app.presentation.help.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.albedor.tpmw.core.app.presentation.CoreUiTestSetup;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.help.view.HelpActivity;
import com.albedor.tpmw.core.app.presentation.util.StringConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * In the config's package, where its value class can be built.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpActivityTest {

    @Test
    public void showsTheContactsGivenAndDialsThePhoneNumber() {
        // Core setup is started before the activity is built, with no launcher config.
        CoreUiTestSetup.start(null);
        // No e-mail: its button and icon are hidden.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)
                .putExtra("config", new AutoValue_HelpConfig(StringConfig.of("Need help?"), null,
                        StringConfig.of("+41 44 000 00 00"), null, null, null, null, null));
        Activity activity = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();

        assertEquals("Need help?", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.emailButton).getVisibility());
        CoreUiTestSetup.tap(activity.findViewById(R.id.phoneButton));

        // getNextStartedActivity returns the intent the tap started. ACTION_DIAL opens the dialer
        // with the number rather than placing the call.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is percent-encoded in the URI: "+" becomes %2B and each space becomes %20, so
        // "+41 44 000 00 00" turns into this string.
        assertEquals("tel:%2B41%2044%20000%2000%2000", dial.getDataString());
    }
}
