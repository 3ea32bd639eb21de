/*
 * Launch step that reports an untrusted app signature. onCreate immediately shows a dialog whose
 * only button ends the step through finishWithResult from BaseLaunchStepActivity. createIntent
 * supplies the explicit intent that other code uses to start it.
 */
package com.albedor.tpmw.core.app.presentation.launch.apk.trustedsignature.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.ui.dialog.DialogFactory;
import com.albedor.tpmw.core.app.presentation.ui.activity.BaseLaunchStepActivity;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

public class ApkSignatureCheckLaunchStepActivity extends BaseLaunchStepActivity {

    /**
     * Create a new {@link Intent} for {@link ApkSignatureCheckLaunchStepActivity}.
     *
     * @param context {@link Context} to use
     * @return created {@link Intent}
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ApkSignatureCheckLaunchStepActivity.class);
    }

    /**
     * Builds the dialog from localized strings with one positive button and no negative one, so
     * finishWithResult is the only action offered.
     */
    private void showUntrustedSignatureDialog() {
        showDialog(DialogFactory.create()
            .setTitle(Localization.getString(R.string.core_launch_notTrustedSignatureTitle))
            .setMessage(Localization.getString(R.string.core_launch_notTrustedSignatureMessage))
            .setPositiveButton(DialogFactory.DialogBuilder.newButton()
                .setText(Localization.getString(R.string.general_action_closeApp))
                .setAction(this::finishWithResult)
                .build())
            .build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, including recreation with a non-null savedInstanceState, so the
        // dialog is requested again each time.
        showUntrustedSignatureDialog();
    }
}
