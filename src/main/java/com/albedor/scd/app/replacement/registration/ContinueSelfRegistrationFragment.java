/*
 * Shows a screen whose action button opens the IAM web activity to continue self-registration,
 * with CIS_BINDING as the next step. The SSO ticket from the fragment's config is passed along
 * when one is present. The activity result decides the outcome: OK finishes the auth step with
 * success and restarts the app, and any other code ends the whole flow. The auth-data and resource
 * hooks are empty.
 */
package com.albedor.scd.app.replacement.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.albedor.scd.app.binding.ScrollableToolbarLayoutBinding;
import com.albedor.scd.app.presentation.iamweb.singlesignon.continueselfregistration.config.ScdContinueSelfRegistrationConfig;
import com.albedor.scd.app.presentation.iamweb.view.ScdIamWebActivity;
import com.albedor.tpmw.authentication.app.presentation.navigation.AuthFragment;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.app.presentation.util.AppRestarter;
import com.swisscard.prod.R;

/**
 * A fragment that continues the self-registration in the IAM web view and restarts the app once it succeeded.
 */
public class ContinueSelfRegistrationFragment extends AuthFragment<ScdContinueSelfRegistrationConfig> {

    /**
     * Identifies the IAM web result in onActivityResult; results with other request codes go only
     * to super.
     */
    private static final int SCD_IAM_WEB_REQUEST_CODE = 1;

    /**
     * Creates and initializes the {@link ContinueSelfRegistrationFragment} fragment instance.
     *
     * @param config configuration for the self-registration
     */
    public static ContinueSelfRegistrationFragment newInstance(ScdContinueSelfRegistrationConfig config) {
        ContinueSelfRegistrationFragment fragment = new ContinueSelfRegistrationFragment();
        fragment.setConfig(config);
        return fragment;
    }

    @Override
    protected void initWithAuthData(AuthStep authStep) {
        // no-op
    }

    @Override
    protected void releaseResources() {
        // no-op
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ScrollableToolbarLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.scd_fragment_continue_self_registration, container, false);
        // The builder is made once per view creation and captured by the click listener, so each
        // tap builds a fresh config from the same settings.
        ScdIamWebActivity.Config.Builder builder = ScdIamWebActivity.Config.newBuilder().setNextStep("CIS_BINDING");
        if (getConfig().ssoTicket().isPresent()) {
            builder.setSsoTicket(getConfig().ssoTicket().get());
        }
        binding.actionButton.setOnClickListener((view) -> launchIamWeb(builder, view));
        return binding.getRoot();
    }

    private void launchIamWeb(ScdIamWebActivity.Config.Builder builder, View view) {
        startActivityForResult(ScdIamWebActivity.createIntent(getContext(), builder.build()), SCD_IAM_WEB_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base fragment sees every result; after that, only this
        // fragment's request code is handled.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCD_IAM_WEB_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                finishWithResult(AuthStepResult.success());
                AppRestarter.restart(getContext());
            } else {
                // Any code other than RESULT_OK, including a cancelled web flow, ends the flow
                // without reporting a step result.
                finishFlow();
            }
        }
    }
}
