/*
 * Updates one card's merchant whitelist. It only supplies the Void input, request and response
 * types to RequestExecutor, and adds no helper method and no response checks of its own.
 */
package com.albedor.tpmw.mws.v2.threeds.registration.merchantwhitelist;

import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;
import com.albedor.tpmw.mws.v2.AuthenticationRetryExecutorV2;

import java.util.List;

/**
 * A request for the update of the merchant name white list for a specific card
 */
public class UpdateMerchantWhitelistRequestV2
		extends RequestExecutor<Void, UpdateMerchantWhitelistRequestV2.RequestBody, UpdateMerchantWhitelistRequestV2.ResponseBody> {

	public UpdateMerchantWhitelistRequestV2(AuthenticationRetryExecutorV2<Void, RequestBody, ResponseBody> authenticationRetryExecutor) {
		super(authenticationRetryExecutor);
	}

	/**
	 * The whitelist is sent as plain merchant names, unlike the name-and-date entries that the
	 * fetch request returns.
	 */
	public static class RequestBody extends SessionExecutorV2.RequestBody {
		public String cardId;
		public List<String> merchantWhitelist;
	}

	public static class ResponseBody extends SessionExecutorV2.ResponseBody {
	}
}
