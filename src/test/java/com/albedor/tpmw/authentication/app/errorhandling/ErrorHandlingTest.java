/*
 * Checks that each of four error codes, handled by an ErrorHandler from ErrorHandler.copyBuilder
 * on a plain host activity, starts its own screen. It also checks that the started intent can
 * bring that screen up. The stage from EachTest provides the AuthApp setup whose registrations the
 * handler copies. The unknown-error handler fails the test for any code that reaches it.
 */
package com.albedor.tpmw.authentication.app.errorhandling;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.albedor.tpmw.authentication.AuthStage;
import com.albedor.tpmw.authentication.app.presentation.deletedappinstance.view.DeletedAppInstanceActivity;
import com.albedor.tpmw.authentication.app.presentation.illegalappinstance.view.IllegalAppInstanceActivity;
import com.albedor.tpmw.authentication.app.presentation.mandatoryupdate.view.MandatoryUpdateActivity;
import com.albedor.tpmw.authentication.app.presentation.userlocked.view.UserLockedActivity;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreError;
import com.albedor.tpmw.core.errors.CoreException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The errors the bank answers about the account's state open their screens, as AuthApp registers
 * them on every error handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class ErrorHandlingTest extends AuthStage.EachTest {

    /**
     * Builds a CoreException whose only data is the code. The identifier puts "MWS:" in front of
     * it, so 101006 gives "MWS:101006", and the additional info is empty.
     */
    private static CoreException error(int code) {
        return CoreException.forError(new CoreError() {
            @Override
            public AdditionalInfo getAdditionalInfo() {
                return AdditionalInfo.empty();
            }

            @Override
            public int getCode() {
                return code;
            }

            @Override
            public String getIdentifier() {
                return "MWS:" + code;
            }
        }).build();
    }

    @Test
    public void accountStateErrorsOpenTheirScreens() {
        // LinkedHashMap keeps insertion order, so the codes are tried in the listed order and a
        // failure names the first one that did not route.
        Map<Integer, Class<? extends Activity>> screens = new LinkedHashMap<>();
        screens.put(101005, IllegalAppInstanceActivity.class);
        screens.put(101030, DeletedAppInstanceActivity.class);
        screens.put(101006, UserLockedActivity.class);
        screens.put(101009, MandatoryUpdateActivity.class);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ErrorHandler handler = ErrorHandler.copyBuilder()
                .setUnknownErrorHandler((view, e) -> {
                    throw new AssertionError("Not an account state error: " + e.getCode());
                })
                .build(host);

        for (Map.Entry<Integer, Class<? extends Activity>> screen : screens.entrySet()) {
            handler.handle(error(screen.getKey()));
            // Reading the next started intent also removes it, so each round sees only the intent
            // its own error started.
            Intent started = shadowOf(host).getNextStartedActivity();
            assertNotNull("no screen for " + screen.getKey(), started);
            assertEquals(screen.getValue().getName(), started.getComponent().getClassName());
            // Building and setting up the activity from that intent checks that the screen can
            // start with what the handler put into it.
            assertNotNull(Robolectric.buildActivity(screen.getValue(), started).setup().get());
        }
    }
}
