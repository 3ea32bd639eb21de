/*
 * Transaction section of the dashboard: the inherited transaction list is placed inside a
 * dashboard card. Each account the dashboard delivers is turned into a card-based transaction
 * owner before loading. Skip loads the widget and refresh reloads it, both with the same owner and
 * the item's title.
 */
package com.albedor.tpmw.issuingaccount.app.transaction.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albedor.tpmw.core.app.presentation.binding.DashboardSectionBinding;
import com.albedor.tpmw.core.app.presentation.dashboard.config.DashboardConfig;
import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;
import com.albedor.tpmw.transaction.TransactionRequest;
import com.albedor.tpmw.transaction.app.presentation.list.view.ParcelableTpmwTransactionOwner;
import com.albedor.tpmw.transaction.app.presentation.list.view.TransactionListWidgetFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dashboard item for transactions.
 */
public class TransactionWidget extends TransactionListWidgetFragment
        implements DashboardConfig.ItemView<SyncRequest> {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstance) {
        // Inflated without attaching, because the fragment's returned root is added to the
        // container by the fragment framework.
        final DashboardSectionBinding itemBinding =
                DashboardSectionBinding.inflate(inflater, container, false);
        // The inherited list view goes inside the section card, and the card root is returned
        // instead.
        final View statementFragmentView = super.onCreateView(inflater, container, savedInstance);
        itemBinding.cardView.addView(statementFragmentView);

        return itemBinding.getRoot();
    }

    @Override
    public void onItemSkip(@NonNull SyncRequest item, int itemIndex) {
        logger.debug("Updating transaction widget with account: '{}'", item);
        // The issuing account id becomes a card transaction request, which is wrapped as the owner
        // the list fragment expects; the item's title is passed alongside.
        loadWidget(
                ParcelableTpmwTransactionOwner.forIssuingAccount(
                        TransactionRequest.ofCard(item.getIssuingAccountId())), item.getTitle());
    }

    @Override
    public void onItemRefresh(@NonNull SyncRequest item, int itemIndex) {
        logger.debug("Updating transaction widget and doing a force refresh for account: '{}'", item);
        // Builds the same owner as onItemSkip and differs only in calling refreshWidget, so both
        // places must change together if the owner construction changes.
        refreshWidget(
                ParcelableTpmwTransactionOwner.forIssuingAccount(
                        TransactionRequest.ofCard(item.getIssuingAccountId())), item.getTitle());
    }
}
