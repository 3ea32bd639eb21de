package com.albedor.scd.app.presentation.selfservices;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.albedor.scd.StageServer;
import com.albedor.scd.StartWalker;
import com.albedor.stubs.mws.MwsServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app driven as its user drives it: the MWS stand-in where the stage profile points, the launcher
 * walked through the login to the main screen, then taps on what the screens show. Every screen the app
 * opens is built and stacked; a finished one hands its result back to the screen that asked for it.
 */
final class SelfServiceJourney {

    /** The screens this journey built, ended after each test so that no late answer reaches a screen of the last one. */
    private static final List<ActivityController<? extends Activity>> BUILT = new ArrayList<>();

    final MwsServer server;
    private final List<Activity> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();

    private SelfServiceJourney(MwsServer server, Activity main) {
        this.server = server;
        stack.add(main);
        requestCodes.add(-1);
    }

    static SelfServiceJourney toMain() throws Exception {
        MwsServer server = StageServer.get();
        Activity launcher = StartWalker.startLauncher(StartWalker.FIRST_STEP_BEHIND_SIGNATURE_CHECK);
        StartWalker walker = new StartWalker();
        Activity main = walker.walk(launcher, "MainActivity", 300);
        assertTrue("reached " + walker.shown, main.getClass().getName().endsWith(".MainActivity"));
        return new SelfServiceJourney(server, main);
    }

    Activity top() {
        return stack.get(stack.size() - 1);
    }

    <T extends Activity> T at(Class<T> type) {
        assertTrue("shown: " + top().getClass().getName(), type.isInstance(top()));
        return type.cast(top());
    }

    String string(int resource) {
        return top().getString(resource);
    }

    String texts() {
        return StartWalker.texts(top());
    }

    SelfServiceJourney tab(int index) throws InterruptedException {
        StartWalker.find(top().getWindow().getDecorView(), BottomNavigationView.class).setSelectedItemId(index);
        follow();
        return this;
    }

    SelfServiceJourney tap(int textResource) throws InterruptedException {
        return tap(string(textResource));
    }

    /** Taps the shown view with this text (in the shown dialog first), or the row holding it. */
    SelfServiceJourney tap(String text) throws InterruptedException {
        StartWalker.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? StartWalker.withText(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) {
            view = StartWalker.withText(top().getWindow().getDecorView(), text);
        }
        assertNotNull("'" + text + "' is not shown on " + top().getClass().getSimpleName() + ":\n" + texts(), view);
        return click(view);
    }

    /** Taps the first shown and enabled view of this type. */
    SelfServiceJourney tap(Class<? extends View> type) throws InterruptedException {
        StartWalker.settle();
        List<View> views = new ArrayList<>();
        collect(top().getWindow().getDecorView(), View.class, views);
        for (View view : views) {
            if (!type.isInstance(view)) {
                continue;
            }
            if (view.isShown() && view.isEnabled()) {
                return click(view);
            }
        }
        throw new AssertionError("no shown " + type.getSimpleName() + " on " + top().getClass().getSimpleName());
    }

    SelfServiceJourney tapId(int id) throws InterruptedException {
        StartWalker.settle();
        View view = top().findViewById(id);
        assertNotNull(view);
        return click(view);
    }

    SelfServiceJourney back() throws InterruptedException {
        top().onBackPressed();
        follow();
        return this;
    }

    private SelfServiceJourney click(View view) throws InterruptedException {
        StartWalker.clickable(view).performClick();
        follow();
        return this;
    }

    /** Lets the app work, then builds the screens it opened and closes the ones it finished. */
    void follow() throws InterruptedException {
        for (int round = 0; round < 40; round++) {
            StartWalker.settle();
            if (!openNext() && !handBack()) {
                return;
            }
        }
    }

    private boolean openNext() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ShadowActivity shadow = shadowOf(stack.get(i));
            ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
            Intent next = forResult != null ? forResult.intent : shadow.getNextStartedActivity();
            Intent recorded = forResult != null ? shadow.peekNextStartedActivity() : null;
            if (recorded != null && recorded.filterEquals(next)) {
                shadow.getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                Activity covered = top();
                try {
                    ActivityController<? extends Activity> built = Robolectric.buildActivity(Class.forName(
                            next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                    BUILT.add(built);
                    stack.add(built.get());
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                if (!covered.isFinishing()) {
                    // The screen that the new one covers is stopped, as Android stops it.
                    ActivityController<? extends Activity> screen = built(covered);
                    if (screen != null) {
                        screen.pause().stop();
                    } else {
                        ShadowInstrumentation.getInstrumentation().callActivityOnPause(covered);
                        ShadowInstrumentation.getInstrumentation().callActivityOnStop(covered);
                    }
                }
                requestCodes.add(forResult != null ? forResult.requestCode : -1);
                return true;
            }
        }
        return false;
    }

    private boolean handBack() {
        for (int i = stack.size() - 1; i > 0; i--) {
            Activity finished = stack.get(i);
            if (finished.isFinishing()) {
                stack.remove(i);
                int requestCode = requestCodes.remove(i);
                if (requestCode >= 0) {
                    ShadowActivity shadow = shadowOf(finished);
                    shadowOf(stack.get(i - 1)).receiveResult(finished.getIntent(), shadow.getResultCode(),
                            shadow.getResultIntent());
                }
                if (i == stack.size() && built(top()) != null && !top().isFinishing()) {
                    // The screen below comes to the front again.
                    built(top()).restart().resume();
                } else if (i == stack.size() && built(top()) == null) {
                    Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
                    instrumentation.callActivityOnRestart(top());
                    instrumentation.callActivityOnStart(top());
                    instrumentation.callActivityOnResume(top());
                }
                // Android ends a finished screen once the one below is back; its presenters let go of it.
                end(built(finished));
                return true;
            }
        }
        return false;
    }

    /** The controller of a screen this journey built, or null for the main screen that the walk built. */
    private static ActivityController<? extends Activity> built(Activity screen) {
        for (ActivityController<? extends Activity> built : BUILT) {
            if (built.get() == screen) {
                return built;
            }
        }
        return null;
    }

    static void endScreens() throws InterruptedException {
        // Answers still on their way (a login the last step asked for) reach the screens that asked for them first.
        for (int i = 0; i < 3; i++) {
            StartWalker.settle();
        }
        for (int i = BUILT.size() - 1; i >= 0; i--) {
            end(BUILT.get(i));
        }
        BUILT.clear();
    }

    /** Ends a screen as Android does, through the steps of its life it has not passed yet. */
    private static void end(ActivityController<? extends Activity> screen) {
        Lifecycle.State state = ((LifecycleOwner) screen.get()).getLifecycle().getCurrentState();
        if (state.isAtLeast(Lifecycle.State.RESUMED)) {
            screen.pause();
        }
        if (state.isAtLeast(Lifecycle.State.STARTED)) {
            screen.stop();
        }
        if (state.isAtLeast(Lifecycle.State.CREATED)) {
            screen.destroy();
        }
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }
}
