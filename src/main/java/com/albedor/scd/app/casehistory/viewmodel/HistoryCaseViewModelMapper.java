/*
 * Builds row view models from domain cases. mapCaseList sends each case in order through mapCase,
 * which asks the localizer for status, closure reason and type strings and loads a status icon
 * from the Context. Companion.create builds the localizer from the same Context, so text and icons
 * come from one set of resources.
 */
package com.albedor.scd.app.casehistory.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.albedor.scd.app.casehistory.model.HistoryCase;
import com.swisscard.prod.R;

import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper of history cases to history case view models for the scd case history module.
 */
public final class HistoryCaseViewModelMapper {
  public static final Companion Companion = new Companion();

  private final Context context;
  private final HistoryCaseLocalizer localization;

  public HistoryCaseViewModelMapper(Context context, HistoryCaseLocalizer localization) {
    this.context = context;
    this.localization = localization;
  }

  /**
   * The output keeps the input order and size, and hasNextPage passes through unchanged. An empty
   * input gives an empty page, while a null input throws.
   */
  public final HistoryCaseListViewModel mapCaseList(List<? extends HistoryCase> caseHistory, boolean hasNextPage) {
    List<HistoryCaseViewModel> viewModels = new ArrayList<>(caseHistory.size());
    for (HistoryCase historyCase : caseHistory) {
      viewModels.add(mapCase(historyCase));
    }
    return new HistoryCaseListViewModel(viewModels, hasNextPage);
  }

  public final HistoryCaseViewModel mapCase(HistoryCase historyCase) {
    // The status is read once because it drives both the text and the icon. A status outside the
    // listed constants throws in localizeStatus before the icon is loaded.
    HistoryCase.CaseStatus status = historyCase.getStatus();
    String details = joinDetails(
        localization.localizeStatus(status),
        localization.localizeClosureReason(historyCase.getResolution()));
    Drawable icon = getStatusIcon(status);
    String localizedType = localization.localizeType(historyCase.getType());
    return new HistoryCaseViewModel(historyCase, details, icon, localizedType);
  }

  /**
   * Maps the statuses to three icons: CLOSED to completed, CREATED and SCHEDULED to pending, and
   * the rest to in progress. The suppression covers loading through Context.getDrawable rather
   * than a compat loader.
   */
  @SuppressLint("UseCompatLoadingForDrawables")
  private Drawable getStatusIcon(HistoryCase.CaseStatus status) {
    switch (status) {
      case CLOSED:
        return context.getDrawable(R.drawable.scd_ic_case_completed);
      case CREATED:
      case SCHEDULED:
        return context.getDrawable(R.drawable.scd_ic_change_address_pending);
      case IN_EXECUTION:
      case SUSPENDED:
      case UNDEFINED:
        return context.getDrawable(R.drawable.scd_ic_case_in_progress);
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  private String joinDetails(String status, String closureReason) {
    // A null reason leaves the status as it is. Otherwise status "A" and reason "B" become "A -
    // B".
    return closureReason != null ? status + " - " + closureReason : status;
  }

  public static final class Companion {
    private Companion() {}

    public final HistoryCaseViewModelMapper create(Context context) {
      HistoryCaseLocalizer localizer = new HistoryCaseLocalizer(context);
      return new HistoryCaseViewModelMapper(context, localizer);
    }
  }
}
