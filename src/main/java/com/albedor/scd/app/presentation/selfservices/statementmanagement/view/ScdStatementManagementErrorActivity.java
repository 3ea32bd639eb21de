/*
 * Shows a full-screen error page for the statement-request flow and picks its content from the
 * ScreenState in the launching intent. buildErrorScreen reads that state and prepares three
 * buttons. It starts a shared builder that has the logo and a support-call secondary button and
 * that the user cannot dismiss. Each error state then gets its own title, description and primary
 * button. The buttons report back only by ending the activity: retry sets a result code first,
 * while close finishes with no result set.
 */
package com.albedor.scd.app.presentation.selfservices.statementmanagement.view;

import android.content.Context;
import android.content.Intent;

import com.albedor.scd.app.core.error.BaseErrorActivity;
import com.albedor.scd.app.core.error.FullScreenError;
import com.albedor.scd.app.core.error.FullScreenErrorButton;
import com.albedor.scd.app.core.util.PhoneDialer;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorAction;
import com.albedor.tpmw.core.app.presentation.topmessage.TopMessage;
import com.swisscard.prod.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScdStatementManagementErrorActivity extends BaseErrorActivity {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Adds the state-specific title, description and primary button to a builder that already
     * carries the logo and cancel settings.
     */
    private FullScreenError buildErrorScreen(FullScreenError.Builder builder, final FullScreenErrorButton primaryButton, final int title, final int description) {

        return builder
                .title(title)
                .description(description)
                .confirmButton(primaryButton)
                .build();
    }

    /**
     * The "state" key must match the one read in buildErrorScreen.
     */
    public static Intent createIntent(final Context context, final ScdStatementManagementRequestActivity.ScreenState screenState) {
        // The enum goes into the intent as a Serializable extra.
        return new Intent(context, ScdStatementManagementErrorActivity.class)
                .putExtra("state", screenState);
    }

    private void callCustomerService() {
        // The number comes from a string resource. The error screen stays open, so the user
        // returns to it after the call.
        PhoneDialer.dial(this, getString(R.string.scd_helpAndContactScreen_customerService_phoneNumber_value));
    }

    private void retry() {
        // The explicit code is what tells the caller to reload; finishing without setResult
        // delivers RESULT_CANCELED instead.
        setResult(ErrorAction.RETRY.getCode());
        finish();
    }

    @Override
    protected FullScreenError buildErrorScreen() {

        // Depends on the intent having been built by createIntent, which stores the state under
        // the same key.
        ScdStatementManagementRequestActivity.ScreenState state = (ScdStatementManagementRequestActivity.ScreenState) getIntent().getSerializableExtra("state");

        FullScreenErrorButton supportButton =
                FullScreenErrorButton.builder()
                        .name(R.string.scd_selfService_supportButton_text)
                        .action(this::callCustomerService)
                        .build();
        FullScreenErrorButton retryButton =
                FullScreenErrorButton.builder()
                        .name(R.string.general_action_retry)
                        .action(this::retry)
                        .build();

        FullScreenErrorButton closeButton =
                FullScreenErrorButton
                        .builder()
                        .name(R.string.general_action_close)
                        .action(this::finish)
                        .build();


        // Shared by the connectivity, generic and archive-only cases, which therefore all offer
        // the support button beside retry.
        FullScreenError.Builder builder =
                FullScreenError.builder()
                        .logo(R.drawable.scd_ic_img_paper_statement_error)
                        .secondaryButton(supportButton)
                        .cancelable(false);

        switch (state) {
            case NO_CONNECTIVITY:
                // This case adds a top banner about connectivity but otherwise shows the same
                // screen as GENERIC_ERROR.
                TopMessage.forActivity(this)
                        .showInfoWithResourceIds(R.string.general_error_noConnectivityTitle, R.string.general_error_noConnectivityMessage);
                return buildErrorScreen(builder, retryButton, R.string.scd_selfService_errorScreen_titleLabel_text, R.string.scd_selfService_errorScreen_descriptionLabel_text);
            case GENERIC_ERROR:
                return buildErrorScreen(builder, retryButton, R.string.scd_selfService_errorScreen_titleLabel_text, R.string.scd_selfService_errorScreen_descriptionLabel_text);
            case ARCHIVE_ONLY:
                return buildErrorScreen(builder, retryButton, R.string.scd_paperlessStatement_archiveOnly_title_text, R.string.scd_paperlessStatement_archiveOnly_content_text);
            case E_BILL:
                // Uses a fresh builder so this screen has no support button, and its only button
                // closes without retry.
                return buildErrorScreen(FullScreenError.builder()
                                .logo(R.drawable.scd_ic_img_paper_statement_error)
                                .cancelable(false)
                        , closeButton, R.string.scd_paperlessStatement_eBill_title_text, R.string.scd_paperlessStatement_eBill_content_text);
            // Reached for the on-screen stages such as INITIAL or the confirm states, which have
            // no error page.
            default:
                logger.error("Not an error state {}", state);
                return null;
        }
    }
}
