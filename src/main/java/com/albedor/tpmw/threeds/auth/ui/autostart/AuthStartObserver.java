/*
 * Decides, whenever the challenge service reports through its listener callback or any activity of
 * the app resumes, whether to open the auth screen or post the auth notification instead. install
 * reads the launch intent, the notification and the blocking activity class from AuthConfig, and
 * resolves the intent's target class by reflection. It then builds the observer, whose constructor
 * registers it with both the Application and the ChallengeView; install keeps no reference to it.
 * All fields are final after construction, and each decision reads live state from
 * ApplicationStateTracker and ChallengeView.
 */
package com.albedor.tpmw.threeds.auth.ui.autostart;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.albedor.tpmw.core.app.presentation.util.ActivityLifecycleCallbacksAdapter;

import com.albedor.tpmw.core.application.ApplicationStateTracker;
import com.albedor.tpmw.threeds.auth.sdk.error.challenge.ChallengeView;
import com.albedor.tpmw.threeds.auth.ui.presentation.auth.config.AuthConfig;
import com.albedor.tpmw.threeds.auth.ui.notification.AuthNotification;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p> Class for automatically starting the {@code AuthActivity} when an authentication request arrives while the app is open. This depends on the
 * automated start configured in the {@link AuthConfig}. </p>
 */
public final class AuthStartObserver extends ActivityLifecycleCallbacksAdapter implements ChallengeView.ChallengeViewListener {

    /**
     * <p> Registers the observer on the given {@code authService} and as activity lifecycle callbacks of the {@code application}. </p>
     *
     * @param application            the application
     * @param authService            servable, which provides the current authentication request
     * @param applicationStateTracker servable, which provides the current state of the application
     * @param authConfig             class providing configuration for the {@code AuthActivity}
     */
    public static void install(Application application, ChallengeView authService, ApplicationStateTracker applicationStateTracker, AuthConfig authConfig) {
        // The intent is read once here and serves twice: as the stored launch intent and as the
        // source of the class whose open state is checked later.
        Intent authActivity = getAuthActivity(authConfig);
        new AuthStartObserver(
                application,
                authService,
                applicationStateTracker,
                authActivity,
                getAuthActivityClass(authActivity),
                authConfig.getAuthNotification(),
                getActivityToPreventAutomatedStart(authConfig)
        );
    }

    private static Intent getAuthActivity(AuthConfig authConfig) {
        return authConfig.getAuthActivity();
    }

    /**
     * Needs an explicit intent: with no component set, requireNonNull throws a
     * NullPointerException carrying the given message, and an unloadable class name surfaces as
     * ClassNotFoundException even though this method declares no checked exception.
     */
    private static Class<?> getAuthActivityClass(Intent authActivity) {
        ComponentName authActivityComponent = authActivity.getComponent();
        Objects.requireNonNull(authActivityComponent, "ComponentName is null for intent.");

        try {
            return Class.forName(authActivityComponent.getClassName());
        } catch (ClassNotFoundException e) {
            // sneakyThrow never returns; the throw in front of its call only tells the compiler
            // this branch ends, so no return value is needed here.
            throw sneakyThrow(e);
        }
    }

    /**
     * <p> Rethrows the given throwable unchanged without declaring it. </p>
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is erased at runtime, so this cast does no check and the original checked exception
        // propagates unchanged and undeclared.
        throw (T) throwable;
    }

    private static Class<? extends Activity> getActivityToPreventAutomatedStart(AuthConfig authConfig) {
        return authConfig.getPreventAutomatedStartOfAuthActivityWhileActive();
    }

    private final Logger logger;

    private final Application application;
    private final ChallengeView authService;
    private final ApplicationStateTracker appStateTracker;
    private final Intent authIntent;
    private final Class<?> authActivityClass;
    private final AuthNotification authNotification;
    private final Class<? extends Activity> preventAutomatedStartClass;

    /**
     * Fields are assigned before the two registrations at the end, so a callback delivered as soon
     * as registration happens sees them all set.
     */
    private AuthStartObserver(
            Application application,
            ChallengeView authService,
            ApplicationStateTracker appStateTracker,
            Intent authIntent,
            Class<?> authActivityClass,
            AuthNotification authNotification,
            Class<? extends Activity> preventAutomatedStartClass) {
        this.application = application;
        this.authService = authService;
        this.appStateTracker = appStateTracker;
        this.authIntent = authIntent;
        this.authActivityClass = authActivityClass;
        this.authNotification = authNotification;
        this.preventAutomatedStartClass = preventAutomatedStartClass;

        logger = LoggerFactory.getLogger(AuthStartObserver.class);

        application.registerActivityLifecycleCallbacks(this);
        authService.addObserver(this);
    }

    /**
     * A pending auth is taken to exist exactly when the ChallengeView reports input as enabled.
     */
    private boolean hasNoPendingAuth() {
        return !authService.isInputEnabled();
    }

    private boolean isNotInForeground() {
        return !appStateTracker.isInState(ApplicationStateTracker.AppState.APP_IN_FOREGROUND);
    }

    private boolean isAuthActivityActive() {
        return appStateTracker.isActivityOpen(authActivityClass);
    }

    private boolean isAutomatedStartPrevented() {
        return appStateTracker.isActivityOpen(preventAutomatedStartClass);
    }

    /**
     * Branch order decides the outcome: background beats everything and gives the notification; an
     * open auth screen is restarted even if the blocking activity is also open; only then does the
     * blocking activity turn a start into a notification. Example: app in foreground, blocking
     * activity open, auth screen closed, so the third branch shows the notification.
     */
    @Override
    public void onCancel() {
        if (isNotInForeground()) {
            logger.debug("Pending auth arrived while app is not in foreground, so show auth notification.");
            showAuthNotification();
        } else if (isAuthActivityActive()) {
            logger.debug("Pending auth arrived while AuthActivity is active, so start again to refresh.");
            startAuthActivity();
        } else if (isAutomatedStartPrevented()) {
            logger.debug("Pending auth arrived while automated start is prevented, so show auth notification.");
            showAuthNotification();
        } else {
            logger.debug("Pending auth arrived, so show auth notification.");
            startAuthActivity();
        }
    }

    /**
     * Runs on every activity resume, the auth screen's own included; the open-auth-screen check
     * stops it relaunching itself, and with no pending auth nothing is started.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        if (hasNoPendingAuth()) {
            logger.debug("No pending auth detected onActivityResumed.");
        } else if (isAuthActivityActive()) {
            logger.debug("Pending auth detected onActivityResumed, but AuthActivity is already resumed.");
        } else if (isAutomatedStartPrevented()) {
            logger.debug("Pending auth detected onActivityResumed, but automated start is currently prevented.");
        } else {
            logger.debug("Pending auth detected onActivityResumed, so start AuthActivity.");
            startAuthActivity();
        }
    }

    private void showAuthNotification() {
        authNotification.show();
    }

    /**
     * Launched from the Application context with the intent exactly as AuthConfig supplied it.
     */
    private void startAuthActivity() {
        application.startActivity(authIntent);
    }
}
