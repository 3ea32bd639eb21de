/*
 * Drives the full-screen error activities on their own. Each screen's launcher or intent factory
 * produces an Intent, open() builds the activity class that Intent names and runs it through its
 * lifecycle, and the tests then read its views and press its buttons. The loyalty pay error is
 * launched from a throwaway activity so its Intent can be captured instead of followed. A plain
 * Application is configured, so the app's own application class does not run.
 */
package com.albedor.scd.app.core.error;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.albedor.scd.app.presentation.loyaltypay.view.ScdLoyaltyPayGenericErrorActivity;
import com.albedor.scd.app.presentation.selfservices.statementmanagement.view.ScdStatementManagementErrorActivity;
import com.albedor.scd.app.presentation.selfservices.statementmanagement.view.ScdStatementManagementRequestActivity.ScreenState;
import com.swisscard.prod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The full-screen error screens show what their screen asks for, and their buttons act.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorScreensTest {

    /**
     * Serves as the context for building intents and reading the expected strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the activity class from the intent's component and requires it to extend
     * BaseErrorActivity, so an intent that names another class fails with ClassCastException.
     * setup() then takes the screen through create, start and resume before it is returned.
     */
    private BaseErrorActivity open(Intent intent) throws ClassNotFoundException {
        return (BaseErrorActivity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(BaseErrorActivity.class), intent).setup().get();
    }

    private Intent genericError(boolean permanent) {
        // The launcher only needs an activity to start from. The shadow records the started Intent
        // instead of opening the screen, and that Intent is returned.
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ScdLoyaltyPayGenericErrorActivity.LAUNCHER.start(screen, permanent);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Only a permanent error explains that retrying will not help; close ends the screen. */
    @Test
    public void aPermanentErrorAddsItsDescriptionAndCloseEndsTheScreen() throws Exception {
        BaseErrorActivity temporary = open(genericError(false));
        // A temporary error hides both the description and the support button.
        assertEquals(View.GONE, temporary.findViewById(R.id.description).getVisibility());
        assertEquals(View.GONE, temporary.findViewById(R.id.supportButton).getVisibility());

        BaseErrorActivity permanent = open(genericError(true));
        TextView description = permanent.findViewById(R.id.description);
        assertEquals(View.VISIBLE, description.getVisibility());
        assertEquals(app.getString(R.string.scd_loyaltyPay_permanent_error_description_text), description.getText().toString());
        Button close = permanent.findViewById(R.id.confirmButton);
        assertEquals(app.getString(R.string.general_action_close), close.getText().toString());
        close.performClick();
        assertTrue(permanent.isFinishing());
    }

    /** A state that is no error builds no screen: it closes at once. Retry hands the retry code back. */
    @Test
    public void aStateThatIsNoErrorClosesAtOnceAndRetryReportsItsCode() throws Exception {
        // INITIAL is no error state, so the screen finishes already during setup.
        BaseErrorActivity initial = open(ScdStatementManagementErrorActivity.createIntent(app, ScreenState.INITIAL));
        assertTrue(initial.isFinishing());

        BaseErrorActivity generic = open(ScdStatementManagementErrorActivity.createIntent(app, ScreenState.GENERIC_ERROR));
        assertFalse(generic.isFinishing());
        assertEquals(View.VISIBLE, generic.findViewById(R.id.supportButton).getVisibility());
        generic.findViewById(R.id.confirmButton).performClick();
        assertTrue(generic.isFinishing());
        // On this screen the confirm button is the retry, and it leaves result code 100 as the
        // screen finishes.
        assertEquals(100, shadowOf(generic).getResultCode());
    }
}
