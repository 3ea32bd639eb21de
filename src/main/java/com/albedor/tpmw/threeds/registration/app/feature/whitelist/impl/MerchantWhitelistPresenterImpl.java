/*
 * Keeps the last loaded whitelist and the last search query and shows the merchants that match
 * both. reload fetches the list in the background, search changes the query, and either one
 * reapplies the filter. Before the first load the list is empty, so a search shows no merchants.
 */
package com.albedor.tpmw.threeds.registration.app.feature.whitelist.impl;

import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.threeds.registration.merchantwhitelist.GetMerchantWhitelistRequestV2;
import com.albedor.tpmw.threeds.registration.app.feature.merchant.MerchantDataSource;
import com.albedor.tpmw.threeds.registration.app.feature.merchant.MerchantEntry;
import com.albedor.tpmw.threeds.registration.app.feature.whitelist.MerchantWhitelistPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Loads the whitelist of one card and shows the merchants whose name contains the search query.
 */
public final class MerchantWhitelistPresenterImpl extends MerchantWhitelistPresenter {

  private final TextValue cardId;
  private final GetMerchantWhitelistRequestV2 request;
  private final MerchantDataSource dataSource;
  private List<MerchantEntry> merchants = Collections.emptyList();
  /**
   * Stored lower-cased; the empty start value matches every merchant, since contains with an empty
   * string is true.
   */
  private String query = "";

  public MerchantWhitelistPresenterImpl(TextValue cardId, GetMerchantWhitelistRequestV2 request, MerchantDataSource dataSource) {
    this.cardId = cardId;
    this.request = request;
    this.dataSource = dataSource;
  }

  @Override
  public void reload() {
    BackgroundTask.ofSupplier(() -> dataSource.load(request, cardId))
        .setCompletedCallback(this::onMerchantsLoaded)
        .setFailureCallback(this::onLoadFailed)
        .execute();
  }

  @Override
  public void search(String query) {
    // Lower-casing both sides with Locale.ROOT makes matching case-insensitive and independent of
    // the device locale; for example, "CAF" becomes "caf" and matches a merchant named "Cafe Bar".
    this.query = query.toLowerCase(Locale.ROOT);
    showMatchingMerchants();
  }

  private void onMerchantsLoaded(List<MerchantEntry> loaded) {
    merchants = loaded;
    showMatchingMerchants();
  }

  private void onLoadFailed(CoreException error) {
    runWithView(view -> view.showError(error));
  }

  private void showMatchingMerchants() {
    // A new list is built each time, so the view never gets a list that a later filter changes.
    final List<MerchantEntry> matching = new ArrayList<>();
    for (MerchantEntry merchant : merchants) {
      if (merchant.getMerchantName().toLowerCase(Locale.ROOT).contains(query)) {
        matching.add(merchant);
      }
    }
    runWithView(view -> view.showMerchants(matching));
  }
}
