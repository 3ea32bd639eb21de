/*
 * Shows one statement or tax certificate whose id comes from the config extra
 * "statementDetailsConfigKey". onCreate attaches a payment-instructions presenter, used only for
 * the account-name lookup, and a PDF presenter that the footer triggers. Each onResume creates and
 * starts a fresh details presenter, and onPause detaches it, so the data is reloaded on every
 * resume. When details arrive, StatementViewCallback sets statementType and draws the header;
 * renderStatement then clears and refills the key/value rows, binds the payment-instructions row,
 * and, for regular statements, adds balances and a transaction list. The rating manager's score
 * goes up after each successful render or PDF open and records errors and missing PDF readers.
 */
package com.albedor.scd.app.presentation.statements.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.chip.Chip;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.albedor.scd.app.binding.AbstractDetailBinding2;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.core.base.BaseBindingActivity;
import com.albedor.scd.app.core.util.DateUtils2;
import com.albedor.scd.app.presentation.statements.PaymentInstructionsPresenter;
import com.albedor.scd.app.presentation.statements.PaymentInstructionsView;
import com.albedor.scd.app.presentation.statements.ScdPaymentInstructionsData;
import com.albedor.scd.app.presentation.statements.factory.PaymentInstructionsFactory;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;
import com.albedor.tpmw.core.app.presentation.util.PdfIntents;
import com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.currency.CurrencyFormatter;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.pdf.SharedPdf;
import com.albedor.tpmw.core.safetynet.VerifyAppsChecker;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.albedor.tpmw.issuingaccount.app.presentation.statement.single.view.TpmwStatementDetailsActivity;
import com.albedor.tpmw.issuingaccount.app.ui.statements.model.StatementDetails;
import com.albedor.tpmw.issuingaccount.app.presenter.statement.details.StatementDetailsPresenter;
import com.albedor.tpmw.issuingaccount.app.presenter.statement.details.StatementDetailsView;
import com.albedor.tpmw.issuingaccount.app.presenter.statement.details.creation.factory.StatementDetailsPresenterFactory;
import com.albedor.tpmw.issuingaccount.app.details.AbstractDetailsPresenter;
import com.albedor.tpmw.issuingaccount.app.details.DetailsView;
import com.albedor.tpmw.issuingaccount.app.details.factory.DetailsPresenterFactory;
import com.albedor.tpmw.transaction.TransactionRequest;
import com.albedor.tpmw.transaction.app.TpmwTransactionApp;
import com.albedor.tpmw.transaction.app.presentation.list.view.ParcelableTpmwTransactionOwner;
import com.albedor.tpmw.transaction.app.presentation.list.view.TransactionListFragment;
import com.swisscard.prod.R;

import java.math.BigDecimal;
import java.util.List;

import android.text.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements the statement details and tax certificate screen.
 */
public class ScdStatementDetailsActivity extends BaseBindingActivity<AbstractDetailBinding2> implements PaymentInstructionsView {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Obtained from ServiceLocator when the activity is constructed; both callbacks and
     * renderStatement report to it.
     */
    private RatingManager appRatingManager = ServiceLocator.getRatingPrompt();

    /**
     * Assigned in onCreate from getBinding(); the inner callbacks read it, so they must be created
     * after that point.
     */
    private AbstractDetailBinding2 binding;
    /**
     * Used only for loadAccountName; its answer comes back through setAccountName.
     */
    private PaymentInstructionsPresenter statementPresenter;
    private CurrencyFormatter currencyFormatter;
    /**
     * Exists only between onResume and onPause; null otherwise.
     */
    private StatementDetailsPresenter statementDetailsPresenter;
    /**
     * Downloads the PDF for statementConfig; refresh() is called from the footer click when a
     * reader exists.
     */
    private AbstractDetailsPresenter pdfDownloadPresenter;
    /**
     * Its isEnabled() decides whether the no-reader dialog offers a store button.
     */
    private VerifyAppsChecker featureToggles;
    /**
     * The statement id wrapped as TextValue; it keys both presenters and is also passed as the
     * contract to the transaction list request.
     */
    private TextValue statementConfig;
    /**
     * Null until the first showDetails; recomputed on every delivery before anything is rendered.
     */
    private StatementType statementType;

    /**
     * Maps the PDF presenter's states to the UI; every outcome after showLoading hides the loading
     * cover again.
     */
    private final class PdfDownloadCallback implements DetailsView {

        private ErrorHandler errorHandler;

        {
            // Instance initializer; it runs when onCreate constructs the callback, after binding
            // is assigned, which is why that order in onCreate matters.
            errorHandler = ErrorHandler.create(binding.getRoot().getContext());
        }

        private void finishLoading() {
            hideLoadingCover();
        }

        @Override
        public void showError(CoreException cause) {
            // Failures lower the rating score, then the shared error handler shows the cause.
            appRatingManager.recordError();
            errorHandler.handle(cause);
            finishLoading();
        }

        @Override
        public void showLoading() {
            requestLoadingCover();
        }

        @Override
        public void showEmpty() {
            // An empty result counts as an error and opens the full-screen PDF error activity
            // instead of a message.
            appRatingManager.recordError();
            finishLoading();

            final Intent showErrorIntent = new Intent(ScdStatementDetailsActivity.this, ScdStatementDetailsShowPdfErrorActivity.class);
            startActivity(showErrorIntent);
        }

        @Override
        public void showDetails(SharedPdf details) {
            finishLoading();
            // Dismisses any earlier top error message before opening the file.
            errorHandler.errorView().topMessage().dismiss();
            // If no app can open the PDF, ActivityNotFoundException leads to the reader dialog and
            // a recorded crash; a successful open adds 1 to the score.
            try {
                PdfIntents.openPdf(binding.getRoot().getContext(), details);
                appRatingManager.adjustScore(1);
            } catch (ActivityNotFoundException e) {
                showPdfReaderDialog();
                appRatingManager.recordCrash();
            }
        }
    }
    /**
     * Receives loaded statement details and close requests from the details presenter.
     */
    private final class StatementViewCallback implements StatementDetailsView {

        private void applyStatementType(StatementDetails details) {
            // Only the exact, case-sensitive value "TAX" selects TAX_CERTIFICATE; a missing or
            // different value falls back to STATEMENT.
            String type = details.getAttributes().get("statementType");
            boolean isTaxCertificate = type != null && type.equals("TAX");
            statementType = isTaxCertificate ? StatementType.TAX_CERTIFICATE : StatementType.STATEMENT;
        }

        private void renderTags(List<String> tags) {
            final ViewGroup tagGroup = binding.tagGroup;
            // The details are delivered again on every resume, so old chips are removed first to
            // avoid duplicates.
            tagGroup.removeAllViews();
            for (String single : tags) {
                CheckBox chip = (Chip) getLayoutInflater().inflate(R.layout.tpmw_layout_transaction_details_tag, null);
                chip.setText(single);
                tagGroup.addView(chip);
            }
        }

        private void renderHeader(StatementDetails details) {
            // The collapsing title shows the formatted summary balance.
            binding.collapsingToolbar.setTitle(currencyFormatter.format(details.getSummary().getBalance()));
            setSupportActionBar(binding.toolbar);

            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true); // show back button
            }

            // tag chips
            renderTags(details.getTags());
        }

        @Override
        public void close() {
            finish();
        }

        /**
         * The order matters: renderHeader and renderStatement branch on statementType, so
         * applyStatementType must run first.
         */
        @Override
        public void showDetails(StatementDetails details) {
            applyStatementType(details);
            renderHeader(details);
            renderStatement(details);
        }
    }

    /**
     * Resolves the label resource and delegates to setValueOrHide.
     */
    private void setLabeledValue(HorizontalKeyValueView view, @StringRes int label, String value) {
        setValueOrHide(view, getString(label), value);
    }

    /**
     * Null or empty values hide the row; formatCurrency returns "" on failure, so unparsable
     * amounts hide their rows too.
     */
    private void setValueOrHide(HorizontalKeyValueView view, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            view.addKeyValue(key, value);
        }
        else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Clears every row first, so re-rendering after a resume replaces values instead of appending
     * a second set.
     */
    private void renderStatement(StatementDetails details) {
        clearAllViews();

        bindPaymentButton(details);
        renderAccountInfo(details);
        if (statementType == StatementType.STATEMENT) {
            renderBalances(details);
            showTransactions(statementConfig);
        }

        appRatingManager.adjustScore(1);
    }

    /**
     * Intent factory; the config is read back in onCreate under the same extra key.
     */
    public static Intent createIntent(Context context, TpmwStatementDetailsActivity.Config config) {
        return new Intent(context, ScdStatementDetailsActivity.class)
                .putExtra("statementDetailsConfigKey", config);
    }

    /**
     * Detaches and nulls each presenter, so a second call does nothing.
     */
    private void releasePresenters() {
        if (statementPresenter != null) {
            statementPresenter.detach();
            statementPresenter = null;
        }

        if (pdfDownloadPresenter != null) {
            pdfDownloadPresenter.detach();
            pdfDownloadPresenter = null;
        }
    }

    /**
     * Parses the attribute as BigDecimal and formats it in the summary balance's currency, e.g.
     * "12.50" in a CHF statement becomes a formatted CHF 12.50. A missing or non-numeric attribute
     * is logged and yields "", never null.
     */
    private String formatCurrency(StatementDetails details, String curr) {
        String value = details.getAttributes().get(curr);
        if (value != null) {
            try {
                BigDecimal decimal = new BigDecimal(value);
                value = currencyFormatter.format(CurrencyAmount.builder().currencyCode(details.getSummary().getBalance().getCurrencyCode()).amount(decimal).build());
            } catch (NumberFormatException e) {
                logger.error("Could not parse currency value.", e);
                value = "";
            }
        }
        else {
            logger.error("No value set for key {}", curr);
            value = "";
        }

        return value;
    }

    /**
     * Parses the payableUntil attribute with the yyyy-MM-dd'T'HH:mm:ssZ pattern and formats it as
     * a medium date; returns null when the attribute is missing or empty.
     */
    private String formatPayableUntil(StatementDetails details) {
        String value = details.getAttributes().get("payableUntil");
        if (!TextUtils.isEmpty(value)) {
            return DateAndTimeFormatter.builder(this)
                    .setShowDate(DateAndTimeFormatter.DateStyle.MEDIUM)
                    .format(DateUtils2.parseToMillis(value, "yyyy-MM-dd'T'HH:mm:ssZ"));
        }
        return null;
    }

    /**
     * True when any activity resolves a view intent for the application/pdf type, or when the
     * named package is installed; NameNotFoundException just leaves that flag false.
     */
    private boolean hasPdfReader() {

        PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setType("application/pdf");
        ResolveInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);

        boolean gsuiteInstalled = false;
        try {
            pm.getApplicationInfo("com.google.android.apps.docs", 0);
            gsuiteInstalled = true;
        } catch (PackageManager.NameNotFoundException e) { }

        return info != null || gsuiteInstalled;
    }

    /**
     * The download starts only when a reader is present; otherwise the dialog explains that one is
     * missing.
     */
    private void onDownloadClicked(View view) {
        if (hasPdfReader()) {
            pdfDownloadPresenter.refresh();
        }
        else {
            showPdfReaderDialog();
        }
    }

    /**
     * Adapter for the click lambda; the clicked view is ignored.
     */
    private void startIntent(Intent intent, View view) {
        startActivity(intent);
    }

    /**
     * Adapter for the dialog lambda; the dialog and button index are ignored.
     */
    private void startIntentFromDialog(Intent intent, DialogInterface dialogInterface, int i) {
        startActivity(intent);
    }

    /**
     * The amount is always set from the summary balance; every other field is set only when
     * non-empty. The minimum amount needs only isEmpty because formatCurrency never returns null.
     */
    private ScdPaymentInstructionsData buildPaymentInstructions(StatementDetails details) {
        ScdPaymentInstructionsData.Builder builder = ScdPaymentInstructionsData.newBuilder();
        builder.setAmount(currencyFormatter.format(details.getSummary().getBalance()));

        String amount = formatCurrency(details, "minimumPaymentAmount");
        if (!amount.isEmpty()) {
            builder.setMinimumPaymentAmount(amount);
        }

        String date = formatPayableUntil(details);
        if (!TextUtils.isEmpty(date)) {
            builder.setPayableUntil(date);
        }

        String bankAccountNumber = details.getAttributes().get("bankAccountNumber");
        if (!TextUtils.isEmpty(bankAccountNumber)) {
            builder.setBankAccountNumber(bankAccountNumber);
        }

        String paymentReferenceNumber = details.getAttributes().get("paymentReferenceNumber");
        if (!TextUtils.isEmpty(paymentReferenceNumber)) {
            builder.setPaymentReferenceNumber(paymentReferenceNumber);
        }

        String depositFor = details.getAttributes().get("depositFor");
        if (!TextUtils.isEmpty(depositFor)) {
            builder.setDepositFor(depositFor);
        }

        String inFavourOf = details.getAttributes().get("inFavourOf");
        if (!TextUtils.isEmpty(inFavourOf)) {
            builder.setInFavourOf(inFavourOf);
        }

        String paymentMethod = details.getAttributes().get("paymentMethod");
        if (!TextUtils.isEmpty(paymentMethod)) {
            builder.setPaymentMethod(paymentMethod);
        }

        String ibanNumber = details.getAttributes().get("ibanNumber");
        if (!TextUtils.isEmpty(ibanNumber)) {
            builder.setIbanNumber(ibanNumber);
        }

        String bankClearingNumber = details.getAttributes().get("bankClearingNumber");
        if (!TextUtils.isEmpty(bankClearingNumber)) {
            builder.setBankClearingNumber(bankClearingNumber);
        }

        String swiftNumber = details.getAttributes().get("swiftNumber");
        if (!TextUtils.isEmpty(swiftNumber)) {
            builder.setSwiftNumber(swiftNumber);
        }

        String remark = details.getAttributes().get("remark");
        if (!TextUtils.isEmpty(remark)) {
            builder.setRemark(remark);
        }

        return builder.build();
    }

    /**
     * Rows filled by renderBalances.
     */
    private void clearPaymentViews() {
        binding.thirdKeyValue.removeAllViews();
        binding.ninthKeyValue.removeAllViews();
        binding.tenthKeyValue.removeAllViews();
        binding.eighthKeyValue.removeAllViews();
    }

    private void clearAllViews() {
        clearSectionViews();
        clearPaymentViews();
    }

    /**
     * Rows filled by renderAccountInfo, the two date renderers and setAccountName.
     */
    private void clearSectionViews() {
        binding.fourthKeyValue.removeAllViews();
        binding.fifthKeyValue.removeAllViews();
        binding.sixthKeyValue.removeAllViews();
        binding.seventhKeyValue.removeAllViews();
        binding.firstKeyValue.removeAllViews();
        binding.secondKeyValue.removeAllViews();
    }

    /**
     * The intent holds a snapshot of the payment data taken at render time; without ESR or IPI the
     * row is hidden instead.
     */
    private void bindPaymentButton(StatementDetails details) {
        if (isPaymentInstructionAvailable(details)) {
            Intent intent = new Intent(this, ScdPaymentInstructionsActivity.class)
                    .putExtra("paymentInstructions", buildPaymentInstructions(details));

            binding.contentLayout.setOnClickListener(v -> startIntent(intent, v));
        }
        else {
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    private void renderBalances(StatementDetails details) {
        // VISIBILITY
        binding.secondSection.setVisibility(View.VISIBLE);

        // BALANCE OF LAST STATEMENT
        setLabeledValue(binding.thirdKeyValue, R.string.scd_statementDetailsScreen_balanceLastBill_titleLabel_text, formatCurrency(details, "balanceOfLastStatement"));

        // TOTAL OF NEW TRANSACTIONS
        setLabeledValue(binding.ninthKeyValue, R.string.scd_statementDetailsScreen_totalNewTransactions_titleLabel_text, formatCurrency(details, "totalOfNewTransactions"));

        // YOUR PAYMENTS
        setLabeledValue(binding.tenthKeyValue, R.string.scd_statementDetailsScreen_yourPayments_titleLabel_text, formatCurrency(details, "totalPayments"));

        // MINIMUM PAYMENT
        setLabeledValue(binding.eighthKeyValue, R.string.scd_statementDetailsScreen_minimumPayment_titleLabel_text, formatCurrency(details, "minimumPaymentAmount"));
    }

    /**
     * The invoice date comes from the summary; the maturity date reuses formatPayableUntil.
     */
    private void renderStatementDates(StatementDetails details) {
        // INVOICE DATE
        setLabeledValue(binding.sixthKeyValue, R.string.scd_statementDetailsScreen_invoiceDate_titleLabel_text,
                DateAndTimeFormatter.builder(this)
                        .setShowDate(DateAndTimeFormatter.DateStyle.MEDIUM)
                        .format(details.getSummary().getDate()));

        // MATURITY DATE
        binding.seventhKeyValue.setVisibility(View.VISIBLE);
        setLabeledValue(binding.seventhKeyValue, R.string.scd_statementDetailsScreen_maturityDate_titleLabel_text, formatPayableUntil(details));

        // NEW BALANCE
        @StringRes int labelRes;
        // The sign of the balance picks the label: -20 gives in-your-favour, 20 gives
        // in-our-favour, and 0 gives the zero label.
        if (details.getSummary().getBalance().getAmount().doubleValue() < 0) {
            labelRes = R.string.scd_statementDetailsScreen_newBalanceInYourFavour_titleLabel_text;
        } else if (details.getSummary().getBalance().getAmount().doubleValue() > 0) {
            labelRes = R.string.scd_statementDetailsScreen_newBalanceInOurFavour_titleLabel_text;
        } else {
            labelRes = R.string.scd_statementDetailsScreen_newBalanceZero_titleLabel_text;
        }
        setLabeledValue(binding.firstKeyValue, labelRes, currencyFormatter.format(details.getSummary().getBalance()));
    }

    /**
     * The tax layout writes to the same sixth and first rows as the statement layout, with labels
     * that include the tax year attribute.
     */
    private void renderTaxDates(StatementDetails details) {
        // CERTIFICATE DATE
        setLabeledValue(binding.sixthKeyValue,
                R.string.scd_statementDetailsScreen_taxCertificate_issuedOn_titleLabelText,
                DateAndTimeFormatter.builder(this).setShowDate(DateAndTimeFormatter.DateStyle.MEDIUM).format(details.getSummary().getDate()));

        // HIDE EMPTY VIEWS
        binding.secondKeyValue.setVisibility(View.VISIBLE);
        setValueOrHide(binding.secondKeyValue,
                String.format(getString(R.string.scd_statementDetailsScreen_taxCertificate_balanceFor_titleLabel_text),
                        details.getAttributes().get("yearOfTaxCertificate")),
                formatCurrency(details, "balancePerEndOfYear"));

        setValueOrHide(binding.firstKeyValue,
                String.format(getString(R.string.scd_statementDetailsScreen_taxCertificate_interestIn_titleLabel_text),
                        details.getAttributes().get("yearOfTaxCertificate")),
                currencyFormatter.format(details.getSummary().getBalance()));
    }

    /**
     * Starts the account-name lookup and shows the account id; then picks the date layout by
     * statementType.
     */
    private void renderAccountInfo(StatementDetails details) {

        statementPresenter.loadAccountName(details.getAttributes().get("accountId"));
        setLabeledValue(binding.fifthKeyValue, R.string.scd_statementDetailsScreen_cardAccountNumber_titleLabel_text, details.getAttributes().get("accountId"));

        if (statementType == StatementType.STATEMENT) {
            renderStatementDates(details);
        }
        else {
            renderTaxDates(details);
        }
    }

    /**
     * An absent name changes nothing here; the row was already emptied by clearSectionViews.
     */
    @Override
    public void setAccountName(Optional<String> value) {
        if (value.isPresent()) {
            binding.fourthKeyValue.setVisibility(View.VISIBLE);
            setLabeledValue(binding.fourthKeyValue, R.string.scd_statementDetailsScreen_cardAccount_titleLabel_text, value.get());
        }
    }

    /**
     * replace() swaps out any list from an earlier render instead of stacking another fragment.
     */
    private void showTransactions(TextValue contractId) {

        // VISIBILITY
        binding.thirdSection.setVisibility(View.VISIBLE);

        // TRANSACTIONS LIST
        TransactionListFragment transactionsFragment = TpmwTransactionApp.getConfig().getTransactionListFragmentFactory().create(
                ParcelableTpmwTransactionOwner.forStatement(TransactionRequest.ofContract(contractId)),
                false,
                false);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.statementTransactions, transactionsFragment)
                .commit();
    }

    /**
     * The up arrow behaves like back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private boolean isPaymentInstructionAvailable(StatementDetails details) {
        // Case-insensitive; a missing paymentMethod attribute matches neither value, so the result
        // is false.
        return "ESR".equalsIgnoreCase(details.getAttributes().get("paymentMethod")) || "IPI".equalsIgnoreCase(details.getAttributes().get("paymentMethod"));
    }

    /** All known statement types. */
    private enum StatementType {
        /** standard statement */
        STATEMENT,
        /** tax certificate */
        TAX_CERTIFICATE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is attached before the first resume, so the lookup in renderAccountInfo
        // can report back.
        statementPresenter = PaymentInstructionsFactory.create();
        statementPresenter.attach(this);

        currencyFormatter = TpmwCoreApp.getCoreDependency().getCurrencyFormatter();

        featureToggles = TpmwCoreApp.getCoreDependency().getFeatureToggles().getVerifyAppsChecker();

        // Must be assigned before the PdfDownloadCallback below is created, because its
        // initializer reads binding.
        binding = getBinding();

        // the PDF presenter is triggered when the user presses the footer button
        statementConfig = TextValue.of(Preconditions.checkNotNull(getIntent().
                <TpmwStatementDetailsActivity.Config>getParcelableExtra("statementDetailsConfigKey")).getStatementId());

        pdfDownloadPresenter = DetailsPresenterFactory.createPresenter(statementConfig);
        pdfDownloadPresenter.attach(new PdfDownloadCallback());

        binding.footerLayout.setOnClickListener(v -> onDownloadClicked(v));
    }

    @Override
    protected void onDestroy() {
        // Releases the two presenters created in onCreate; the details presenter is already
        // released in onPause.
        releasePresenters();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (statementDetailsPresenter != null) {
            statementDetailsPresenter.detach();
            statementDetailsPresenter = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new presenter on every resume means the statement is reloaded and fully re-rendered
        // each time.
        statementDetailsPresenter = StatementDetailsPresenterFactory.createPresenter(statementConfig);
        statementDetailsPresenter.attach(new StatementViewCallback());
        statementDetailsPresenter.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scd_layout_statement_details;
    }

    /**
     * Cancel is always offered; the positive button that opens a store search appears only when
     * featureToggles is enabled.
     */
    private void showPdfReaderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.scd_downloadPdf_noReaderAvailable_title_text)
                .setMessage(R.string.scd_downloadPdf_noReaderAvailable_message_text)
                .setNegativeButton(R.string.general_action_cancel, (dialog, which) -> {
                    dialog.dismiss();
                });

        if (featureToggles.isEnabled())
        {
            // Set up Intent for Play Store PDF Viewer
            Uri pagePlayStore = Uri.parse("https://play.google.com/store/search?q=pdfreader");
            final Intent goToPlayStoreIntent = new Intent(Intent.ACTION_VIEW, pagePlayStore);

            builder.setPositiveButton(R.string.scd_downloadPdf_PlayStore_button_text, (dialog, which) -> {
                startIntentFromDialog(goToPlayStoreIntent, dialog, which);
            });

        }
        builder.show();
    }
}
