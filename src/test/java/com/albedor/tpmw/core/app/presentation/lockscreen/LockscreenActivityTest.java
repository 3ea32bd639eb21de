/*
 * Robolectric test that launches the lockscreen through LockscreenActivity.launchForResult and
 * answers its device credential request with RESULT_OK. It expects the callback to receive true
 * exactly once.
 */
package com.albedor.tpmw.core.app.presentation.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;

import com.albedor.tpmw.core.app.presentation.CoreUiTestSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockscreenActivityTest {

    @Test
    public void reportsTheDeviceCredentialOutcome() {
        CoreUiTestSetup.start(null);
        Application application = RuntimeEnvironment.getApplication();
        // The keyguard shadow reports a secure device, so a device credential can be asked for.
        shadowOf((KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE))
                .setIsDeviceSecure(true);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> outcomes = new ArrayList<>();
        // Each outcome reported to the callback is collected in the list.
        LockscreenActivity.launchForResult(caller, outcomes::add, "Unlock", "To show your PIN");

        // Robolectric does not start activities by itself, so the intent the caller started is
        // used to build the lockscreen.
        Activity lockscreen = Robolectric.buildActivity(LockscreenActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult credential = shadowOf(lockscreen).getNextStartedActivityForResult();
        // The credential screen's RESULT_OK is delivered to the lockscreen as onActivityResult.
        shadowOf(lockscreen).receiveResult(credential.intent, Activity.RESULT_OK, null);

        assertEquals(1, outcomes.size());
        assertTrue(outcomes.get(0));
        assertTrue(lockscreen.isFinishing());
    }
}
