/*
 * Checks the transaction query that TransactionComponent builds on an MwsStage. An unfiltered
 * first page must list five transactions in a fixed order, and an amount criterion must narrow
 * them to three, still in that order. A second test saves pages straight into
 * StorageTransactionRepository for two accounts whose ids share a leading character. Each account
 * must then find its own transaction by reference.
 */
package com.albedor.tpmw.transaction.config;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.mws.MwsStage;
import com.albedor.tpmw.transaction.PageQuery;
import com.albedor.tpmw.transaction.Transaction2;
import com.albedor.tpmw.transaction.TransactionPage2;
import com.albedor.tpmw.transaction.TransactionRequest;
import com.albedor.tpmw.transaction.criteria.TransactionQuery;
import com.albedor.tpmw.transaction.mapping.StorageTransactionRepository;
import com.google.common.base.Optional;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The transactions of an issuing account come from the MWS replacement through the component
 * the app wires, and an amount criterion narrows them to the matching ones. Stored transactions
 * stay with the card they were stored for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransactionComponentTest {

    /**
     * Keeps the list order, so the assertions check order as well as content.
     */
    private static List<String> titles(List<Transaction2> transactions) {
        List<String> titles = new ArrayList<>();
        for (Transaction2 transaction : transactions) {
            titles.add(transaction.getTitle());
        }
        return titles;
    }

    /**
     * Every built transaction is a posted debit payment of 10 CHF at time 0 with rank 0. Only the
     * reference and the title differ.
     */
    private static Transaction2 transaction(String reference, String title) {
        return Transaction2.builder()
                .setReference(TextValue.of(reference))
                .setTitle(title)
                .setStatus(Transaction2.TransactionStatus.POSTED)
                .setAmount(CurrencyAmount.builder().setAmount(BigDecimal.TEN).setCurrencyCode(CurrencyCode.of("CHF")).build())
                .setType(Transaction2.TransactionType.DEBIT)
                .setPostingDate(Timestamp.of(0L))
                .setCategory(Transaction2.TransactionCategory.PAYMENT)
                .setRank(0)
                .build();
    }

    @Test
    public void listsTheAccountsTransactionsAndFiltersThemByAmount() throws Exception {
        // The stage is closed when the block ends, after both queries have run.
        try (MwsStage stage = MwsStage.start()) {
            TransactionComponent component = new TransactionComponent(TransactionComponent.Config.builder()
                    .setApplicationComponent(stage.core)
                    .setMwsSdk(stage.sdk)
                    .build());
            TransactionQuery query = component.getTransactionExecutor();
            PageQuery firstPage = PageQuery.initialPage(TransactionRequest.ofCard(TextValue.of("account-1")));

            // An empty criteria set applies no filter, so all five transactions come back in the
            // order the stage serves them.
            List<Transaction2> all = query.query(firstPage, Collections.emptySet()).getTransactions();
            assertEquals(List.of("Coffee House", "Rail ticket", "Book store", "Grocery", "Pharmacy"), titles(all));

            // Minimum 10 and maximum 60. Of the five titles, only "Rail ticket", "Book store" and
            // "Pharmacy" are expected to pass.
            Set<TransactionQuery.Criterion> tenToSixty = Collections.singleton(TransactionQuery.Criterion.AmountCriterion.builder()
                    .setMinimumAmount(new BigDecimal("10"))
                    .setMaximumAmount(new BigDecimal("60"))
                    .build());
            List<Transaction2> filtered = query.query(firstPage, tenToSixty).getTransactions();
            assertEquals(List.of("Rail ticket", "Book store", "Pharmacy"), titles(filtered));
        }
    }

    @Test
    public void keepsTheStoredTransactionsOfCardsWhoseIdsStartAlike() throws Exception {
        ApplicationComponent core = MwsStage.coreComponent(RuntimeEnvironment.getApplication(), "prod");
        StorageTransactionRepository repository = StorageTransactionRepository.create(RuntimeEnvironment.getApplication(),
                core.getPlatformHolder().getPlatform(), core.getAppComponent().getExecutor());
        // "42" starts with "4", so a lookup that matched on a leading part of the id would mix the
        // two accounts.
        TransactionRequest card4 = TransactionRequest.ofAccount(TextValue.of("4"));
        TransactionRequest card42 = TransactionRequest.ofAccount(TextValue.of("42"));
        repository.save(card4, TransactionPage2.of(List.of(transaction("21", "Coffee House")), false), Optional.absent(), Timestamp.of(0L));
        repository.save(card42, TransactionPage2.of(List.of(transaction("1", "Rail ticket")), false), Optional.absent(), Timestamp.of(0L));

        // Each account returns only its own entry: "21" from account "4" and "1" from account
        // "42".
        assertEquals("Coffee House", repository.findTransaction(card4, TextValue.of("21")).get().getTitle());
        assertEquals("Rail ticket", repository.findTransaction(card42, TextValue.of("1")).get().getTitle());
    }
}
