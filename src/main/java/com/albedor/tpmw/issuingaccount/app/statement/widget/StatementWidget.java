/*
 * Statement section of the dashboard: it wraps the inherited statement fragment's view in a card
 * and reloads it for whichever account the dashboard selects. The skip callback loads statements
 * for the account's id, while the refresh callback calls the refresh variant with the same id.
 */
package com.albedor.tpmw.issuingaccount.app.statement.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albedor.tpmw.core.app.presentation.binding.DashboardSectionBinding;
import com.albedor.tpmw.core.app.presentation.dashboard.config.DashboardConfig;
import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;
import com.albedor.tpmw.issuingaccount.app.presentation.widget.StatementWidgetFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dashboard item for statements.
 */
public class StatementWidget extends StatementWidgetFragment
    implements DashboardConfig.ItemView<SyncRequest> {

  private final Logger logger = LoggerFactory.getLogger(getClass());

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstance) {
    // Inflated without attaching, because the fragment's returned root is added to the container
    // by the fragment framework.
    final DashboardSectionBinding itemBinding =
        DashboardSectionBinding.inflate(inflater, container, false);
    // The inherited view is placed inside the section card, and the card root is returned in its
    // place.
    final View statementFragmentView = super.onCreateView(inflater, container, savedInstance);
    itemBinding.cardView.addView(statementFragmentView);

    return itemBinding.getRoot();
  }

  @Override
  public void onItemSkip(@NonNull SyncRequest item, int itemIndex) {
    logger.debug("Updating statement widget with account: '{}'", item);
    // The account id is unwrapped to its raw value before it is handed to the inherited loader.
    loadForAccount(item.getAccount().getId().getValue());
  }

  @Override
  public void onItemRefresh(@NonNull SyncRequest item, int itemIndex) {
    logger.debug("Updating statement widget and doing a force refresh for account: '{}'", item);
    // Same id path as onItemSkip; only the refresh call differs.
    refreshForAccount(item.getAccount().getId().getValue());
  }
}
