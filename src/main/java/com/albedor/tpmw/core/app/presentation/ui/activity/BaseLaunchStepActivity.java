package com.albedor.tpmw.core.app.presentation.ui.activity;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.albedor.tpmw.core.app.presentation.ui.dialog.DialogFactory;

/**
 * Base of the activities that the launcher starts for a launch step. The launcher continues with
 * the next step when the activity finishes with {@link #RESULT_OK} ({@link #finishWithSuccess()});
 * any other result ({@link #finishWithResult()}) ends the launch.
 */
public abstract class BaseLaunchStepActivity extends AppCompatActivity {

    private Dialog dialog;

    /**
     * Shows the given dialog in place of the one shown before.
     */
    protected void showDialog(DialogFactory dialogFactory) {
        dismissDialog();
        dialog = dialogFactory.createDialog(this);
        dialog.show();
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Ends the step as passed: the launcher goes on with the next step.
     */
    protected void finishWithSuccess() {
        dismissDialog();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Ends the step as not passed: the launcher stops and the app closes.
     */
    protected void finishWithResult() {
        dismissDialog();
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Closes every activity of the app's task, the launcher included, without a result.
     */
    protected void closeApp() {
        dismissDialog();
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}
