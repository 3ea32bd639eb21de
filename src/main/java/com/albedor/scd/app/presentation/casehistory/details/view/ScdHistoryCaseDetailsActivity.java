package com.albedor.scd.app.presentation.casehistory.details.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.albedor.scd.app.binding.ResultInfoBinding;
import com.albedor.scd.app.casehistory.model.HistoryCase;
import com.albedor.scd.app.casehistory.viewmodel.HistoryCaseViewModel;
import com.albedor.scd.app.casehistory.viewmodel.HistoryCaseViewModelMapper;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.errors.CoreException;
import com.swisscard.prod.R;

/**
 * Shows one case of the case history: its type, status and dates. The case is read from the
 * case history service by its id.
 */
public final class ScdHistoryCaseDetailsActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion();

    private static final String EXTRA_CASE_ID = "caseId";

    private ResultInfoBinding binding;

    public static Intent createIntent(Context context, TextValue caseId) {
        return Companion.createIntent(context, caseId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_history_case_details);
        binding.primaryButton.setText(R.string.general_action_close);
        binding.primaryButton.setOnClickListener(view -> finish());
        binding.secondaryButton.setVisibility(View.GONE);
        binding.progressView.setVisibility(View.VISIBLE);

        final TextValue caseId = TextValue.of(getIntent().getStringExtra(EXTRA_CASE_ID));
        BackgroundTask.ofSupplier(() -> ServiceLocator.getSecureStore().getCaseHistoryService().getCase(caseId))
                .setCompletedCallback(this::showCase)
                .setFailureCallback(this::showError)
                .execute();
    }

    private void showCase(HistoryCase historyCase) {
        if (isFinishing()) {
            return;
        }
        binding.progressView.setVisibility(View.GONE);
        HistoryCaseViewModel model = HistoryCaseViewModelMapper.Companion.create(this).mapCase(historyCase);
        binding.icon.setImageDrawable(model.getStatusIcon());
        binding.title.setText(model.getLocalizedType());
        binding.subtitle1.setText(model.getLocalizedStatus());
        binding.description1.setText(formatDate(historyCase.getCreationDate()));
        Timestamp closure = historyCase.getClosureDate();
        if (closure != null) {
            binding.subtitle2.setText(R.string.scd_caseHistoryStatus_Closed_text);
            binding.description2.setText(formatDate(closure));
        } else {
            binding.subtitle2.setVisibility(View.GONE);
            binding.description2.setVisibility(View.GONE);
        }
    }

    private String formatDate(Timestamp timestamp) {
        if (timestamp == null) {
            return "";
        }
        return DateAndTimeFormatter.builder(this)
                .setShowDate(DateAndTimeFormatter.DateStyle.MEDIUM)
                .build()
                .format(timestamp.getMilliseconds());
    }

    private void showError(CoreException exception) {
        if (isFinishing()) {
            return;
        }
        binding.progressView.setVisibility(View.GONE);
        ErrorHandler.create(this).handle(exception);
    }

    public static final class Companion {

        private Companion() {
        }

        public Intent createIntent(Context context, TextValue caseId) {
            return new Intent(context, ScdHistoryCaseDetailsActivity.class)
                    .putExtra(EXTRA_CASE_ID, caseId.getValue());
        }
    }
}
