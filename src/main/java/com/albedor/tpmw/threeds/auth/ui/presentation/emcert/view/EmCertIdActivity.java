/*
 * Shows one alert dialog whose title is text handed in through the TextView2 callback showText,
 * and closes the activity once that dialog is closed or cancelled. The presenter from
 * TextPresenterFactory is attached in onCreate and detached in onDestroy. Every exit path goes
 * through the overridden finish, which removes the exit animation.
 */
package com.albedor.tpmw.threeds.auth.ui.presentation.emcert.view;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.albedor.tpmw.threeds.auth.ui.R;
import com.albedor.tpmw.threeds.auth.ui.feature.emcertid.TextPresenterBase;
import com.albedor.tpmw.threeds.auth.ui.feature.emcertid.TextView2;
import com.albedor.tpmw.threeds.auth.ui.feature.emcertid.factory.TextPresenterFactory;

public class EmCertIdActivity extends AppCompatActivity implements TextView2 {

    private TextPresenterBase presenter;

    /**
     * Runs when the close button is pressed. The dialog is dismissed before the activity finishes,
     * and the button index is not used.
     */
    private void onOkClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * Runs when the dialog is cancelled, for example by the back key. It ends the activity the
     * same way as the close button, so no empty activity is left behind the dialog.
     */
    private void onCancelClicked(DialogInterface dialog) {
        dialog.dismiss();
        finish();
    }

    private void showEmCertIdDialog(String message) {
        // The passed-in text becomes the dialog title, while the body is always the fixed
        // description string resource.
        new AlertDialog.Builder(this, R.style.Tpmw_AlertDialogTheme)
                .setTitle(message)
                .setMessage(R.string.threeDS_emCertId_description)
                .setPositiveButton(
                        R.string.general_action_close,
                        (dialog, which) -> onOkClicked(dialog, which))
                .setOnCancelListener(
                        dialog -> onCancelClicked(dialog)
                )
                .show();

    }

    @Override
    public void showText(String text) {
        showEmCertIdDialog(text);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both the enter and exit animation makes the activity close with no
        // transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = TextPresenterFactory.createTextPresenter();
        presenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter that was attached in onCreate before the activity itself is torn
        // down.
        presenter.detach();
        super.onDestroy();
    }
}
