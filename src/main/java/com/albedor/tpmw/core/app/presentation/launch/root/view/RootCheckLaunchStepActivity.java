/*
 * Shows a rooted-device warning as soon as the screen is created. The dialog offers a single
 * button, wired to the inherited closeApp, and no path in this class sets a result or continues.
 */
package com.albedor.tpmw.core.app.presentation.launch.root.view;

import android.os.Bundle;

import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.ui.activity.BaseLaunchStepActivity;
import com.albedor.tpmw.core.app.presentation.ui.dialog.DialogFactory;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

public class RootCheckLaunchStepActivity extends BaseLaunchStepActivity {

    private void showRootWarning() {
        final DialogFactory alertDialogCreator = DialogFactory.create()
                .setTitle(Localization.getString(R.string.core_launch_deviceRootedTitle))
                .setMessage(Localization.getString(R.string.core_launch_deviceRootedMessage))
                .setPositiveButton(DialogFactory.DialogBuilder.newButton()
                        .setText(Localization.getString(R.string.general_action_closeApp))
                        .setAction(this::closeApp)
                        .build())
                .build();
        // The built factory is handed to the inherited showDialog.
        showDialog(alertDialogCreator);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showRootWarning();
    }
}
