package com.albedor.scd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Walks the app as a user would from its launcher: every screen the app opens is built, its dialog or its
 * continue/login button is pressed (the login form gets the stand-in customer's user name and password), and a
 * screen opened for a result hands that result back to the screen that opened it. It stops at the screen whose
 * class name ends with the given name, or when nothing moves any more.
 */
public final class StartWalker {

    public static final String USER = "user";
    public static final String PASSWORD = "secret";

    /** Button ids (entry names) or texts pressed to go on, in this order; offers to turn something on are declined. */
    private static final String[] GO_ON = {"loginButton", "login", "skip", "dontAskAgain", "continue", "next", "close", "done",
            "ok", "confirm", "accept", "positive", "button1", "enterApp", "retry"};

    /** The class names of the screens shown, in order. */
    public final List<String> shown = new ArrayList<>();
    /** The texts each screen showed before it was pressed on, by class name. */
    public final java.util.Map<String, String> textsShown = new java.util.LinkedHashMap<>();
    private final List<Activity> stack = new ArrayList<>();

    /** The launcher's steps: 0 root check, 1 screen lock, 2 APK signature check, 3 install source, 4 tutorial... */
    public static final int FIRST_STEP_BEHIND_SIGNATURE_CHECK = 3;

    /**
     * Starts the launcher activity that the manifest declares. The build under test is not signed with the app's
     * release key, so its APK signature check (which stays in force) ends a launch from the first step: a run
     * that is to go on begins behind that check, at the given step, through the launcher's own restore path
     * (the state it saves while a step screen is open). {@code fromStep} 0 is a launch from the start.
     */
    public static Activity startLauncher(int fromStep) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The emulated device holds the build as a device holds any installed APK, signed: here by a key that is not
        // the app's release key.
        android.content.pm.PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.signingInfo = org.robolectric.shadow.api.Shadow.newInstanceOf(android.content.pm.SigningInfo.class);
        ((org.robolectric.shadows.ShadowSigningInfo) org.robolectric.shadow.api.Shadow.extract(installed.signingInfo))
                .setSignatures(new android.content.pm.Signature[] {new android.content.pm.Signature("0123456789abcdef")});
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            if (fromStep == 0) {
                return Robolectric.buildActivity(type, launch).setup().get();
            }
            android.os.Bundle state = new android.os.Bundle();
            state.putInt("launcher_step_index", fromStep);
            state.putBoolean("launcher_waiting_for_step", false);
            return Robolectric.buildActivity(type, launch).setup(state).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError("The manifest's launcher is not in the build", e);
        }
    }

    /** Walks a launch behind the APK signature check, with the stand-ins running (StageServer), to the main screen. */
    public Activity walkToMain() throws Exception {
        StageServer.get();
        return walk(startLauncher(FIRST_STEP_BEHIND_SIGNATURE_CHECK), "MainActivity", 300);
    }

    /**
     * Walks a launch behind the APK signature check, on a device with a screen lock (as the app's launch check
     * asks), to the screen whose class name ends with the given name; fails the test where it gets elsewhere.
     */
    public Activity walkTo(String until) throws InterruptedException {
        shadowOf((KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE))
                .setIsDeviceSecure(true);
        Activity reached = walk(startLauncher(FIRST_STEP_BEHIND_SIGNATURE_CHECK), until, 300);
        assertTrue("reached " + shown, reached.getClass().getName().endsWith("." + until));
        return reached;
    }

    /** Walks from the given screen; from the screen this walk stopped at, it goes on where it stopped. */
    public Activity walk(Activity launcher, String until, int maxSteps) throws InterruptedException {
        if (stack.isEmpty() || stack.get(stack.size() - 1) != launcher) {
            stack.add(launcher);
            shown.add(launcher.getClass().getName());
        }
        for (int i = 0; i < maxSteps; i++) {
            settle();
            Activity top = stack.get(stack.size() - 1);
            if (top.getClass().getName().endsWith(until) && !top.isFinishing()) {
                return top;
            }
            if (openNext(top) || handBack(top)) {
                continue;
            }
            if (!pressOn(top)) {
                Thread.sleep(200);
            }
        }
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Lets the main looper and the app's background work run. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private boolean openNext(Activity top) {
        if (top.isFinishing() && stack.size() > 1) {
            // A finished screen leaves first: what opens now, a screen below it opened.
            return false;
        }
        ShadowActivity shadow = shadowOf(top);
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        Intent next = forResult != null ? forResult.intent : shadow.getNextStartedActivity();
        Intent recorded = forResult != null ? shadow.peekNextStartedActivity() : null;
        if (recorded != null && recorded.filterEquals(next)) {
            shadow.getNextStartedActivity();
        }
        if (next == null || next.getComponent() == null) {
            return false;
        }
        if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            // The system ends the task's screens before it opens this one.
            for (Activity below : stack) {
                below.finish();
            }
            stack.clear();
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity opened = Robolectric.buildActivity(type, next).setup().get();
            opened.getIntent().putExtra(StartWalker.class.getName(), forResult != null ? forResult.requestCode : -1);
            stack.add(opened);
            shown.add(type.getName());
            return true;
        } catch (ClassNotFoundException e) {
            throw new AssertionError("The app opens a screen that is not in the build: " + next.getComponent(), e);
        }
    }

    /** A finished screen hands its result back to the one below it (when that one asked for it). */
    private boolean handBack(Activity top) {
        if (!top.isFinishing()) {
            return false;
        }
        stack.remove(stack.size() - 1);
        int requestCode = top.getIntent().getIntExtra(StartWalker.class.getName(), -1);
        if (!stack.isEmpty() && requestCode >= 0) {
            ShadowActivity finished = shadowOf(top);
            shadowOf(stack.get(stack.size() - 1)).receiveResult(top.getIntent(), finished.getResultCode(),
                    finished.getResultIntent());
        }
        return true;
    }

    /** Presses the shown dialog's positive button, or fills the login form, or presses a go-on button. */
    private boolean pressOn(Activity top) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            if (dialog instanceof AlertDialog) {
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            } else if (dialog instanceof androidx.appcompat.app.AlertDialog) {
                ((androidx.appcompat.app.AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            } else {
                // A sheet asking for a PIN gets the same entry as a login field.
                fillLogin(dialog.getWindow().getDecorView());
                return press(dialog.getWindow().getDecorView());
            }
            return true;
        }
        View root = top.getWindow().getDecorView();
        textsShown.put(top.getClass().getName(), texts(top));
        fillLogin(root);
        return press(root);
    }

    private static void fillLogin(View root) {
        List<EditText> fields = new ArrayList<>();
        collect(root, EditText.class, fields);
        for (EditText field : fields) {
            if (field.getText().length() == 0) {
                boolean secret = (field.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0
                        || idName(field).contains("password");
                field.setText(secret || fields.indexOf(field) > 0 ? PASSWORD : USER);
            }
        }
    }

    private static boolean press(View root) {
        List<View> views = new ArrayList<>();
        collect(root, View.class, views);
        for (String wanted : GO_ON) {
            for (View view : views) {
                String name = idName(view).toLowerCase(Locale.ROOT);
                String text = view instanceof TextView ? ((TextView) view).getText().toString().toLowerCase(Locale.ROOT) : "";
                if (view.isShown() && view.isEnabled() && view.isClickable() && view.hasOnClickListeners()
                        && (name.contains(wanted.toLowerCase(Locale.ROOT)) || text.contains(wanted.toLowerCase(Locale.ROOT)))) {
                    view.performClick();
                    return true;
                }
            }
        }
        return false;
    }

    /** The first view of this type in the tree below this view (the view itself included). */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown text view below this view (the view itself included) whose text holds the given text. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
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

    /** The first shown text view below this view (the view itself included) whose text is the given text. */
    public static View withExactText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withExactText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view, or the nearest view holding it, that reacts to a tap. */
    public static View clickable(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The tappable row (or the view itself) that shows the text; fails the test where no shown view does. */
    public static View row(Activity on, String text) throws InterruptedException {
        settle();
        View view = withText(on.getWindow().getDecorView(), text);
        assertNotNull(text + " is not shown in:\n" + texts(on), view);
        return clickable(view);
    }

    /** Taps the shown text (or the row holding it) and returns the screen that opens. */
    public static Activity open(Activity from, String text) throws Exception {
        row(from, text).performClick();
        return next(from);
    }

    /** The screen this screen opened, built and shown. */
    public static Activity next(Activity from) throws Exception {
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened from " + from, intent);
        Activity opened = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        settle();
        return opened;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, into);
            }
        }
    }

    public static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The texts of the visible views of a screen, one per line. */
    public static String texts(Activity activity) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), TextView.class, views);
        StringBuilder out = new StringBuilder();
        for (TextView view : views) {
            out.append(view.getText()).append('\n');
        }
        return out.toString();
    }
}
