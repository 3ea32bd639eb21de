/*
 * Displays one case of the case history. The case id comes from the intent. A case history
 * presenter is built for it, attached and asked to refresh, and then calls back with
 * showHistoryModel, setLoading, onCancelRequested or one of two showError variants. Until a model
 * arrives, the primary button closes the screen and the secondary one is hidden. showHistoryModel
 * then sets every text from resource ids and hides each view whose id is null. Intents are built
 * through Companion, whose notification intent sets the extra that onCreate passes to refreshCase.
 */
package com.albedor.scd.app.presentation.casehistory.details.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.albedor.scd.app.binding.ResultInfoBinding;
import com.albedor.scd.app.core.casehistory.mvp.CaseHistoryPresenter;
import com.albedor.scd.app.core.casehistory.mvp.CaseHistoryView;
import com.albedor.scd.app.core.casehistory.mvp.factory.CaseHistoryFactory;
import com.albedor.scd.app.core.casehistory.mvp.model.CaseHistoryModel;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ScdErrorActivity;
import com.albedor.scd.app.presentation.help.ScdCustomerServiceActivity;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.swisscard.prod.R;

/**
 * Shows one case of the case history as the case history presenter models it: its icon, status,
 * descriptions and, for a scheduled change, the button that cancels the request.
 */
public final class ScdHistoryCaseDetailsActivity extends AppCompatActivity implements CaseHistoryView {

    /**
     * Static holder of the intent builders; createIntent below forwards to it.
     */
    public static final Companion Companion = new Companion();

    private static final String EXTRA_CASE_ID = "caseId";
    private static final String EXTRA_STARTED_FROM_NOTIFICATION = "startedFromNotification";

    private ResultInfoBinding binding;
    private CaseHistoryPresenter presenter;

    public static Intent createIntent(Context context, TextValue caseId) {
        return Companion.createIntent(context, caseId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_history_case_details);
        // Defaults until a model arrives: a close button that finishes the screen and no secondary
        // button.
        binding.primaryButton.setText(R.string.general_action_close);
        binding.primaryButton.setOnClickListener(view -> finish());
        binding.secondaryButton.setVisibility(View.GONE);

        // The extra is read as a string and wrapped back into a TextValue, the reverse of
        // Companion.createIntent.
        presenter = CaseHistoryFactory.create(TextValue.of(getIntent().getStringExtra(EXTRA_CASE_ID)));
        presenter.attach(this);
        // A notified case may not be stored yet (or stored with its old status): it is fetched from the bank.
        presenter.refreshCase(getIntent().getBooleanExtra(EXTRA_STARTED_FROM_NOTIFICATION, false));
    }

    @Override
    protected void onDestroy() {
        // Detached and cleared here, pairing the attach in onCreate.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void showHistoryModel(CaseHistoryModel model) {
        setLoading(false);
        binding.icon.setImageResource(model.getIconResource());
        binding.title.setText(model.getTitleResource());
        binding.subtitle1.setText(model.getSubtitleResource());
        showText(binding.subtitle2, model.getClosureReasonResource());
        showText(binding.description1, model.getDescription1Resource());
        showText(binding.description2, model.getDescription2Resource());
        // Replaces the default close label from onCreate; the button still finishes the screen.
        binding.primaryButton.setText(model.getCloseLabelResource());
        // A scheduled change offers to cancel the request; a declined one leads to customer service.
        final Integer secondary = model.getSupportButtonResource();
        showText(binding.secondaryButton, secondary);
        binding.secondaryButton.setOnClickListener(view -> {
            // Compares resource ids: only the cancel-request label cancels, and any other label
            // opens customer service.
            if (secondary != null && secondary == R.string.scd_caseHistoryDetails_cancelRequest_button_text) {
                presenter.cancelCase();
            } else {
                startActivity(new Intent(this, ScdCustomerServiceActivity.class));
            }
        });
    }

    /**
     * Null hides the view; a non-null id sets the text and makes the view visible again, since an
     * earlier model may have hidden it.
     */
    private static void showText(TextView view, Integer text) {
        if (text != null) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        binding.progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * The request is cancelled and the case history reloaded (on the presenter's worker): the screen closes.
     */
    @Override
    public void onCancelRequested() {
        // Finishing is posted to the main thread because this callback may arrive on another
        // thread.
        runOnUiThread(this::finish);
    }

    @Override
    public void showError(CoreException exception) {
        setLoading(false);
        ErrorHandler.create(this).handle(exception);
    }

    @Override
    public void showError(ErrorState errorState) {
        setLoading(false);
        // An error state opens a separate full-screen error activity with the standard error
        // image, while a CoreException goes to the shared error handler.
        startActivity(ScdErrorActivity.createIntent(this, errorState, R.drawable.scd_ic_img_error));
    }

    public static final class Companion {

        private Companion() {
        }

        public Intent createIntent(Context context, TextValue caseId) {
            return new Intent(context, ScdHistoryCaseDetailsActivity.class)
                    .putExtra(EXTRA_CASE_ID, caseId.getValue());
        }

        public Intent createNotificationIntent(Context context, TextValue caseId) {
            // The same intent plus the flag that onCreate hands to refreshCase.
            return createIntent(context, caseId).putExtra(EXTRA_STARTED_FROM_NOTIFICATION, true);
        }
    }
}
