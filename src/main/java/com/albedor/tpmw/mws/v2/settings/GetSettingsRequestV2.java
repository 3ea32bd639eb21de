/*
 * Fetches the settings list for a payment card, the identity or an issuing account, and checks
 * each response in the onResponse override. The three public getters differ only in the entity id
 * and the type tag they pass to requestSettings, which fills a RequestBody and hands it to the
 * inherited execute. Validation runs in a fixed order: first the whole list is checked for
 * duplicate keys, then each setting must have a key and a type, and SELECTION settings must also
 * carry valid options. A failure throws a CoreException built from a retry error.
 */
package com.albedor.tpmw.mws.v2.settings;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsError;
import com.albedor.tpmw.mws.MwsPayload;
import com.albedor.tpmw.mws.MwsPreconditions;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GetSettingsRequestV2 extends RequestExecutor<Void, GetSettingsRequestV2.RequestBody, GetSettingsRequestV2.ResponseBody> {

	public GetSettingsRequestV2(final Transport<Void, RequestBody, ResponseBody> transport) {
		super(transport);
	}

	/**
	 * Shared by all three getters; entityType is the tag sent as entityIdType, and entityId may be
	 * null.
	 */
	private MwsResponse<ResponseBody> requestSettings(final String entityId, final String entityType) throws CoreException {
		final RequestBody requestBody = new RequestBody();
		requestBody.entityId = entityId;
		requestBody.entityIdType = entityType;
		return execute(RequestData.of(requestBody));
	}

	@Override
	protected void onResponse(final MwsResponse<ResponseBody> response) throws CoreException {
		super.onResponse(response);
		final ResponseBody responseBody = response.getBody();
		// Runs over the whole list before the per-setting null checks, so a duplicate key fails
		// the response even if a later setting is incomplete.
		validateUniqueKeys(responseBody);
		for (final ResponseBody.Setting setting : responseBody.settings) {
			MwsPreconditions.requireNotNull(setting.key, "key");
			MwsPreconditions.requireNotNull(setting.type, "type");
			validateSelectionOptions(setting);
		}
	}

	public MwsResponse<ResponseBody> getPaymentCardSettings(final String cardId) throws CoreException {
		return requestSettings(cardId, "PAYMENTCARD");
	}

	public MwsResponse<ResponseBody> getIdentitySettings() throws CoreException {
		// Identity settings are not tied to an entity, so no id is sent.
		return requestSettings(null, "IDENTITY");
	}

	public MwsResponse<ResponseBody> getIssuingAccountSettings(final String accountId) throws CoreException {
		return requestSettings(accountId, "ISSUINGACCOUNT");
	}

	/**
	 * Compares the collected key list with its set of distinct keys. Example: keys [a, b, a] give
	 * a list size of 3 and a set size of 2, so this throws. Two null keys also collapse into one
	 * set entry and are rejected here.
	 */
	private void validateUniqueKeys(final ResponseBody responseBody) throws CoreException {
		final List<String> keys = new ArrayList<>();
		for (final ResponseBody.Setting setting : responseBody.settings) {
			keys.add(setting.key);
		}
		final Set<String> set = new HashSet<>(keys);
		if (keys.size() != set.size()) {
			throw CoreException.forError(MwsError.createRetryError())
					.withMessage("Keys in settings must be unique. Keys: {}", keys)
					.build();
		}
	}

	/**
	 * Only settings of type SELECTION are checked. Their options must be present and non-empty,
	 * and each option needs a key and a title; description may be null.
	 */
	private void validateSelectionOptions(final ResponseBody.Setting setting) throws CoreException {
		if (setting.type.equals("SELECTION")) {
			MwsPreconditions.requireNotNull(setting.options, "options");
			if (setting.options.isEmpty()) {
				throw CoreException.forError(MwsError.createRetryError())
						.withMessage("Not enough selection options.", setting.options)
						.build();
			}
			for (final ResponseBody.Setting.Option option : setting.options) {
				MwsPreconditions.requireNotNull(option.key, "key");
				MwsPreconditions.requireNotNull(option.title, "title");
			}
		}
	}

	public static class RequestBody extends SessionExecutorV2.RequestBody {
		public String entityId;
		public String entityIdType;
	}

	public static class ResponseBody extends SessionExecutorV2.ResponseBody {

		public List<Setting> settings;

		public static class Setting implements MwsPayload {

			public String key;
			public String type;
			public BigDecimal min;
			public BigDecimal step;
			public BigDecimal max;
			public String currencyCode;
			public Boolean editable;
			public Object value;
			public List<Option> options;

			public static class Option implements MwsPayload {
				public String key;
				public String title;
				public String description;
			}
		}
	}
}
