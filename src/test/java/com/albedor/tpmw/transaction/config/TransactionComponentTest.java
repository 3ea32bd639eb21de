package com.albedor.tpmw.transaction.config;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.mws.MwsStage;
import com.albedor.tpmw.transaction.PageQuery;
import com.albedor.tpmw.transaction.Transaction2;
import com.albedor.tpmw.transaction.TransactionRequest;
import com.albedor.tpmw.transaction.criteria.TransactionQuery;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The transactions of an issuing account come from the MWS replacement through the component
 * the app wires, and an amount criterion narrows them to the matching ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransactionComponentTest {

    private static List<String> titles(List<Transaction2> transactions) {
        List<String> titles = new ArrayList<>();
        for (Transaction2 transaction : transactions) {
            titles.add(transaction.getTitle());
        }
        return titles;
    }

    @Test
    public void listsTheAccountsTransactionsAndFiltersThemByAmount() throws Exception {
        try (MwsStage stage = MwsStage.start()) {
            TransactionComponent component = new TransactionComponent(TransactionComponent.Config.builder()
                    .setApplicationComponent(stage.core)
                    .setMwsSdk(stage.sdk)
                    .build());
            TransactionQuery query = component.getTransactionExecutor();
            PageQuery firstPage = PageQuery.initialPage(TransactionRequest.ofCard(TextValue.of("account-1")));

            List<Transaction2> all = query.query(firstPage, Collections.emptySet()).getTransactions();
            assertEquals(List.of("Coffee House", "Rail ticket", "Book store", "Grocery", "Pharmacy"), titles(all));

            Set<TransactionQuery.Criterion> tenToSixty = Collections.singleton(TransactionQuery.Criterion.AmountCriterion.builder()
                    .setMinimumAmount(new BigDecimal("10"))
                    .setMaximumAmount(new BigDecimal("60"))
                    .build());
            List<Transaction2> filtered = query.query(firstPage, tenToSixty).getTransactions();
            assertEquals(List.of("Rail ticket", "Book store", "Pharmacy"), titles(filtered));
        }
    }
}
