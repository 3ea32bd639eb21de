package com.albedor.tpmw.issuingaccount.app.presentation.statement.single.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.chip.Chip;
import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.topmessage.TopMessage;
import com.albedor.tpmw.core.app.presentation.util.PdfIntents;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.pdf.SharedPdf;
import com.albedor.tpmw.issuingaccount.app.R;
import com.albedor.tpmw.issuingaccount.app.binding.StatementDetailsBinding;
import com.albedor.tpmw.issuingaccount.app.presenter.statement.details.StatementDetailsPresenter;
import com.albedor.tpmw.issuingaccount.app.presenter.statement.details.StatementDetailsView;
import com.albedor.tpmw.issuingaccount.app.presenter.statement.details.creation.factory.StatementDetailsPresenterFactory;
import com.albedor.tpmw.issuingaccount.app.ui.statements.model.StatementDetails;
import com.albedor.tpmw.issuingaccount.app.details.AbstractDetailsPresenter;
import com.albedor.tpmw.issuingaccount.app.details.DetailsView;
import com.albedor.tpmw.issuingaccount.app.details.factory.DetailsPresenterFactory;

import java.util.List;

/**
 * Activity to show the details for a given statement.
 *
 * This abstract class only takes care of displaying the right data and listens to various
 * events. It does not define how the data has to be presented onto the UI.
 * The presentation has to be implemented in the corresponding abstract method
 * {@link #showStatementDetails(StatementDetails)}.
 * The only UI-related part this class does is switching between basic loading, loading error and
 * success handling. It does that by simply showing / hiding the corresponding loading views.
 */
public abstract class TpmwStatementDetailsActivity extends AppCompatActivity {
    private StatementDetailsPresenter detailsPresenter;
    private AbstractDetailsPresenter pdfPresenter;
    /**
     * Read from the launching intent in onCreate and never null afterwards, since a missing extra
     * fails there.
     */
    private Config config;
    private StatementDetailsBinding binding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = StatementDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // checkNotNull throws if the intent has no Config under "statementDetailsConfigKey", so
        // launchers must put it under exactly this key or the activity cannot start.
        config = Preconditions.checkNotNull(getIntent().getParcelableExtra("statementDetailsConfigKey"));

        final TextValue statementId = TextValue.of(config.getStatementId());

        // The details presenter starts loading right away.
        detailsPresenter = StatementDetailsPresenterFactory.createPresenter(statementId);
        detailsPresenter.attach(new DetailsCallback());
        detailsPresenter.start();

        // Only attached here, not started. The PDF is fetched only when the user picks the menu
        // entry in onOptionsItemSelected.
        pdfPresenter = DetailsPresenterFactory.createPresenter(statementId);
        pdfPresenter.attach(new PdfCallback());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The PDF menu entry is inflated only when the config enables it, so showStatementPdf can
        // only be selected then.
        if (config.isEnablePdfDownload()) {
            getMenuInflater().inflate(R.menu.tpmw_menu_statement_details, menu);
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    protected void onDestroy() {
        // The null checks let onDestroy run even if onCreate threw before the presenters were
        // created, e.g. on a missing config extra. Nulling the fields releases the attached
        // callbacks.
        if (detailsPresenter != null) {
            detailsPresenter.detach();
            detailsPresenter = null;
        }
        if (pdfPresenter != null) {
            pdfPresenter.detach();
            pdfPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like back.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.showStatementPdf) {
            // Each selection starts the PDF presenter again. PdfCallback shows progress and opens
            // the file once it is loaded.
            pdfPresenter.refresh();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Adds the statement details to the detailsView.
     *
     * This method should take care of showing the statement details onto the detailsView.
     * The whole data is available at once, so there is only this one call.
     *
     * @param details to show
     */
    protected abstract void showStatementDetails(final StatementDetails details);

    /**
     * Listens for the details presenter to successfully load the statement details.
     */
    private final class DetailsCallback implements StatementDetailsView {

        /**
         * The toolbar is set as the action bar only once details arrive, and its title comes from
         * the loaded summary. The action bar may be null, in which case the call on it is skipped.
         */
        private void bindDetails(StatementDetails details) {
            binding.collapsingToolbar.setTitle(details.getSummary().getTitle());
            setSupportActionBar(binding.toolbar);
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            addTags(details.getTags());
        }

        /**
         * Each chip is inflated with a null parent and gets its layout params from the group when
         * added. An empty list adds nothing.
         */
        private void addTags(List<String> tags) {
            final ViewGroup groupView = binding.tagGroup;
            for (String tagText : tags) {
                Chip tagView = (Chip) getLayoutInflater().inflate(R.layout.tpmw_layout_transaction_details_tag, null);
                tagView.setText(tagText);
                groupView.addView(tagView);
            }
        }

        @Override
        public void close() {
            finish();
        }

        @Override
        public void showDetails(final StatementDetails details) {
            bindDetails(details);

            showStatementDetails(details);
        }
    }

    /**
     * Listens for the Pdf presenter to successfully load the statement PDF.
     */
    private final class PdfCallback implements DetailsView {

        /**
         * This initializer runs when PdfCallback is constructed in onCreate, so binding must
         * already be inflated at that point.
         */
        private ErrorHandler errorHandler = ErrorHandler.create(binding.getRoot().getContext());

        /**
         * Called on every terminal outcome (error, empty, success) so the progress indicator never
         * stays visible after loading ends.
         */
        private void hideProgress() {
            binding.progress.setVisibility(View.GONE);
            binding.progress.hide();
        }

        @Override
        public void showError(CoreException error) {
            errorHandler.handle(error);
            hideProgress();
        }

        @Override
        public void showLoading() {
            binding.progress.setVisibility(View.VISIBLE);
            binding.progress.show();
        }

        /**
         * Empty means the statement has no PDF. The user gets an info message instead of an error.
         */
        @Override
        public void showEmpty() {
            hideProgress();
            TopMessage.forContext(binding.getRoot().getContext()).show(
                    TopMessage.infoBuilder()
                            .setTitle(getString(R.string.issuingAccount_statement_pdfNotPresentTitle))
                            .setMessage(getString(R.string.issuingAccount_statement_pdfNotPresentMessage))
                            .build());
        }

        @Override
        public void showDetails(SharedPdf pdf) {
            hideProgress();
            // Dismisses any error message still shown from an earlier failed attempt before the
            // PDF opens.
            errorHandler.errorView().topMessage().dismiss();
            PdfIntents.openPdf(binding.getRoot().getContext(), pdf);
        }
    }

    /**
     * Configuration data class. It contains all the config parameters required in class.
     * Use the builder to create the config object.
     */
    public static abstract class Config implements Parcelable {

        /**
         * The flag defaults to false, so only setStatementId must be called before build.
         */
        public static Config.Builder builder() {
            return new $AutoValue_TpmwStatementDetailsActivity_Config.Builder()
                    .setEnablePdfDownload(false);
        }

        public abstract boolean isEnablePdfDownload();

        public abstract String getStatementId();

        /**
         * Builder. Allows creation of the result object.
         */
        public static abstract class Builder {
            /**
             * Sets if Pdf download should be enabled. The default value is
             * {@code false}.
             *
             * @param enablePdfDownload if Pdf download should be enabled
             * @return Builder for chaining calls
             */
            public abstract Config.Builder setEnablePdfDownload(boolean enablePdfDownload);

            /**
             * Sets the ID of the statement to display details for. There is no
             * default value.
             *
             * @param statementId the ID of the statement to display details for
             * @return builder for chaining calls
             */
            public abstract Config.Builder setStatementId(String statementId);

            /**
             * Creates the configuration.
             *
             * @return the configuration
             */
            public abstract Config build();
        }
    }
}
