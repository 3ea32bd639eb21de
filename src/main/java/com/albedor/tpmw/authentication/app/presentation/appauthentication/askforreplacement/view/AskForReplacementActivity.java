/*
 * Shows a dialog as soon as the activity is created, offering to open the app authentication
 * settings or to close, with a checkbox that, when ticked, makes either button call disable on the
 * prompt from AuthPromptFactory. Both paths end the activity with RESULT_OK. Close finishes at
 * once, while OK starts the settings screen for request code 100 and finishes when any result for
 * that code comes back, whatever its result code. The presenter field is set in onCreate before
 * showDialog runs, because the button handlers read it.
 */
package com.albedor.tpmw.authentication.app.presentation.appauthentication.askforreplacement.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.binding.AccessCheckboxBinding;
import com.albedor.tpmw.authentication.app.prompt.AuthPrompt;
import com.albedor.tpmw.authentication.app.prompt.factory.AuthPromptFactory;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.settings.view.AppAuthenticationSettingsActivity;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

public class AskForReplacementActivity extends AppCompatActivity {

    private AuthPrompt presenter;

    /**
     * Creates a new intent to start the {@link AskForReplacementActivity}.
     *
     * @param context the context
     * @return the created {@link Intent}
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AskForReplacementActivity.class);
    }

    /**
     * The checkbox is read only when a button is pressed, so its state at that moment decides; an
     * unticked box leaves the prompt untouched.
     */
    private void disableIfChecked(CheckBox box) {
        if (box.isChecked()) {
            presenter.disable();
        }
    }

    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void onSettingsClicked(AccessCheckboxBinding binding, DialogInterface dialog, int which) {
        disableIfChecked(binding.checkBox);
        dialog.dismiss();

        // The activity stays open after the dialog is dismissed, until onActivityResult sees
        // request code 100.
        startActivityForResult(AppAuthenticationSettingsActivity.createIntent(this, true), 100);
    }

    private void onCloseClicked(AccessCheckboxBinding binding, DialogInterface dialog, int which) {
        disableIfChecked(binding.checkBox);
        dialog.dismiss();

        finishWithResult();
    }

    private void showDialog() {
        AccessCheckboxBinding binding = AccessCheckboxBinding.inflate(getLayoutInflater());
        binding.checkBox.setText(Localization.getString(R.string.general_action_do_not_ask_again));

        // Turning off both cancel and touch-outside dismissal leaves the two buttons as the only
        // way to close the dialog, so each exit passes through disableIfChecked.
        new AlertDialog.Builder(this)
                .setTitle(Localization.getString(R.string.auth_appAccessLaunch_setAlternativeTitle))
                .setMessage(Localization.getString(R.string.auth_appAccessLaunch_setAlternativeMessage))
                .setPositiveButton(Localization.getString(R.string.general_action_ok), (dialog, which) -> onSettingsClicked(binding, dialog, which))
                .setNegativeButton(Localization.getString(R.string.general_action_close), (dialog, which) -> onCloseClicked(binding, dialog, which))
                .setView(binding.getRoot())
                .setCancelable(false)
                .show()
                .setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For code 100 the result code and data are ignored; any other request code goes to the
        // superclass.
        if (requestCode == 100) {
            finishWithResult();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = AuthPromptFactory.create();

        showDialog();
    }

}
