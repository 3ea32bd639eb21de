package com.albedor.scd.app.presentation.statements.view;

import com.albedor.scd.app.core.error.BaseErrorActivity;
import com.albedor.scd.app.core.error.FullScreenError;
import com.albedor.scd.app.core.error.FullScreenErrorButton;
import com.albedor.scd.app.core.util.PhoneDialer;
import com.swisscard.prod.R;

/**
 * Shows an error screen for a failed PDF download, with a button that dials the customer service phone number.
 */
public final class ScdStatementDetailsShowPdfErrorActivity extends BaseErrorActivity {

    /**
     * Close is the primary button and reports RESULT_OK to the caller before finishing. The
     * support button dials the customer service number from resources.
     */
    @Override
    protected FullScreenError buildErrorScreen() {
        FullScreenErrorButton supportButton = FullScreenErrorButton.builder()
                .name(R.string.scd_selfService_supportButton_text)
                .action(() -> {
                    PhoneDialer.dial(this, getString(R.string.scd_helpAndContactScreen_customerService_phoneNumber_value));
                })
                .build();

        FullScreenErrorButton closeButton = FullScreenErrorButton.builder()
                .name(R.string.general_action_close)
                .action(() -> {
                    setResult(RESULT_OK);
                    finish();
                })
                .build();

        // The screen is built with cancelable(false), so the two buttons are the ways off it.
        FullScreenError errorScreen = FullScreenError.builder()
                .logo(R.drawable.scd_ic_img_pdf_download_failure)
                .title(R.string.scd_downloadPdf_error_title)
                .description(R.string.scd_downloadPdf_error_message)
                .confirmButton(closeButton)
                .secondaryButton(supportButton)
                .cancelable(false)
                .build();

        return errorScreen;
    }
}
