package com.albedor.tpmw.core.app.presentation.launch.launcher.view;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchResult;
import com.albedor.tpmw.core.app.presentation.ui.dialog.DialogFactory;
import com.albedor.tpmw.core.application.ApplicationStateTracker;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry activity of the app. It runs the steps of the configured {@link LauncherConfig} one after
 * the other and then opens the configured main activity, followed by the intent it was started
 * with, if any (e.g. the details screen of a notification).
 *
 * <p>Each step is created from its factory and executed in the background. A step that returns
 * {@link LaunchResult.ActivityStep} has its activity started; with
 * {@link LaunchResult.ActivityStep.ContinueWhen#ACTIVITY_RESULTS} the launch goes on only when that
 * activity finishes with {@link #RESULT_OK} and ends otherwise, with
 * {@link LaunchResult.ActivityStep.ContinueWhen#ACTIVITY_FINISHES} it goes on whatever the result.
 */
public class LauncherActivity extends AppCompatActivity {

    private static final String EXTRA_INTENT = "launcher_extra_intent";
    private static final String EXTRA_TOKEN = "launcher_extra_token";
    private static final String STATE_STEP_INDEX = "launcher_step_index";
    private static final String STATE_WAITING = "launcher_waiting_for_step";
    private static final int REQUEST_LAUNCH_STEP = 4711;

    /**
     * Set by TpmwCoreApp.init. It tells whether the main activity is open already, in which case
     * the steps ran before and the launcher only forwards.
     */
    private static ApplicationStateTracker applicationStateTracker;

    private final Logger logger = LoggerFactory.getLogger(LauncherActivity.class);

    private LauncherConfig config;
    private int stepIndex;
    private boolean waitingForStep;
    private LaunchResult.ActivityStep.ContinueWhen continueWhen;
    private AlertDialog errorDialog;

    public static void setApplicationStateTracker(ApplicationStateTracker tracker) {
        applicationStateTracker = tracker;
    }

    /**
     * Creates an intent that runs the launch and then opens the given intent above the main
     * activity.
     */
    public static Intent createIntent(Context context, Intent extraIntent) {
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.putExtra(EXTRA_INTENT, extraIntent);
        intent.putExtra(EXTRA_TOKEN, PendingIntent.getActivity(context, 0, new Intent(),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        return intent;
    }

    /**
     * Same as {@link #createIntent(Context, Intent)}, for intents started from outside an activity
     * (notifications), so the launcher gets a task of its own.
     */
    public static Intent createExtraIntentLaunchIntent(Context context, Intent extraIntent) {
        Intent intent = createIntent(context, extraIntent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = TpmwCoreApp.getConfig().launcher().orNull();
        if (config == null) {
            throw new IllegalStateException("LauncherActivity needs a launcher config in TpmwCoreApp.");
        }

        if (savedInstanceState != null) {
            // Recreated while a step activity was open: its result still arrives.
            stepIndex = savedInstanceState.getInt(STATE_STEP_INDEX);
            waitingForStep = savedInstanceState.getBoolean(STATE_WAITING);
            continueWhen = (LaunchResult.ActivityStep.ContinueWhen)
                    savedInstanceState.getSerializable(STATE_WAITING + "_when");
            if (!waitingForStep) {
                runStep();
            }
            return;
        }

        if (isMainActivityOpen()) {
            forwardToOpenApp();
            return;
        }
        stepIndex = 0;
        runStep();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_STEP_INDEX, stepIndex);
        outState.putBoolean(STATE_WAITING, waitingForStep);
        outState.putSerializable(STATE_WAITING + "_when", continueWhen);
    }

    private boolean isMainActivityOpen() {
        if (applicationStateTracker == null) {
            return false;
        }
        ComponentName main = config.mainActivity().createIntent(this).getComponent();
        if (main == null) {
            return false;
        }
        try {
            return applicationStateTracker.isActivityOpen(Class.forName(main.getClassName()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Runs the step at stepIndex, or opens the main activity after the last one.
     */
    private void runStep() {
        if (stepIndex >= config.steps().size()) {
            openMainActivity();
            return;
        }
        final LaunchStep step = config.steps().get(stepIndex).create(this);
        logger.debug("Running launch step {} of {}: {}", stepIndex + 1, config.steps().size(), step);
        BackgroundTask.ofSupplier(step::execute)
                .setCompletedCallback(this::onStepResult)
                .setFailureCallback(this::onStepFailed)
                .execute();
    }

    private void onStepResult(LaunchResult result) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (result instanceof LaunchResult.ActivityStep) {
            LaunchResult.ActivityStep activityStep = (LaunchResult.ActivityStep) result;
            waitingForStep = true;
            continueWhen = activityStep.continueWhen();
            startActivityForResult(activityStep.intent(), REQUEST_LAUNCH_STEP);
        } else {
            nextStep();
        }
    }

    /**
     * A failed step is not skipped: the user may run it again or close the app.
     */
    private void onStepFailed(CoreException exception) {
        logger.error("Launch step {} failed.", stepIndex + 1, exception);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        DialogFactory dialog = DialogFactory.create()
                .setTitle(Localization.getString(R.string.general_error_unknownTitle))
                .setMessage(Localization.getFormattedString(R.string.general_error_unknownMessage,
                        exception.getIdentifier()))
                .setPositiveButton(DialogFactory.DialogBuilder.newButton()
                        .setText(Localization.getString(R.string.general_action_retry))
                        .setAction(this::runStep)
                        .build())
                .setNegativeButton(DialogFactory.DialogBuilder.newButton()
                        .setText(Localization.getString(R.string.general_action_closeApp))
                        .setAction(this::finish)
                        .build())
                .build();
        errorDialog = dialog.createDialog(this);
        errorDialog.show();
    }

    private void nextStep() {
        stepIndex++;
        runStep();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_LAUNCH_STEP || !waitingForStep) {
            return;
        }
        waitingForStep = false;
        if (resultCode == RESULT_OK
                || continueWhen == LaunchResult.ActivityStep.ContinueWhen.ACTIVITY_FINISHES) {
            nextStep();
        } else {
            logger.info("Launch step {} did not pass, the launch ends.", stepIndex + 1);
            finish();
        }
    }

    /**
     * The app runs already: the intent the launcher was started with opens above it, or else the
     * open main activity comes to the front.
     */
    private void forwardToOpenApp() {
        Intent extra = getTrustedExtraIntent();
        if (extra != null) {
            startActivity(extra);
        } else {
            Intent main = config.mainActivity().createIntent(this);
            main.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(main);
        }
        finish();
    }

    /**
     * Opens the main activity in a fresh task and above it the intent the launcher was started
     * with.
     */
    private void openMainActivity() {
        Intent main = config.mainActivity().createIntent(this);
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent extra = getTrustedExtraIntent();
        if (extra != null) {
            startActivities(new Intent[] {main, extra});
        } else {
            startActivity(main);
        }
        finish();
    }

    /**
     * Returns the extra intent only when the launch intent was created by this app.
     */
    @Nullable
    private Intent getTrustedExtraIntent() {
        PendingIntent token = getIntent().getParcelableExtra(EXTRA_TOKEN);
        if (token == null || !getPackageName().equals(token.getCreatorPackage())) {
            return null;
        }
        return getIntent().getParcelableExtra(EXTRA_INTENT);
    }

    @Override
    protected void onDestroy() {
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        super.onDestroy();
    }
}
