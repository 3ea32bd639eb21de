/*
 * Turns Transaction2 domain objects into TransactionViewModel instances for the list and details
 * screens. The private create is where every view model is built: it picks a default timestamp,
 * formats dates and times with the two injected formatters, turns each additional-info item into
 * text, and converts amounts through the injected factory using the transaction type.
 * createWithCard and createWithoutCard differ only in the optional card, and toListViewModel maps
 * a whole page without cards. The static create wires a localizer, visitor and formatters from a
 * Context.
 */
package com.albedor.tpmw.transaction.app.viewmodel;

import android.content.Context;

import com.google.common.base.Optional;
import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.core.app.presentation.currency.model.CurrencyAmountViewModel;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.common.additionalinfo.Item;
import com.albedor.tpmw.core.common.additionalinfo.ToStringVisitor;
import com.albedor.tpmw.core.currency.CurrencyFormatter;
import com.albedor.tpmw.core.formatting.SimpleTimestampFormatter;
import com.albedor.tpmw.transaction.Transaction2;
import com.albedor.tpmw.transaction.app.TpmwTransactionApp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the view models of transactions: amounts with sign and colour, localized state, type and
 * accounting entry, formatted dates and times and the additional info as text. The default date is
 * the effective date or the posting date, as the config's default date type says; a transaction
 * without a posting date falls back to its effective date.
 */
public class TransactionRepository {
    /**
     * Its default date type decides which date a view model treats as its default.
     */
    private final TpmwTransactionApp.Config config;
    private final TransactionLocalizer localizer;
    private final ToStringVisitor additionalInfoFormatter;
    /**
     * The static create sets these to a medium date formatter and an hours-and-minutes formatter;
     * both are given milliseconds.
     */
    private final DateAndTimeFormatter dateFormatter;
    private final DateAndTimeFormatter timeFormatter;
    /**
     * Builds every amount view model and the amount colour from the transaction type.
     */
    private final CurrencyAmountViewModelFactory amountFactory;

    public TransactionRepository(TpmwTransactionApp.Config config,
                                 TransactionLocalizer localizer,
                                 ToStringVisitor additionalInfoFormatter,
                                 DateAndTimeFormatter dateFormatter,
                                 DateAndTimeFormatter timeFormatter,
                                 CurrencyAmountViewModelFactory amountFactory) {
        this.config = config;
        this.localizer = localizer;
        this.additionalInfoFormatter = additionalInfoFormatter;
        this.dateFormatter = dateFormatter;
        this.timeFormatter = timeFormatter;
        this.amountFactory = amountFactory;
    }

    /**
     * Medium dates, hours and minutes, and the additional info formatted with the given currency
     * formatter.
     */
    public static TransactionRepository create(Context context,
                                               TpmwTransactionApp.Config config,
                                               CurrencyFormatter currencyFormatter,
                                               CurrencyAmountViewModelFactory amountFactory) {
        // Each call builds a new localizer, visitor and pair of formatters bound to the given
        // context.
        return new TransactionRepository(config,
                new TransactionLocalizer(context),
                new ToStringVisitor(currencyFormatter, SimpleTimestampFormatter.createDefault()),
                DateAndTimeFormatter.builder(context).setShowDate(DateAndTimeFormatter.DateStyle.MEDIUM).build(),
                DateAndTimeFormatter.builder(context).setShowTime(DateAndTimeFormatter.TimeStyle.HOURS_MINUTES).build(),
                amountFactory);
    }

    /**
     * Lifts the factory over an Optional: absent stays absent, and a present amount is built with
     * the same type as the main amount.
     */
    private Optional<CurrencyAmountViewModel> amount(Optional<CurrencyAmount> amount, Transaction2.TransactionType type) {
        if (amount.isPresent()) {
            return Optional.of(amountFactory.create(amount.get(), type));
        }
        return Optional.absent();
    }

    /**
     * The same pattern for times, used for the default, effective and posting times.
     */
    private Optional<String> time(Optional<Timestamp> timestamp) {
        if (timestamp.isPresent()) {
            return Optional.of(timeFormatter.format(timestamp.get().getMilliseconds()));
        }
        return Optional.absent();
    }

    private TransactionViewModel create(Transaction2 transaction, Optional<CardViewModel> card) {
        final Transaction2.TransactionType type = transaction.getType();
        // The stored names differ from the wire names: the posting date holds the effective time
        // and the value date the posting time.
        final Timestamp effective = transaction.getPostingDate();
        final Optional<Timestamp> posting = transaction.getValueDate();
        // Example: with DateType.POSTING and a value date present, the value date is the default;
        // with POSTING and no value date, or with any other date type, the posting date is.
        final Timestamp defaultTimestamp = config.getDefaultDateType() == TpmwTransactionApp.Config.DateType.POSTING
                ? posting.or(effective) : effective;

        // LinkedHashMap keeps the items in the order the account's map iterates them, so the text
        // entries come out in that order.
        final Map<String, String> additionalInfo = new LinkedHashMap<>();
        for (Map.Entry<String, Item> entry : transaction.getAccount().getItems().entrySet()) {
            additionalInfo.put(entry.getKey(), additionalInfoFormatter.toString(entry.getValue()));
        }

        // The chain sets every field that can always be filled; the posting date and exchange rate
        // below are set only when their source exists.
        final TransactionViewModel.Builder builder = TransactionViewModel.builder()
                .setTransaction(transaction)
                .setCurrencyAmountViewModel(amountFactory.create(transaction.getAmount(), type))
                .setCurrencyAmountColor(amountFactory.getAmountColor(type))
                .setOriginCurrencyAmountViewModel(amount(transaction.getOriginalAmount(), type))
                .setProcessingFee(amount(transaction.getSettledAmount(), type))
                .setValueAddedTax(amount(transaction.getExchangeAmount(), type))
                .setStateLocalization(localizer.getStateLocalization(transaction.getStatus()))
                .setTypeLocalization(localizer.getTypeLocalization(transaction.getCategory()))
                .setAccountingEntryLocalization(localizer.getAccountingEntryLocalization(type))
                .setTpmwCardViewModel(card)
                .setDefaultTimestamp(defaultTimestamp)
                .setFormattedDefaultDate(dateFormatter.format(defaultTimestamp.getMilliseconds()))
                .setFormattedDefaultTime(time(Optional.of(defaultTimestamp)))
                .setFormattedEffectiveDate(dateFormatter.format(effective.getMilliseconds()))
                .setFormattedEffectiveTime(time(Optional.of(effective)))
                .setFormattedPostingTime(time(posting))
                .setAdditionalInfo(additionalInfo)
                .setLocalizedTags(transaction.getTags());
        // The posting date is formatted only when a value date exists; otherwise it is not set
        // here.
        if (posting.isPresent()) {
            builder.setFormattedPostingDate(Optional.of(dateFormatter.format(posting.get().getMilliseconds())));
        }
        // The exchange rate text comes from getFee, printed with toPlainString; without a fee it
        // is not set here.
        if (transaction.getFee().isPresent()) {
            builder.setFormattedExchangeRate(Optional.of(transaction.getFee().get().toPlainString()));
        }
        return builder.build();
    }

    public TransactionViewModel createWithCard(Transaction2 transaction, CardViewModel card) {
        return create(transaction, Optional.of(card));
    }

    public TransactionViewModel createWithoutCard(Transaction2 transaction) {
        return create(transaction, Optional.<CardViewModel>absent());
    }

    /**
     * Keeps the input order and passes hasMore through unchanged; an empty input gives create an
     * empty list of view models.
     */
    public TransactionListViewModel toListViewModel(List<Transaction2> transactions, boolean hasMore) {
        final List<TransactionViewModel> viewModels = new ArrayList<>();
        for (Transaction2 transaction : transactions) {
            viewModels.add(createWithoutCard(transaction));
        }
        return TransactionListViewModel.create(viewModels, hasMore);
    }
}
