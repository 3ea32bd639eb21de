/*
 * Runs the root and screen-lock launch steps directly and checks whether each returns an
 * ActivityStep, whose intent names the screen the launch stops at. For the screen lock, the test
 * then opens that screen under Robolectric and flips the secure flag on the shadowed
 * KeyguardManager. This shows that the screen finishes with RESULT_OK once a lock exists, and that
 * a later step no longer asks for a screen.
 */
package com.albedor.scd.app.launch;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.albedor.scd.app.launch.rootcheck.step.RootCheckStep;
import com.albedor.scd.app.launch.screenlock.ScreenLockCheckStepFactory;
import com.albedor.scd.app.presentation.launch.screenlockcheck.view.ScreenLockCheckActivity;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device checks of the launch (root, screen lock) and the screens they open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LaunchChecksTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets what KeyguardManager.isDeviceSecure reports through its Robolectric shadow, so both the
     * step and the activity see the chosen lock state.
     */
    private void setScreenLock(boolean secure) {
        shadowOf((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(secure);
    }

    /**
     * Fails with the result's own text when the step did not ask for a screen; otherwise returns
     * the intent that opens that screen.
     */
    private static Intent screenOf(LaunchResult result) {
        assertTrue(result.toString(), result instanceof LaunchResult.ActivityStep);
        return ((LaunchResult.ActivityStep) result).intent();
    }

    /** Without a screen lock the launch stops at its screen, which lets it go on once a lock has been set. */
    @Test
    public void aDeviceWithoutScreenLockIsHeldUntilALockIsSet() throws Exception {
        setScreenLock(false);
        Intent screen = screenOf(ScreenLockCheckStepFactory.create().create(context).execute());
        assertEquals(ScreenLockCheckActivity.class.getName(), screen.getComponent().getClassName());

        ActivityController<ScreenLockCheckActivity> controller = Robolectric.buildActivity(ScreenLockCheckActivity.class, screen).setup();
        // Lets the work queued on the main looper during setup run, so the dialog is already
        // showing when the next line checks it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(controller.get().isFinishing());

        setScreenLock(true);
        // Pausing and resuming makes the activity look at the lock again. With the lock now set,
        // it finishes with RESULT_OK.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());

        // A fresh step on a locked device lets the launch go on without opening any screen.
        assertFalse(ScreenLockCheckStepFactory.create().create(context).execute() instanceof LaunchResult.ActivityStep);
    }

    @Test
    public void onlyARootedDeviceIsSentToTheRootWarning() {
        // The root check is passed in as a lambda that returns true or false, so the result does
        // not depend on the device the test runs on.
        Intent screen = screenOf(RootCheckStep.create(context, () -> true).execute());
        // Only the class name's suffix is compared, so the activity's package is not fixed by this
        // test.
        assertTrue(screen.getComponent().getClassName().endsWith(".ScdRootCheckLaunchStepActivity"));
        assertFalse(RootCheckStep.create(context, () -> false).execute() instanceof LaunchResult.ActivityStep);
    }
}
