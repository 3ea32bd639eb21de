package com.albedor.scd.app.presentation.launch.root.view;

import android.content.Context;
import android.content.Intent;

import com.albedor.tpmw.core.app.presentation.launch.root.view.RootCheckLaunchStepActivity;

/**
 * The app's root-check launch step: the core warning that the device is rooted, whose only way
 * on is closing the app.
 */
public class ScdRootCheckLaunchStepActivity extends RootCheckLaunchStepActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, ScdRootCheckLaunchStepActivity.class);
    }
}
