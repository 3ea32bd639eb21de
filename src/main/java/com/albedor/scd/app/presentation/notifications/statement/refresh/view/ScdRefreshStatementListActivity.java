/*
 * Refreshes the statement list of one issuing account before statement details are shown. onCreate
 * fills the binding and error handler fields, creates a statements presenter for the account id
 * from the extras, attaches an inner listener as its view, and starts a refresh. The listener
 * shows the progress bar while loading. When items arrive, it starts the details activity with the
 * config extra passed through, then finishes this activity. Load errors hide the bar and go to the
 * shared ErrorHandler.
 */
package com.albedor.scd.app.presentation.notifications.statement.refresh.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.common.base.Preconditions;
import com.albedor.scd.app.binding.ProgressBarBinding;
import com.albedor.scd.app.presentation.statements.view.ScdStatementDetailsActivity;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.issuingaccount.app.statement.StatementItem;
import com.albedor.tpmw.issuingaccount.app.statement.StatementWidgetPresenter;
import com.albedor.tpmw.issuingaccount.app.statement.StatementWidgetView;
import com.albedor.tpmw.issuingaccount.app.statements.factory.StatementsPresenterFactory;
import com.albedor.tpmw.issuingaccount.app.presentation.statement.single.view.TpmwStatementDetailsActivity;
import com.swisscard.prod.R;

import java.util.List;

public class ScdRefreshStatementListActivity extends AppCompatActivity {
    /**
     * Attached in onCreate, and detached and set to null in onDestroy.
     */
    private StatementWidgetPresenter presenter;
    /**
     * Set before the presenter is attached, because every listener callback except showError uses
     * it.
     */
    private ProgressBarBinding binding;
    private ErrorHandler errorHandler;

    /**
     * showItems reads the config back unchanged with getParcelableExtra under the same "config"
     * key.
     */
    public static Intent createIntent(Context context, String issuingAccountId, TpmwStatementDetailsActivity.Config config) {
        return new Intent(context, ScdRefreshStatementListActivity.class)
                .putExtra("issuingAccountId", issuingAccountId)
                .putExtra("config", config);
    }

    private void releasePresenter() {
        if(presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    private String getIssuingAccountId(){
        final Bundle extras = getIntent().getExtras();
        Preconditions.checkNotNull(extras, "extras");
        final String issuingAccountId = extras.getString("issuingAccountId");
        Preconditions.checkNotNull(issuingAccountId, "issuingAccountId");
        return issuingAccountId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_refresh_statement_list);
        errorHandler = ErrorHandler.create(this);
        // getIssuingAccountId throws NullPointerException if the extras or the id are missing.
        presenter = StatementsPresenterFactory.createPresenter(TextValue.of(getIssuingAccountId()));

        StatementRefreshListener listener = new StatementRefreshListener();
        // Attaching before refresh gives the presenter a view for its loading and result
        // callbacks.
        presenter.attach(listener);
        presenter.refresh();
    }

    private class StatementRefreshListener implements StatementWidgetView {

        @Override
        public void showLoading() {
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void showItems(List<StatementItem> statementItems) {
            // The list itself is not used; its arrival only signals that the refresh has finished.
            binding.progressBar.setVisibility(View.GONE);
            // Statements are refreshed, continue to the statement details.
            startActivity(ScdStatementDetailsActivity.createIntent(
                    ScdRefreshStatementListActivity.this,
                    getIntent().getParcelableExtra("config")
            ));
            // Finishing removes this screen from the back stack, so Back from the details does not
            // return to the progress bar.
            finish();
        }

        @Override
        public void showEmpty() {

        }

        @Override
        public void showLoadError(CoreException e) {
            // showError does not touch the progress bar, so the bar is hidden here first.
            binding.progressBar.setVisibility(View.GONE);
            showError(e);
        }

        @Override
        public void showError(CoreException e) {
            errorHandler.handle(e);
        }

    }

    @Override
    protected void onDestroy() {
       // Detaching keeps late presenter callbacks from reaching a destroyed activity's binding.
       releasePresenter();
       super.onDestroy();
    }
}
