/*
 * Extends the statement widget so a dashboard account can hide it through an additional info flag.
 * It also adds a next invoice date label both below the statements list and inside the empty
 * state. onCreateView keeps references to views in the inherited layout. onItemSkip then computes
 * the date from the account's billing cycle and rebuilds both labels, while onItemRefresh only
 * applies the hide flag before delegating. The cycle label also rewires the container's
 * constraints so it sits between the list and the divider.
 */
package com.albedor.scd.app.presentation.dashboard;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.common.base.Optional;
import com.albedor.scd.app.core.util.DateUtils2;
import com.albedor.tpmw.core.app.presentation.dashboard.config.DashboardConfig;
import com.albedor.tpmw.core.app.presentation.emptystate.TpmwEmptyStateView;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;
import com.albedor.tpmw.issuingaccount.app.statement.widget.StatementWidget;
import com.swisscard.prod.R;

import java.util.Calendar;

/**
 * A Widget to display the statement details {@link com.albedor.tpmw.issuingaccount.IssuingAccount}.
 */
public class StatementsWidgetFragment extends StatementWidget
    implements DashboardConfig.ItemView<SyncRequest> {

  /**
   * Root returned by the superclass, kept so both item callbacks can toggle the whole widget's
   * visibility.
   */
  private View rootView;
  private ConstraintLayout statementsContainer;
  private View statementsList;
  private TextView cycleLabel;
  private TextView emptyStateLabel;
  private TpmwEmptyStateView emptyState;


  private void arrangeStatementsLayout() {
    // bottom margin leaves room for the label below the statements
    ConstraintLayout.LayoutParams params =
        (ConstraintLayout.LayoutParams) statementsList.getLayoutParams();
    params.setMargins(
        0,
        0,
        0,
        getResources().getDimensionPixelSize(R.dimen.tpmw_spacing_28)
    );
    statementsList.setLayoutParams(params);

    // place the label between the statements list and the divider
    View divider = rootView.findViewById(R.id.divider);
    // Cloning captures the container's current children, which is why showCycleLabel adds the
    // label before calling this method. clear drops every constraint of the statements list, and
    // only the label's top, bottom and left are then connected.
    ConstraintSet constraintSet = new ConstraintSet();
    constraintSet.clone(statementsContainer);
    constraintSet.clear(statementsList.getId());
    constraintSet.connect(cycleLabel.getId(), ConstraintSet.TOP, statementsList.getId(),
        ConstraintSet.BOTTOM);
    constraintSet.connect(cycleLabel.getId(), ConstraintSet.BOTTOM, divider.getId(),
        ConstraintSet.TOP);
    constraintSet.connect(cycleLabel.getId(), ConstraintSet.LEFT, statementsContainer.getId(),
        ConstraintSet.LEFT);
    constraintSet.applyTo(statementsContainer);
  }

  /**
   * Prefixes the content with the localized next invoice caption. A null index appends the label;
   * otherwise it is inserted at that child position.
   */
  private void addInvoiceLabel(String content, TextView tv, ViewGroup container,
      Integer index) {
    tv.setText(
        String.format("%s: %s",
            getResources().getString(R.string.scd_dashboard_statementsWidget_nextInvoiceLabel_text),
            content)
    );
    if (index != null) {
      container.addView(
          tv,
          index
      );
    } else {
      container.addView(tv);
    }
  }

  private void createEmptyStateLabel() {
    final int lateralDimen = getResources().getDimensionPixelSize(R.dimen.tpmw_spacing_16);

    // Removing the previous label before building a new one keeps repeated skips from stacking
    // labels in the empty state.
    emptyState.removeView(emptyStateLabel);
    emptyStateLabel = new TextView(rootView.getContext());
    emptyStateLabel.setId(View.generateViewId());
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        ConstraintLayout.LayoutParams.WRAP_CONTENT,
        ConstraintLayout.LayoutParams.WRAP_CONTENT
    );
    // The sides and bottom use the spacing value and the top uses eight times that value, which
    // pushes the caption down inside the empty state.
    params.setMargins(lateralDimen, lateralDimen * 8, lateralDimen, lateralDimen);
    emptyStateLabel.setLayoutParams(params);
    emptyStateLabel.setTextAppearance(R.style.Tpmw_TextAppearance_Caption);
    emptyStateLabel.setGravity(Gravity.CENTER_VERTICAL);
  }

  private void createCycleLabel() {
    final int lateralDimen = getResources().getDimensionPixelSize(R.dimen.tpmw_spacing_16);

    statementsContainer.removeView(cycleLabel);
    cycleLabel = new TextView(rootView.getContext());
    cycleLabel.setId(View.generateViewId());
    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.WRAP_CONTENT,
        ConstraintLayout.LayoutParams.WRAP_CONTENT);
    params.setMargins(lateralDimen, 0, lateralDimen, 0);
    cycleLabel.setLayoutParams(params);
    cycleLabel.setTextAppearance(R.style.Tpmw_TextAppearance_Caption);
    cycleLabel.setGravity(Gravity.CENTER_VERTICAL);
  }

  private void showEmptyStateLabel(String content) {
    createEmptyStateLabel();
    addInvoiceLabel(
        content,
        emptyStateLabel,
        emptyState,
        null
    );
  }

  private void showCycleLabel(String content) {
    createCycleLabel();
    // Index 1 inserts the label as the container's second child rather than at the end.
    addInvoiceLabel(
        content,
        cycleLabel,
        statementsContainer,
        1
    );
    // Must follow addInvoiceLabel, because the constraints refer to the label by its id inside the
    // container.
    arrangeStatementsLayout();
  }

  private boolean isStatementWidgetHidden(SyncRequest account) {
    // Only a case-insensitive "true" hides the widget; a missing entry or any other text keeps it
    // shown. The entry is cast to StringItem.
    Optional hideStatementWidget = account.getAccount().getAdditionalInfo()
        .get("hideStatementWidget");

    if (hideStatementWidget.isPresent()) {
      return Boolean.parseBoolean(((StringItem) hideStatementWidget.get()).getValue());
    }

    return false;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    statementsList = rootView.findViewById(R.id.statementsList);
    // Assumes the list's parent is a ConstraintLayout, and the cast fails otherwise. The cycle
    // label and the constraint changes all target this container.
    statementsContainer = (ConstraintLayout) statementsList.getParent();
    emptyState = rootView.findViewById(R.id.emptyState);

    return rootView;
  }

  @Override
  public void onItemSkip(SyncRequest account, int itemPosition) {
    if (isStatementWidgetHidden(account)) {
      rootView.setVisibility(View.GONE);
    } else {
      super.onItemSkip(account, itemPosition);
      rootView.setVisibility(View.VISIBLE);
      Optional<Calendar> invoiceDate = DateUtils2.nextInvoiceDate(
          account.getAccount().getAdditionalInfo().get("billingCycle")
      );
      // When the billing cycle yields no date, no labels are rebuilt, so labels from an earlier
      // skip stay in place.
      if (invoiceDate.isPresent()) {
        String date = DateAndTimeFormatter.builder(requireContext())
            .setShowDate(DateAndTimeFormatter.DateStyle.MEDIUM)
            .format(invoiceDate.get());
        showCycleLabel(date);
        showEmptyStateLabel(date);
      }
    }
  }

  @Override
  public void onItemRefresh(SyncRequest account, int viewPosition) {
    if (isStatementWidgetHidden(account)) {
      rootView.setVisibility(View.GONE);
    } else {
      rootView.setVisibility(View.VISIBLE);
      // Unlike onItemSkip, a refresh leaves the invoice labels untouched.
      super.onItemRefresh(account, viewPosition);
    }
  }
}
