/*
 * Runs the Huawei Mobile Services harmful-apps launch step on its own layout instead of dialogs.
 * onCreate reads the Config extra, sets up the list adapter and the close button, then attaches
 * and starts a HuaweiCheckPresenter. The presenter's HuaweiCheckView callbacks switch the screen
 * between states, and each state first hides the status views so that only one shows. A clean
 * result finishes with RESULT_OK, while the close button finishes with a result chosen from
 * Config.isBlocking. When the check cannot run, the user may ask SafetyDetect to enable Apps
 * Check; success reruns the presenter.
 */
package com.albedor.tpmw.core.app.presentation.launch.harmfulapps.hms.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.hms.support.api.entity.safetydetect.VerifyAppsCheckEnabledResp;
import com.huawei.hms.support.api.safetydetect.SafetyDetect;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.binding.SafetyDetectAppsCheckBinding;
import com.albedor.tpmw.core.app.presentation.launch.harmfulapps.launchstep.HarmfulAppsLaunchStep;
import com.albedor.tpmw.core.app.presentation.verify.factory.PresenterFactory;
import com.albedor.tpmw.core.app.presentation.verify.huawei.HuaweiCheckPresenter;
import com.albedor.tpmw.core.app.presentation.verify.huawei.HuaweiCheckView;
import com.albedor.tpmw.core.errors.CoreError;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Activity that is used in the Huawei Mobile Services harmful apps launch step to verify if apps are installed that are
 * suspected to be harmful.
 */
public class HmsHarmfulAppsActivity extends AppCompatActivity implements HuaweiCheckView {

    private final Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Read from the "configKey" extra, a different key from the one the Google Play services
     * activity uses. finishWithResult dereferences it.
     */
    private HarmfulAppsLaunchStep.Config config;
    private SafetyDetectAppsCheckBinding binding;
    private HuaweiCheckPresenter presenter;

    private HarmfulAppsAdapter adapter;

    /**
     * Own version of the launch-step finish, needed because this class extends AppCompatActivity.
     * A blocking config gives RESULT_CANCELED and a non-blocking one RESULT_OK; for example, with
     * isBlocking() true, pressing close reports RESULT_CANCELED.
     */
    private void finishWithResult() {
        if (config.isBlocking()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    private void enableAppsCheck() {
        SafetyDetect.getClient(this)
            .enableAppsCheck()
            .addOnSuccessListener(this::onAppsCheckEnabled)
            .addOnFailureListener(this::onAppsCheckEnableFailed)
            .addOnCanceledListener(() -> onAppsCheckEnableCanceled());
    }

    /**
     * Resets only the optional status views. The title, description, close button and version are
     * left for each state to set.
     */
    private void hideAllStatusViews() {
        binding.errorIdentifier.setVisibility(View.GONE);
        binding.enableAppsCheckButton.setVisibility(View.GONE);
        binding.harmfulApps.setVisibility(View.GONE);
    }

    /**
     * presenter is null after onDestroy, so a late SafetyDetect success is ignored. Otherwise the
     * check runs again, whatever the response says.
     */
    private void onAppsCheckEnabled(VerifyAppsCheckEnabledResp response) {
        if (presenter == null) {
            return;
        }
        presenter.start();
    }

    private void onAppsCheckEnableFailed(Exception e) {
        logger.error("Failed to enable SafetyDetect Apps Check.", e);
        showEnableCheckFailed();
    }

    private void onAppsCheckEnableCanceled() {
        logger.error("Enabling SafetyDetect Apps Check was canceled.");
        showEnableCheckFailed();
    }

    private void onCloseClicked(View view) {
        finishWithResult();
    }

    private void onEnableClicked(View view) {
        enableAppsCheck();
    }

    private void showCloseButton() {
        binding.closeAppButton.setVisibility(View.VISIBLE);
        binding.closeAppButton.setText(Localization.getString(R.string.general_action_closeApp));
        binding.closeAppButton.setOnClickListener(this::onCloseClicked);
    }

    private void showEnableCheckFailed() {
        hideAllStatusViews();
        binding.errorIdentifier.setVisibility(View.VISIBLE);
        binding.title.setText(Localization.getString(R.string.core_launch_hmsHarmfulAppsEnableCheckFailedTitle));
        binding.description.setText(Localization.getString(R.string.core_launch_hmsHarmfulAppsEnableCheckFailedMessage));
    }

    /**
     * Shows the check-failed texts and the error's identifier; the close button set up in onCreate
     * stays usable.
     */
    @Override
    public void showError(CoreError error) {
        hideAllStatusViews();

        binding.errorIdentifier.setVisibility(View.VISIBLE);
        binding.title.setText(Localization.getString(R.string.core_launch_hmsHarmfulAppsCheckFailedTitle));
        binding.description.setText(Localization.getString(R.string.core_launch_hmsHarmfulAppsCheckFailedMessage));
        binding.errorIdentifier.setText(error.getIdentifier());
    }

    /**
     * A clean result always reports RESULT_OK, without consulting the blocking flag.
     */
    @Override
    public void showNoUntrustedApps() {
        setResult(RESULT_OK);
        finish();
    }

    // Disables the back button.
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SafetyDetectAppsCheckBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras();
        Objects.requireNonNull(extras);
        // Throws ClassCastException if the extra holds another type, and yields null when the key
        // is absent.
        config = (HarmfulAppsLaunchStep.Config) extras.get("configKey");

        binding.harmfulApps.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HarmfulAppsAdapter(this);
        binding.harmfulApps.setAdapter(adapter);

        // Shown once, before the presenter starts. No state hides it, so closing is offered in
        // every state.
        showCloseButton();
        presenter = PresenterFactory.huaweiCheckPresenter();
        // Attached before start so that callbacks from the first run reach this view.
        presenter.attach(this);
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        // Clearing the field is what lets onAppsCheckEnabled skip callbacks that arrive after
        // destruction.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        super.onDestroy();
    }

    /**
     * Shown when the check could not run. The enable button calls enableAppsCheck, whose success
     * reruns the presenter.
     */
    @Override
    public void showCheckFailed() {
        hideAllStatusViews();

        binding.enableAppsCheckButton.setVisibility(View.VISIBLE);
        binding.title.setText(Localization.getString(R.string.core_launch_hmsHarmfulAppsEnableAppsCheckTitle));
        binding.description.setText(Localization.getString(R.string.core_launch_hmsHarmfulAppsEnableAppsCheckMessage));
        binding.enableAppsCheckButton.setText(Localization.getString(R.string.core_launch_hmsHarmfulAppsEnableAppsCheckAction));
        binding.enableAppsCheckButton.setOnClickListener(this::onEnableClicked);
    }

    @Override
    public void showUntrustedApps(List<String> packageNames) {
        hideAllStatusViews();
        // Only this state hides the version view. The list receives the package names before it is
        // made visible.
        binding.version.setVisibility(View.GONE);
        adapter.setApps(packageNames);
        binding.harmfulApps.setVisibility(View.VISIBLE);
        binding.title.setText(Localization.getString(R.string.core_launch_hmsHarmfulAppsDetectedTitle));
        binding.description.setText(Localization.getString(R.string.core_launch_hmsHarmfulAppsDetectedMessage));
    }

}
