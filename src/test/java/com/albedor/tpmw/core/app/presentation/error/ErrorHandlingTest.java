/*
 * Robolectric tests that give a bare AppCompatActivity to ErrorHandler.create, hand it a
 * CoreException and read the texts it put into the top message views. Expected texts come from
 * Localization.getString, so they follow whatever localized resources are loaded.
 */
package com.albedor.tpmw.core.app.presentation.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.albedor.tpmw.core.app.presentation.CoreUiTestSetup;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The error handling the core registers shows each error as a top message of the screen: a known
 * code gets its own texts, any other code the unknown-error texts with the error's identifier.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorHandlingTest {

    private AppCompatActivity screen;

    /**
     * Runs before each test, so every test gets a newly started core setup and a fresh screen.
     */
    @Before
    public void openScreen() {
        CoreUiTestSetup.start(null);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme goes on the activity before setup() runs onCreate, because a theme set later
        // would not reach views that are already inflated.
        controller.get().setTheme(R.style.Tpmw_AppTheme);
        screen = controller.setup().get();
    }

    private String shownTitle() {
        return ((TextView) screen.findViewById(R.id.topMessageTitle)).getText().toString();
    }

    @Test
    public void aKnownCodeShowsItsOwnMessage() {
        ErrorHandler.create(screen).handle(CoreException.forError(CoreErrors.coreError101003()).build());

        assertEquals(Localization.getString(R.string.general_error_serverNotReachableTitle), shownTitle());
    }

    @Test
    public void anyOtherCodeShowsTheUnknownErrorWithItsIdentifier() {
        // The error is kept so that its identifier can be looked for in the shown description
        // afterwards.
        CoreException error = CoreException.forError(CoreErrors.unexpectedError()).build();
        ErrorHandler.create(screen).handle(error);

        assertEquals(Localization.getString(R.string.general_error_unknownTitle), shownTitle());
        String message = ((TextView) screen.findViewById(R.id.topMessageDescription)).getText().toString();
        // The full message is the assertion text, so a failure shows what was actually displayed.
        assertTrue(message, message.contains(error.getIdentifier()));
    }
}
