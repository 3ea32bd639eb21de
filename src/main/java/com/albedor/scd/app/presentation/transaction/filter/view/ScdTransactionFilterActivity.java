/*
 * Runs a transaction filter screen for one issuing account, whose id arrives in the intent built
 * by createIntent. onCreate reads that id, and loadIssuingAccount wires the toolbar, date, card
 * and button sections, then starts an account load. IssuingAccountCallback.showAccount then sets
 * up the amount filter, loads the cards by the account's integrator id and shows or hides the
 * statement row. Filter choices live in fields, and choosing a date range greys out the statement
 * section while choosing a statement greys out the date section. Apply turns those fields into an
 * ScdCriteria and opens the results screen; Reset returns everything to its initial state.
 */
package com.albedor.scd.app.presentation.transaction.filter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.albedor.scd.app.binding.ScrollableContentBinding;
import com.albedor.scd.app.presentation.transaction.result.view.ScdResultFilterTransactionActivity;
import com.albedor.scd.app.presentation.transaction.statementselection.view.ScdStatementSelectionActivity;
import com.albedor.scd.app.core.query.param.CardFilter;
import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.card.app.detail.CardListViewModel;
import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.card.app.presenter.CardActionPresenter;
import com.albedor.tpmw.card.app.presenter.CardActionView;
import com.albedor.tpmw.card.app.ui.cardlist.factory.CardPresenterFactory;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.keyvalues.KeyValueElement;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;
import com.albedor.tpmw.core.app.presentation.util.NumberFormatUtils;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.additionalinfo.Item;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;
import com.albedor.tpmw.issuingaccount.app.ui.account.AccountPresenter;
import com.albedor.tpmw.issuingaccount.app.ui.account.AccountView;
import com.albedor.tpmw.issuingaccount.app.ui.account.factory.AccountPresenterFactory;
import com.swisscard.prod.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScdTransactionFilterActivity extends AppCompatActivity {

    private final Logger logger = LoggerFactory.getLogger(getClass());
    private ScrollableContentBinding binding;

    private ErrorHandler errorHandler;
    /**
     * Held so that cancelRequests can detach them on destroy; loadCards also detaches an earlier
     * cards presenter before making a new one.
     */
    private CardActionPresenter cardsRequest;
    private AccountPresenter issuingAccountRequest;
    private CardListAdapter cardSelectionAdapter;

    private String issuingAccountId;
    /**
     * A null or empty statementId means no statement filter, since buildCriteria only sends a
     * non-empty one.
     */
    private String statementId;
    private String statementDate;
    /**
     * Ids added and removed by onCardToggled; they reach the criteria only while the show-selected
     * switch is on.
     */
    private List<String> selectedCardIds = new ArrayList<>();

    /**
     * Raw amount text from the amount sheet, null after clearing; buildCriteria parses it with
     * BigDecimal and debitOnly decides how the sign is applied.
     */
    private String amountFrom;
    private String amountTo;
    private boolean debitOnly;
    /**
     * Date bounds from the date sheet; null means that side of the range is open.
     */
    private Long dateFrom;
    private Long dateTo;
    /**
     * Branding colours read in onCreate and applied by setDateSectionEnabled and
     * setStatementSectionEnabled to show which section is usable.
     */
    private int inactiveColor;
    private int activeColor;

    private AmountFilterSheet amountFilter;
    private DateRangeFilterSheet dateFilter;
    private CurrencyCode currencyCode;

    /**
     * Tags the statement selection launch so onActivityResult reacts only to that result.
     */
    private static final int REQUEST_CODE_FILTER_TRANSACTION = 1;

    /**
     * Passed to AmountFilterSheet as its second callback; it closes the sheet without touching the
     * stored amounts.
     */
    private void refreshAmountFilter() {
        amountFilter.dismiss();
    }

    private void openAmountPicker(View v) {
        amountFilter.show(amountFrom, amountTo);
    }

    /**
     * Returns the amount row to its initial look. Emptying sixthLabel also matters, because
     * buildCriteria reads a non-empty sixthLabel as a chosen transaction type.
     */
    private void clearAmountFilter(View view) {
        binding.fifthIcon.setVisibility(View.VISIBLE);
        binding.firstIcon.setVisibility(View.GONE);
        binding.sixthLabel.setText("");
        binding.sixthLabel.setVisibility(View.GONE);
        binding.titleText.setText(getString(R.string.scd_transactionsFilter_amountItemTitle_text));
        amountFrom = null;
        amountTo = null;
    }

    private void resetFilters(View v) {
        resetAllFilters();
    }

    /**
     * Criteria are built at click time, so they reflect the fields as they stand when Apply is
     * pressed.
     */
    private void openResults(View v) {
        startActivity(ScdResultFilterTransactionActivity.createIntent(this, issuingAccountId, buildCriteria()));
    }

    /**
     * Adapter callback registered in setupCardList; the id string stored here is what
     * buildCriteria later sends as a card id.
     */
    private void onCardToggled(CardViewModel card, boolean checked) {
        if (checked) {
            selectedCardIds.add(card.getTpmwCard().getId().getValue());

        } else {
            selectedCardIds.remove(card.getTpmwCard().getId().getValue());
        }
    }

    /**
     * Any change to the switch counts as a filter change, so Apply becomes enabled even when the
     * switch is turned off.
     */
    private void onShowSelectedChanged(CompoundButton buttonView, boolean isChecked) {
        cardSelectionAdapter.setSelectionMode(isChecked, false);
        binding.firstProgressButton.setEnabled(true);
    }

    /**
     * The fields are set before updateDateLabel runs, because it picks the icons and Apply state
     * from dateFrom and dateTo, not from its arguments.
     */
    private void onDateRangeSelected(Long from, Long to) {
        dateFrom = from;
        dateTo = to;
        updateDateLabel(from, to);
        // True only when both bounds are null. A range with only from set, for example, still
        // disables the statement section, which keeps date and statement filters exclusive.
        boolean enableStatement = !(from != null || to != null);
        setStatementSectionEnabled(enableStatement);
        dateFilter.dismiss();
    }


    /**
     * Second callback of DateRangeFilterSheet; it closes the sheet and keeps dateFrom and dateTo
     * as they were.
     */
    private void refreshDateFilter() {
        dateFilter.dismiss();
    }

    private void openDatePicker(View v) {
        dateFilter.showWithDates(dateFrom, dateTo);
    }

    /**
     * Clearing the dates makes the statement section usable again; the Apply button keeps its
     * current state.
     */
    private void clearDateFilter(View v) {
        binding.sixthIcon.setVisibility(View.VISIBLE);
        binding.secondIcon.setVisibility(View.GONE);
        binding.subtitleText.setText(getString(R.string.scd_transactionsFilter_dateItemTitle_text));
        dateFrom = null;
        dateTo = null;
        setStatementSectionEnabled(true);
    }

    /**
     * Mirror of clearDateFilter: dropping the statement re-enables the date section.
     */
    private void clearStatementFilter(View v) {
        binding.seventhIcon.setVisibility(View.VISIBLE);
        binding.thirdIcon.setVisibility(View.GONE);
        binding.thirdLabel.setText(getString(R.string.scd_transactionsFilter_statementItemTitle_text));
        statementId = null;
        statementDate = null;
        setDateSectionEnabled(true);
    }

    private void openStatementSelection(View v) {

        // The picked statement comes back through onActivityResult under
        // REQUEST_CODE_FILTER_TRANSACTION.
        startActivityForResult(ScdStatementSelectionActivity.newIntent(this, TextValue.of(issuingAccountId)), REQUEST_CODE_FILTER_TRANSACTION);
    }

    /**
     * Puts every section back to its state after setup, including the card switch and the
     * adapter's selection mode.
     */
    private void resetAllFilters() {
        binding.titleText.setText(getString(R.string.scd_transactionsFilter_amountItemTitle_text));
        binding.sixthLabel.setText("");
        binding.sixthLabel.setVisibility(View.GONE);
        amountFrom = null;
        amountTo = null;
        binding.firstIcon.setVisibility(View.GONE);
        binding.fifthIcon.setVisibility(View.VISIBLE);

        binding.subtitleText.setText(getString(R.string.scd_transactionsFilter_dateItemTitle_text));
        dateFrom = null;
        dateTo = null;

        setDateSectionEnabled(true);
        binding.secondIcon.setVisibility(View.GONE);
        binding.sixthIcon.setVisibility(View.VISIBLE);

        binding.thirdLabel.setText(getString(R.string.scd_transactionsFilter_statementItemTitle_text));
        statementDate = null;
        statementId = null;
        setStatementSectionEnabled(true);
        binding.thirdIcon.setVisibility(View.GONE);
        binding.seventhIcon.setVisibility(View.VISIBLE);

        selectedCardIds.clear();
        // Unchecking the switch fires onShowSelectedChanged when it was on, and that enables
        // Apply; this is why Apply is disabled on the last line and not earlier.
        binding.toggleSwitch.setChecked(false);
        cardSelectionAdapter.setSelectionMode(false, true);
        binding.firstProgressButton.setEnabled(false);
    }

    /**
     * The extra key must match the one onCreate reads, and onCreate throws when it is missing.
     */
    public static Intent createIntent(Context context, String issuingAccountId) {
        Intent intent = new Intent(context, ScdTransactionFilterActivity.class);
        intent.putExtra("issuingAccountId", issuingAccountId);
        return intent;
    }

    /**
     * Receives the card presenter's results: errors go to errorHandler, and a loaded list replaces
     * the adapter's cards.
     */
    private class CardsCallback implements CardActionView {

        @Override
        public void showError(final CoreException exception) {
            errorHandler.handle(exception);
        }

        @Override
        public void showCard(final CoreException exception) {
            errorHandler.handle(exception);
        }

        @Override
        public void showDetails(CardListViewModel cards) {
            cardSelectionAdapter.setCards(cards.getCards());
        }
    }

    /**
     * Receives the account presenter's results; showAccount finishes the setup that needs the
     * account data.
     */
    private class IssuingAccountCallback implements AccountView {

        @Override
        public void showError(final CoreException exception) {
            logger.error("Failed to load issuing account.");
            errorHandler.handle(exception);
        }

        @Override
        public void showNotFound() {
            logger.error("Issuing account not found.");
        }

        @Override
        public void showAccount(
                final SyncRequest syncRequest,
                final List<KeyValueElement> keyValueElements
        ) {
            // Cards are filtered by this additional-info item. When the account lacks it,
            // loadCards is never called and the card list stays empty.
            Optional<Item> issuingAccountIntegratorId = syncRequest.getIssuingAccount().getAdditionalInfo().getItem("integratorIssuingAccountId");
            if (issuingAccountIntegratorId.isPresent()) {
                Item issuingAccountIntegratorIdItem = issuingAccountIntegratorId.get();
                loadCards(issuingAccountIntegratorIdItem.getValue().toString());
            }
            // The currency must be stored before setupAmountFilter, which hands it to the
            // AmountFilterSheet it creates.
            currencyCode = syncRequest.getIssuingAccount().getCurrency();
            // load amount filter
            setupAmountFilter();
            // Overwrites the firstLabel text that setupAmountFilter just set, adding the currency
            // code when the account has one.
            if (currencyCode != null) {
                binding.firstLabel.setText(String.format("%s  %s", getString(R.string.scd_transactionsFilter_amountIn_text), currencyCode.getCode()));
            } else {
                binding.firstLabel.setText(String.format("%s ", getString(R.string.scd_transactionsFilter_amountSectionTitle_text)));
            }

            // show/hide statement section
            if (isStatementHidden(syncRequest)) {
                // A hidden row never gets its click listeners, so no statement can be picked and
                // statementId stays null.
                binding.thirdRow.setVisibility(View.GONE);
            } else {
                setupStatementFilter();
            }
        }

        /**
         * Boolean.parseBoolean makes only "true", in any letter case, hide the row; any other text
         * or a missing item keeps the row visible.
         */
        private boolean isStatementHidden(SyncRequest syncRequest) {
            boolean isStatementHidden;
            Optional<StringItem> hideStatementWidget = syncRequest.getIssuingAccount().getAdditionalInfo().getStringItem("hideStatementWidget");
            if (hideStatementWidget.isPresent()) {
                StringItem hideStatementWidgetItem = hideStatementWidget.get();
                isStatementHidden = Boolean.parseBoolean(hideStatementWidgetItem.getValue());
            } else {
                isStatementHidden = false;
            }
            return isStatementHidden;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like a back press.
        onBackPressed();
        return true;
    }

    private void setupToolbar() {
        final Toolbar toolbar = binding.toolbar;
        toolbar.setTitle(R.string.scd_transactionsFilter_title_text);

        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null, so the up arrow is only turned on when an action
        // bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Shows debit or credit in sixthLabel. buildCriteria later reads that non-empty text as a
     * chosen type when no amounts are set.
     */
    private void updateTransactionTypeLabel() {
        binding.sixthLabel.setVisibility(View.VISIBLE);
        if (debitOnly) {
            binding.sixthLabel.setText(String.format(getString(R.string.scd_transactionsFilter_transactionsTypeLabel_text), getString(R.string.scd_transactionsFilter_debitLabel_text)));
        } else {
            binding.sixthLabel.setText(String.format(getString(R.string.scd_transactionsFilter_transactionsTypeLabel_text), getString(R.string.scd_transactionsFilter_creditLabel_text)));
        }
    }

    /**
     * Both arguments must be non-null, since isEmpty is called on them. For example, from "10"
     * with to "" shows the from-amount text, and from "10" with to "50" shows a range.
     */
    private void updateAmountLabel(String amountFrom, String amountTo) {
        if (!amountFrom.isEmpty() && amountTo.isEmpty()) {
            binding.titleText.setText(String.format("%s %s",
                    getString(R.string.scd_transactionsFilter_FromAmount_text),
                    NumberFormatUtils.formatPrecise(new BigDecimal(amountFrom), 2)));

        } else if (amountFrom.isEmpty() && !amountTo.isEmpty()) {
            binding.titleText.setText(String.format("%s %s",
                    getString(R.string.scd_transactionsFilter_ToAmount_text),
                    NumberFormatUtils.formatPrecise(new BigDecimal(amountTo), 2)));

        } else if (!amountFrom.isEmpty()) {
            binding.titleText.setText(String.format("%s - %s",
                    NumberFormatUtils.formatPrecise(new BigDecimal(amountFrom), 2),
                    NumberFormatUtils.formatPrecise(new BigDecimal(amountTo), 2)));

        } else {
            binding.titleText.setText(String.format(
                    "%s %s",
                    getString(R.string.scd_transactionsFilter_FromAmount_text),
                    NumberFormatUtils.formatPrecise(new BigDecimal(0), 2)
            ));
            // Two empty amounts are stored as a from-amount of zero. The row then shows as active,
            // and buildCriteria takes its from-only branch: debit gives a minimum of 0, credit a
            // maximum of 0.
            this.amountFrom = "0";
        }

        updateTransactionTypeLabel();

        // Checks the fields, not the arguments, so the zero set just above counts and the clear
        // icon appears.
        if (TextUtils.isEmpty(this.amountFrom) && TextUtils.isEmpty(this.amountTo)) {
            binding.firstIcon.setVisibility(View.GONE);
            binding.fifthIcon.setVisibility(View.VISIBLE);
        } else {
            binding.firstIcon.setVisibility(View.VISIBLE);
            binding.fifthIcon.setVisibility(View.GONE);
            binding.firstProgressButton.setEnabled(true);
        }
    }

    /**
     * The text comes from the arguments, while the icons and the Apply button depend on the
     * fields; onDateRangeSelected sets both to the same values first.
     */
    private void updateDateLabel(Long from, Long to) {
        if (from != null && to == null) {
            binding.subtitleText.setText(String.format(
                    "%s %s",
                    getString(
                            R.string.scd_transactionsFilter_fromDate_text),
                    DateAndTimeFormatter.builder(this).setShowDate(DateAndTimeFormatter.DateStyle.MEDIUM).format(from)
            ));

        } else if (from == null && to != null) {
            binding.subtitleText.setText(String.format(
                    "%s %s",
                    getString(R.string.scd_transactionsFilter_toDate_text),
                    DateAndTimeFormatter.builder(this).setShowDate(DateAndTimeFormatter.DateStyle.MEDIUM).format(to)
            ));

        } else if (from != null) {
            binding.subtitleText.setText(String.format(
                    "%s - %s",
                    DateAndTimeFormatter.builder(this).setShowDate(DateAndTimeFormatter.DateStyle.MEDIUM).format(from),
                    DateAndTimeFormatter.builder(this).setShowDate(DateAndTimeFormatter.DateStyle.MEDIUM).format(to)
            ));
        } else {
            binding.subtitleText.setText(getString(R.string.scd_transactionsFilter_dateItemTitle_text));
        }
        if (dateFrom != null || dateTo != null) {
            binding.secondIcon.setVisibility(View.VISIBLE);
            binding.sixthIcon.setVisibility(View.GONE);
            binding.firstProgressButton.setEnabled(true);
        } else {
            binding.secondIcon.setVisibility(View.GONE);
            binding.sixthIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Apply starts disabled; the amount, date, statement and card switch handlers enable it once a
     * filter is chosen.
     */
    private void setupActionButtons() {
        binding.secondProgressButton.setText(getString(R.string.scd_transactionsFilter_reset_buttonText));
        binding.secondProgressButton.setOnClickListener(this::resetFilters);

        binding.firstProgressButton.setEnabled(false);
        binding.firstProgressButton.setText(getString(R.string.scd_generalAction_applyButtonTitle_text));
        binding.firstProgressButton.setOnClickListener(this::openResults);
    }

    private void setupCardList() {
        binding.secondLabel.setText(getString(R.string.scd_transactionsFilter_showSelectedCards_text));
        // The adapter reports each checkbox change to onCardToggled.
        cardSelectionAdapter = new CardListAdapter(this::onCardToggled);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(cardSelectionAdapter);
        binding.toggleSwitch.setOnCheckedChangeListener(this::onShowSelectedChanged);
    }

    private void setupDateFilter() {
        // The second callback dismisses without saving. firstRow opens the sheet, and secondIcon
        // is the date row's clear button.
        dateFilter = new DateRangeFilterSheet(this, this::onDateRangeSelected, this::refreshDateFilter);
        binding.subtitleText.setText(getString(R.string.scd_transactionsFilter_dateItemTitle_text));

        binding.firstRow.setOnClickListener(this::openDatePicker);
        binding.secondIcon.setOnClickListener(this::clearDateFilter);
    }

    private void setupStatementFilter() {
        binding.thirdLabel.setText(getString(R.string.scd_transactionsFilter_statementItemTitle_text));
        // Only called when the account does not hide statements.
        binding.thirdRow.setOnClickListener(this::openStatementSelection);
        binding.thirdIcon.setOnClickListener(this::clearStatementFilter);
    }

    /**
     * Called from showAccount, so the amount row only responds to taps after the account has
     * loaded and its currency is known.
     */
    private void setupAmountFilter() {
        amountFilter = new AmountFilterSheet(
                this,
                this::onAmountSelected,
                this::refreshAmountFilter,
                currencyCode
        );

        binding.firstLabel.setText(getString(R.string.scd_transactionsFilter_amountItemTitle_text));
        binding.titleText.setText(getString(R.string.scd_transactionsFilter_amountItemTitle_text));
        binding.secondRow.setOnClickListener(this::openAmountPicker);
        binding.firstIcon.setOnClickListener(this::clearAmountFilter);
    }

    /**
     * The result must carry both extras, and data must be non-null, or this throws
     * NullPointerException. An empty statementId means nothing was picked: the icons reset and
     * the date section is enabled again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave the statement state untouched.
        if (requestCode == REQUEST_CODE_FILTER_TRANSACTION && resultCode == RESULT_OK) {
            this.statementId = Preconditions.checkNotNull(data.getStringExtra("statementId"));
            this.statementDate = Preconditions.checkNotNull(data.getStringExtra("statementDate"));
            if (!statementId.isEmpty()) {
                binding.thirdLabel.setText(String.format("%s %s",
                        getString(R.string.issuingAccount_statement_title),
                        statementDate));
                binding.seventhIcon.setVisibility(View.GONE);
                binding.thirdIcon.setVisibility(View.VISIBLE);
                setDateSectionEnabled(false);
                binding.firstProgressButton.setEnabled(true);
            } else {
                binding.seventhIcon.setVisibility(View.VISIBLE);
                binding.thirdIcon.setVisibility(View.GONE);
                setDateSectionEnabled(true);
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_transactions_filter);
        // Colours are read right after inflation because the section enable and disable helpers
        // use them.
        inactiveColor = BrandingColors.getInactiveColor(binding.getRoot().getContext());
        activeColor = BrandingColors.getActiveColor(binding.getRoot().getContext());
        final Bundle extras = getIntent().getExtras();
        // Throws a NullPointerException when started without the extra that createIntent adds.
        Preconditions.checkNotNull(extras, "extras");

        issuingAccountId = extras.getString("issuingAccountId");
        Preconditions.checkNotNull(issuingAccountId, "issuingAccountId");
        loadIssuingAccount();
    }

    @Override
    protected void onDestroy() {
        // Detaches both presenters and drops their references before the activity finishes
        // destroying.
        cancelRequests();

        super.onDestroy();
    }

    private void loadCards(final String integratorIssuingAccountId) {
        // An earlier presenter is detached first, so the activity keeps a single cards presenter,
        // the one cancelRequests will detach.
        if (cardsRequest != null) {
            cardsRequest.detach();
            cardsRequest = null;
        }

        final CardsCallback callback = new CardsCallback();

        final CardFilter cardFilter = new CardFilter(
                "integratorIssuingAccountId",
                integratorIssuingAccountId,
                false
        );

        cardsRequest = CardPresenterFactory.create(cardFilter);
        cardsRequest.attach(callback);
        cardsRequest.start();
    }

    /**
     * The null checks let this run whether or not each load was ever started.
     */
    private void cancelRequests() {
        if (cardsRequest != null) {
            cardsRequest.detach();
            cardsRequest = null;
        }

        if (issuingAccountRequest != null) {
            issuingAccountRequest.detach();
            issuingAccountRequest = null;
        }
    }

    /**
     * Greys out and disables the date row, its icons and its clear button. A disabled firstRow no
     * longer opens the picker when tapped.
     */
    private void setDateSectionEnabled(boolean enabled) {
        if (enabled) {
            binding.subtitleText.setTextColor(activeColor);
            binding.fourthIcon.setColorFilter(activeColor);
            binding.sixthIcon.setColorFilter(activeColor);
            binding.secondIcon.setColorFilter(activeColor);
        } else {
            binding.subtitleText.setTextColor(inactiveColor);
            binding.fourthIcon.setColorFilter(inactiveColor);
            binding.sixthIcon.setColorFilter(inactiveColor);
            binding.secondIcon.setColorFilter(inactiveColor);
        }
        binding.subtitleText.setEnabled(enabled);
        binding.fourthIcon.setEnabled(enabled);
        binding.sixthIcon.setEnabled(enabled);
        binding.secondIcon.setEnabled(enabled);
        binding.firstRow.setEnabled(enabled);
    }

    /**
     * Same treatment for the statement row. It is called with false when a date range is set and
     * with true when the range is cleared.
     */
    private void setStatementSectionEnabled(boolean enabled) {
        if (enabled) {
            binding.thirdLabel.setTextColor(activeColor);
            binding.eighthIcon.setColorFilter(activeColor);
            binding.seventhIcon.setColorFilter(activeColor);
            binding.thirdIcon.setColorFilter(activeColor);
        } else {
            binding.thirdLabel.setTextColor(inactiveColor);
            binding.eighthIcon.setColorFilter(inactiveColor);
            binding.seventhIcon.setColorFilter(inactiveColor);
            binding.thirdIcon.setColorFilter(inactiveColor);
        }
        binding.thirdLabel.setEnabled(enabled);
        binding.eighthIcon.setEnabled(enabled);
        binding.seventhIcon.setEnabled(enabled);
        binding.thirdIcon.setEnabled(enabled);
        binding.thirdRow.setEnabled(enabled);
    }

    private void loadIssuingAccount() {
        // Order matters: errorHandler exists before any callback can use it, and the card adapter
        // is built before the account load can lead to CardsCallback.showDetails.
        errorHandler = ErrorHandler.create(this);
        setupToolbar();
        setupDateFilter();
        setupCardList();
        setupActionButtons();
        issuingAccountRequest = AccountPresenterFactory.create(
                TextValue.of(issuingAccountId),
                issuingAccountFilter -> Collections.emptyList()
        );

        final IssuingAccountCallback callback = new IssuingAccountCallback();
        issuingAccountRequest.attach(callback);
        issuingAccountRequest.load();
    }

    private void onAmountSelected(
            String minAmount,
            String maxAmount,
            boolean isDebit
    ) {
        // The fields are stored before updateAmountLabel runs, because it reads them for the icons
        // and may replace amountFrom with "0".
        amountFrom = minAmount;
        amountTo = maxAmount;
        debitOnly = isDebit;
        updateAmountLabel(minAmount, maxAmount);
        amountFilter.dismiss();
    }

    /**
     * Entered amounts are positive magnitudes. Debit keeps them as a positive range, while credit
     * negates and swaps them. Examples: credit from 10 to 50 gives min -50 and max -10; debit with
     * only to 50 gives min 0 and max 50; credit with only from 10 gives max -10. Amount text must
     * parse as a BigDecimal.
     */
    private ScdCriteria buildCriteria() {
        ScdCriteria.ScdCriteriaBuilder criteria = ScdCriteria.newBuilder().setIssuingAccountId(issuingAccountId);
        // With the switch off, an empty list is sent whatever selectedCardIds holds.
        if (binding.toggleSwitch.isChecked()) {
            criteria.setCardIds(selectedCardIds);
        } else {
            criteria.setCardIds(Collections.emptyList());
        }
        if (!TextUtils.isEmpty(amountFrom) && TextUtils.isEmpty(amountTo)) {
            if (debitOnly) {
                criteria.setMinAmount(new BigDecimal(amountFrom).toString());
            } else {
                criteria.setMaxAmount(new BigDecimal(amountFrom).negate().toString());
            }
        } else if (TextUtils.isEmpty(amountFrom) && !TextUtils.isEmpty(amountTo)) {
            if (debitOnly) {
                criteria.setMinAmount("0");
                criteria.setMaxAmount(new BigDecimal(amountTo).toString());
            } else {
                criteria.setMinAmount(new BigDecimal(amountTo).negate().toString());
                criteria.setMaxAmount("0");
            }
        } else if (!TextUtils.isEmpty(amountFrom) && !TextUtils.isEmpty(amountTo)) {
            if (debitOnly) {
                criteria.setMinAmount(new BigDecimal(amountFrom).toString());
                criteria.setMaxAmount(new BigDecimal(amountTo).toString());
            } else {
                criteria.setMinAmount(new BigDecimal(amountTo).negate().toString());
                criteria.setMaxAmount(new BigDecimal(amountFrom).negate().toString());
            }
        } else if (!TextUtils.isEmpty(binding.sixthLabel.getText().toString())) {
            if (debitOnly) {
                criteria.setMinAmount("0");
            } else {
                criteria.setMaxAmount("0");
            }
        }
        // Each date bound is set only when present, so the matching Optional stays absent
        // otherwise.
        if (dateFrom != null) {
            criteria.setFromDate(dateFrom);
        }
        if (dateTo != null) {
            criteria.setToDate(dateTo);
        }
        // An empty id, which comes back when no statement was picked, counts as no statement.
        if (!TextUtils.isEmpty(statementId)) {
            criteria.setStatementId(statementId);
        }
        return criteria.build();
    }


}
