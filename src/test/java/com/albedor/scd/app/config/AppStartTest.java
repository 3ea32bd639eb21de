package com.albedor.scd.app.config;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.albedor.scd.StageServer;
import com.albedor.scd.StartWalker;
import com.albedor.stubs.mws.MwsServer;
import com.albedor.scd.app.core.user.impl.ContactDataPresenterImpl;
import com.albedor.scd.app.registration.CardUnenroller;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.threeds.auth.ui.ThreeDsAuthUi;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.swisscard.prod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import static com.albedor.scd.StartWalker.find;
import static com.albedor.scd.StartWalker.withExactText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as the start command runs it: the MWS stand-in where the stage profile points, the application and
 * the launcher from the manifest, the launch steps and the login walked to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private MwsServer server;

    @Before
    public void servers() throws Exception {
        server = StageServer.get();
    }

    private StartWalker launch() {
        return new StartWalker();
    }

    private Activity walkToMain(StartWalker walker) throws Exception {
        Activity main = walker.walkToMain();
        assertTrue("reached " + walker.shown, main.getClass().getName().endsWith(".MainActivity"));
        return main;
    }

    private static boolean shown(StartWalker walker, String simpleName) {
        for (String name : walker.shown) {
            if (name.endsWith("." + simpleName)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startsThroughTheLaunchStepsAndTheLoginToTheDashboard() throws Exception {
        StartWalker walker = launch();
        Activity main = walkToMain(walker);
        assertTrue(walker.shown.toString(), shown(walker, "LaunchAppAccessActivity"));
        // After the login the app offers the login by biometrics, with its title.
        String biometry = main.getString(R.string.scd_biometryRequestScreen_title_text);
        assertTrue(walker.textsShown.toString(), walker.textsShown.toString().contains(biometry));
        assertTrue(server.getState().sessionCount() > 0);
    }

    /** A launch from the start passes the root check and the screen lock check and stops at the APK signature check, in force for a build not signed with the app's release key. */
    @Test
    public void launchFromTheStartStopsAtTheSignatureCheck() throws Exception {
        shadowOf((KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE))
                .setIsDeviceSecure(true);
        Activity launcher = StartWalker.startLauncher(0);
        StartWalker walker = launch();
        Activity check = walker.walk(launcher, "ApkSignatureCheckLaunchStepActivity", 50);
        assertEquals(Arrays.asList(launcher.getClass().getName(), check.getClass().getName()), walker.shown);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(launcher).receiveResult(check.getIntent(), shadowOf(check).getResultCode(), null);
        StartWalker.settle();
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    /** The first launch shows the tutorial, the bank's maintenance message and the welcome; the next one neither tutorial nor welcome. */
    @Test
    public void firstLaunchShowsTutorialMaintenanceMessageAndWelcome() throws Exception {
        server.getState().addMaintenanceMessage("app", Locale.getDefault().getLanguage(), "Card services pause tonight");
        StartWalker first = launch();
        walkToMain(first);
        assertTrue(first.shown.toString(), shown(first, "TutorialCheckLaunchStepActivity"));
        assertTrue(first.shown.toString(), shown(first, "MaintenanceInfoDisplayContentActivity"));
        assertTrue(first.textsShown.toString(), first.textsShown.toString().contains("Card services pause tonight"));
        assertTrue(first.shown.toString(), shown(first, "ScdWelcomeActivity"));

        StartWalker second = launch();
        walkToMain(second);
        assertFalse(second.shown.toString(), shown(second, "TutorialCheckLaunchStepActivity"));
        assertFalse(second.shown.toString(), shown(second, "ScdWelcomeActivity"));
    }

    /**
     * The user and settings tabs show their entries; logout in the user tab ends the session and restarts the
     * app's launch from its first step (in this build it ends at the APK signature check, before the login).
     */
    @Test
    @Config(qualifiers = "h1200dp") // the user tab's list up to its logout entry without scrolling
    public void userTabLogsOutAndRestartsTheLaunch() throws Exception {
        StartWalker walker = launch();
        Activity main = walkToMain(walker);
        BottomNavigationView tabs = find(main.getWindow().getDecorView(), BottomNavigationView.class);
        assertNotNull(tabs);
        tabs.setSelectedItemId(2);
        StartWalker.settle();
        String security = main.getString(R.string.scd_settingsScreen_securitySection_titleLabel_text);
        assertTrue(StartWalker.texts(main), StartWalker.texts(main).contains(security));
        tabs.setSelectedItemId(3);
        StartWalker.settle();
        String logout = main.getString(R.string.scd_userScreen_logout_titleLabel_text);
        assertTrue(StartWalker.texts(main), StartWalker.texts(main).contains(logout));
        int sessions = server.getState().sessionCount();

        View entry = withExactText(main.getWindow().getDecorView(), logout);
        while (entry != null && !entry.hasOnClickListeners()) {
            entry = entry.getParent() instanceof View ? (View) entry.getParent() : null;
        }
        assertNotNull(entry);
        entry.performClick();
        shadowOf((KeyguardManager) main.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        StartWalker after = new StartWalker();
        after.walk(main, "ApkSignatureCheckLaunchStepActivity", 100);
        assertTrue(after.shown.toString(), shown(after, "ApkSignatureCheckLaunchStepActivity"));
        assertTrue(server.getState().sessionCount() < sessions);
    }

    /** A recreated main screen leaves the case history syncs to its new user tab, not to the one it replaced too. */
    @Test
    public void recreatedUserTabLeavesOneContactDataObserver() throws Exception {
        Activity main = walkToMain(launch());
        Field observers = Subject.class.getDeclaredField("observers");
        observers.setAccessible(true);
        Set<?> subject = (Set<?>) observers.get(ServiceLocator.getSecureStore().getCaseHistoryView());
        long before = subject.stream().filter(o -> o instanceof ContactDataPresenterImpl).count();
        main.recreate();
        StartWalker.settle();
        assertEquals(before, subject.stream().filter(o -> o instanceof ContactDataPresenterImpl).count());
    }

    /** The app's 3-D Secure services (unenrolment, registration) and its auth screens share the one auth SDK built at the start. */
    @Test
    public void servicesAndAuthScreensShareOneAuthSdk() throws Exception {
        Field authSdkClient = CardUnenroller.class.getDeclaredField("authSdkClient");
        authSdkClient.setAccessible(true);
        assertSame(ThreeDsAuthUi.getThreeDsAuthSdk().getCryptoService(), authSdkClient.get(ServiceLocator.getProfileStore()));
    }

    /** Once the score the bank's rating settings ask for is reached, a success leads to the review prompt. */
    @Test
    public void ratingPromptFollowsASuccessOnceTheScoreIsReached() throws Exception {
        // The bank's rating settings allow the prompt from 8 to 20 o'clock: the device's clock reads noon.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        StartWalker walker = launch();
        Activity main = walkToMain(walker);
        // The prompt the app's rating entry point holds for this process.
        RatingManager rating = com.albedor.scd.app.core.rating.RatingManager.getRatingPrefs();
        assertFalse(rating.shouldShowDialog());

        for (int i = 0; i < 5; i++) {
            rating.adjustScore(1);
        }
        rating.recordSuccess();
        assertTrue(rating.shouldShowDialog());
        // What the settings tab does when it shows.
        com.albedor.scd.app.core.rating.RatingManager.showRatingDialog(main);
        StartWalker.settle();
        assertFalse(rating.hasRecentSuccess());
    }
}
