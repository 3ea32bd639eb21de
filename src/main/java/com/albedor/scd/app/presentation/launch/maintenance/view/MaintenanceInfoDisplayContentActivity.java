/*
 * A launch step that shows a maintenance message passed as an intent extra, under a fixed title
 * and logo, with an OK button. OK and back both call finishWithSuccess, so the message never stops
 * the launch.
 */
package com.albedor.scd.app.presentation.launch.maintenance.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.albedor.scd.app.binding.ScrollActionBinding;
import com.albedor.tpmw.core.app.presentation.ui.activity.BaseLaunchStepActivity;
import com.swisscard.prod.R;

/**
 * Launch step that shows the maintenance message from the server. The message informs only: its
 * button (or back) lets the launch go on.
 */
public class MaintenanceInfoDisplayContentActivity extends BaseLaunchStepActivity {

    /**
     * Key shared by createIntent and onCreate.
     */
    private static final String EXTRA_MESSAGE = "maintenance_message";

    public static Intent createIntent(Context context, String maintenanceMessage) {
        return new Intent(context, MaintenanceInfoDisplayContentActivity.class)
                .putExtra(EXTRA_MESSAGE, maintenanceMessage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ScrollActionBinding binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_maintenance_info);
        binding.toolbar.setTitle(R.string.scd_launch_maintenance_title_text);
        binding.logoImage.setImageResource(R.drawable.ic_img_logo);
        // A missing extra leaves the description empty.
        binding.descriptionText.setText(getIntent().getStringExtra(EXTRA_MESSAGE));
        binding.primaryButton.setText(R.string.general_action_ok);
        binding.primaryButton.setOnClickListener(view -> finishWithSuccess());
    }

    /**
     * Back passes the step just as the button does, instead of leaving it undone.
     */
    @Override
    public void onBackPressed() {
        finishWithSuccess();
    }
}
