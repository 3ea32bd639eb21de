/*
 * Robolectric test that opens the confirmation screen with a config in the "CONFIRMATION_CONFIG"
 * extra, checks what it shows, taps the confirmation button and expects the screen to close with
 * RESULT_OK.
 */
package com.albedor.tpmw.core.app.presentation.confirmation.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.app.presentation.CoreUiTestSetup;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.confirmation.view.TpmwConfirmationActivity;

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
public class TpmwConfirmationActivityTest {

    @Test
    public void showsTheConfigAndConfirms() {
        // The extra key has to match the one the activity reads. The value is the generated
        // AutoValue class, built directly with its constructor arguments in declaration order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TpmwConfirmationActivity.class)
                .putExtra("CONFIRMATION_CONFIG", new AutoValue_TpmwConfirmationConfig(
                        android.R.drawable.ic_dialog_info, "Card blocked", "Your card is blocked.",
                        Optional.absent(), Optional.of("A new card is on its way."), "Done"));
        // setup() takes the activity through create, start and resume, so its views are filled
        // before the checks.
        Activity activity = Robolectric.buildActivity(TpmwConfirmationActivity.class, intent).setup().get();

        assertEquals("Card blocked", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.middleDescriptionContainer).getVisibility());
        CoreUiTestSetup.tap(activity.findViewById(R.id.confirmationButton));

        // The shadow records the code passed to setResult, and isFinishing shows that the tap also
        // called finish.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
