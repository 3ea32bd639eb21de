/*
 * Launch step that reports an untrusted installation source. onCreate immediately shows a dialog
 * whose only button ends the step through finishWithResult from BaseLaunchStepActivity. Unlike the
 * signature step, it has no createIntent helper.
 */
package com.albedor.tpmw.core.app.presentation.launch.apk.trustedsource.view;

import android.os.Bundle;

import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.ui.dialog.DialogFactory;
import com.albedor.tpmw.core.app.presentation.ui.activity.BaseLaunchStepActivity;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

public class ApkInstallationSourceCheckLaunchStepActivity extends BaseLaunchStepActivity {

    /**
     * Builds one localized dialog with a single positive button wired to finishWithResult; no
     * other outcome is offered.
     */
    private void showUntrustedSourceDialog() {
        showDialog(DialogFactory.create()
            .setTitle(Localization.getString(R.string.core_launch_notTrustedSourceTitle))
            .setMessage(Localization.getString(R.string.core_launch_notTrustedSourceMessage))
            .setPositiveButton(DialogFactory.DialogBuilder.newButton()
                .setText(Localization.getString(R.string.general_action_closeApp))
                .setAction(this::finishWithResult)
                .build())
            .build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showUntrustedSourceDialog();
    }
}
