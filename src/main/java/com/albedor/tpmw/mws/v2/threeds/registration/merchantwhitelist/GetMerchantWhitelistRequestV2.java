/*
 * Fetches merchant whitelists grouped per card and checks the shape of the reply. The class has no
 * method of its own that builds a request, so callers fill RequestBody and run the inherited
 * execute. The onResponse override walks every card entry and every merchant inside it before the
 * reply is accepted.
 */
package com.albedor.tpmw.mws.v2.threeds.registration.merchantwhitelist;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsPayload;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.MwsPreconditions;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;
import com.albedor.tpmw.mws.v2.AuthenticationRetryExecutorV2;
import com.albedor.tpmw.mws.v2.threeds.registration.MwsEntityIdType;

import java.util.List;

/**
 * A request for retrieval of the merchant name white list
 */
public class GetMerchantWhitelistRequestV2
		extends RequestExecutor<Void, GetMerchantWhitelistRequestV2.RequestBody, GetMerchantWhitelistRequestV2.ResponseBody> {

	public GetMerchantWhitelistRequestV2(AuthenticationRetryExecutorV2<Void, RequestBody, ResponseBody> authenticationRetryExecutor) {
		super(authenticationRetryExecutor);
	}

	/**
	 * After the base handling, requires that the per-card list, each card's merchant list, and
	 * each merchant's name and date are all non-null. Empty lists pass, so a reply with zero
	 * cards, or a card with zero merchants, is accepted. cardId itself is never checked.
	 */
	@Override
	protected void onResponse(MwsResponse<ResponseBody> response) throws CoreException {
		super.onResponse(response);

		final ResponseBody responseBody = response.getBody();
		List<WhitelistedMerchantsForCardResponse> whitelistedMerchantsForEachCard = responseBody.merchantWhiteListByCardId;
		// The error label is the JSON-style name, not the local variable name.
		MwsPreconditions.requireNotNull(whitelistedMerchantsForEachCard, "merchantWhiteListByCardId");

		for (WhitelistedMerchantsForCardResponse merchantsForCard : whitelistedMerchantsForEachCard) {
			List<WhitelistedMerchantResponse> merchantWhitelist = merchantsForCard.merchantWhitelist;
			MwsPreconditions.requireNotNull(merchantWhitelist, "merchantWhitelist");
			for (WhitelistedMerchantResponse whitelistedMerchant : merchantWhitelist) {
				MwsPreconditions.requireNotNull(whitelistedMerchant.merchantName, "merchantName");
				MwsPreconditions.requireNotNull(whitelistedMerchant.dateUpdated, "dateUpdated");
			}
		}
	}

	public static class RequestBody extends SessionExecutorV2.RequestBody {
		public String entityId;
		public MwsEntityIdType entityIdType;
	}

	public static class ResponseBody extends SessionExecutorV2.ResponseBody {
		public List<WhitelistedMerchantsForCardResponse> merchantWhiteListByCardId;
	}

	public static class WhitelistedMerchantsForCardResponse implements MwsPayload {
		public String cardId;
		public List<WhitelistedMerchantResponse> merchantWhitelist;
	}

	public static class WhitelistedMerchantResponse implements MwsPayload {
		public String merchantName;
		/**
		 * Boxed so that a missing value arrives as null and is caught by the check above.
		 */
		public Long dateUpdated;
	}
}
