/*
 * Fetches one card's merchant whitelist through a request passed in on each call and turns each
 * merchant into an entry holding its name and a formatted date. The request body names the card as
 * a payment-card entity. The response is walked card by card, and only lists whose card id equals
 * the requested one are read. Every date goes through the formatter given at construction.
 */
package com.albedor.tpmw.threeds.registration.app.feature.merchant;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.formatting.TimestampFormatter;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.v2.threeds.registration.MwsEntityIdType;
import com.albedor.tpmw.mws.v2.threeds.registration.merchantwhitelist.GetMerchantWhitelistRequestV2;

import java.util.ArrayList;
import java.util.List;

public class MerchantDataSource {

  private final TimestampFormatter provider;

  public MerchantDataSource(TimestampFormatter formatter) {
    this.provider = formatter;
  }

  /**
   * Loads the merchants whitelisted for the given card, each with the date it was whitelisted on.
   * A card the response does not name has no merchants.
   */
  public List<MerchantEntry> load(GetMerchantWhitelistRequestV2 request, TextValue cardId) throws CoreException {
    final GetMerchantWhitelistRequestV2.RequestBody body = new GetMerchantWhitelistRequestV2.RequestBody();
    body.entityId = cardId.getValue();
    body.entityIdType = MwsEntityIdType.PAYMENTCARD;
    final List<MerchantEntry> merchants = new ArrayList<>();
    for (GetMerchantWhitelistRequestV2.WhitelistedMerchantsForCardResponse forCard
        : request.execute(RequestExecutor.RequestData.of(body)).getBody().merchantWhiteListByCardId) {
      // The comparison starts from the requested id, so a response list whose card id is null is
      // skipped rather than throwing.
      if (cardId.getValue().equals(forCard.cardId)) {
        for (GetMerchantWhitelistRequestV2.WhitelistedMerchantResponse merchant : forCard.merchantWhitelist) {
          // The date is formatted here, once, so the entry later returns fixed text and does not
          // need the formatter.
          merchants.add(createEntry(merchant.merchantName, provider.format(Timestamp.of(merchant.dateUpdated))));
        }
      }
    }
    return merchants;
  }

  private static MerchantEntry createEntry(final String merchantName, final String date) {
    // The anonymous entry captures both strings, so it is a snapshot that does not change after
    // creation.
    return new MerchantEntry() {
      @Override
      public String getMerchantName() {
        return merchantName;
      }

      @Override
      public String getDate() {
        return date;
      }
    };
  }
}
