/*
 * Sends one setting change for a payment card, the identity or an issuing account. Callers build
 * the change with the SettingInput factories, which fix the type tag to BOOLEAN or NUMBER_RANGE.
 * requestUpdate copies the input's key, type and value into the nested Setting and calls the
 * inherited execute. There is no onResponse override here, and the response body adds no fields of
 * its own.
 */
package com.albedor.tpmw.mws.v2.settings;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsPayload;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

import java.math.BigDecimal;

public class UpdateSettingsRequestV2 extends RequestExecutor<Void, UpdateSettingsRequestV2.RequestBody, UpdateSettingsRequestV2.ResponseBody> {

	public UpdateSettingsRequestV2(final Transport<Void, RequestBody, ResponseBody> transport) {
		super(transport);
	}

	/**
	 * input must be non-null, since its getters are called directly. The value is sent as a plain
	 * Object, so its serialized form follows its runtime type.
	 */
	private MwsResponse<ResponseBody> requestUpdate(final String entityId, final String entityType, final SettingInput<?> input) throws CoreException {
		final RequestBody requestBody = new RequestBody();
		requestBody.entityId = entityId;
		requestBody.entityIdType = entityType;
		requestBody.setting = new RequestBody.Setting();
		requestBody.setting.key = input.getKey();
		requestBody.setting.type = input.getType();
		requestBody.setting.value = input.getValue();
		return execute(RequestData.of(requestBody));
	}

	public MwsResponse<ResponseBody> updatePaymentCardSetting(final String cardId, final SettingInput<?> input) throws CoreException {
		return requestUpdate(cardId, "PAYMENTCARD", input);
	}

	public MwsResponse<ResponseBody> updateIdentitySetting(final SettingInput<?> input) throws CoreException {
		// Identity settings have no entity id, so null is sent.
		return requestUpdate(null, "IDENTITY", input);
	}

	public MwsResponse<ResponseBody> updateIssuingAccountSetting(final String accountId, final SettingInput<?> input) throws CoreException {
		return requestUpdate(accountId, "ISSUINGACCOUNT", input);
	}

	public static class RequestBody extends SessionExecutorV2.RequestBody {
		public String entityId;
		public String entityIdType;
		public Setting setting;

		public static class Setting implements MwsPayload {
			public String key;
			public String type;
			public Object value;
		}
	}

	/**
	 * Carries only the fields it inherits; the update returns no setting data.
	 */
	public static class ResponseBody extends SessionExecutorV2.ResponseBody {
	}

	/**
	 * Typed setting change. The static factories return SettingInputValue and pick the type tag,
	 * so callers cannot send a mismatched tag through them.
	 */
	public abstract static class SettingInput<T> {

		public abstract String getKey();

		public abstract String getType();

		public abstract T getValue();

		public static SettingInput<Boolean> ofBoolean(String key, boolean value) {
			// The primitive is autoboxed, so the value is never null. A null key makes the
			// SettingInputValue constructor throw a NullPointerException.
			return new SettingInputValue<>(key, "BOOLEAN", value);
		}

		public static SettingInput<BigDecimal> ofNumberRange(String key, BigDecimal value) {
			// A null value is accepted, because SettingInputValue allows it.
			return new SettingInputValue<>(key, "NUMBER_RANGE", value);
		}
	}
}
