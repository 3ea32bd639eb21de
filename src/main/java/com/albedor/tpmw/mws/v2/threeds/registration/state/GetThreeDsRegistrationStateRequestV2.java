/*
 * Requests the 3DS registration state of a payment card and checks the reply. getState fills in
 * the app instance id and the entity id, fixes the entity type to PAYMENTCARD and calls the
 * inherited execute. onResponse then requires a map of states, a non-null entry for each key, and
 * a non-null State in each entry.
 */
package com.albedor.tpmw.mws.v2.threeds.registration.state;

import com.google.gson.annotations.SerializedName;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsPayload;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.MwsPreconditions;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;
import com.albedor.tpmw.mws.v2.AuthenticationRetryExecutorV2;
import com.albedor.tpmw.mws.v2.threeds.registration.MwsEntityIdType;

import java.util.Map;

/**
 * Request executor for the retrieval of the 3DS registration state of a payment card.
 */
public class GetThreeDsRegistrationStateRequestV2
		extends RequestExecutor<Void, GetThreeDsRegistrationStateRequestV2.RequestBody, GetThreeDsRegistrationStateRequestV2.ResponseBody> {

	public GetThreeDsRegistrationStateRequestV2(AuthenticationRetryExecutorV2<Void, RequestBody, ResponseBody> authenticationRetryExecutor) {
		super(authenticationRetryExecutor);
	}

	/**
	 * An empty map passes. Failure labels name the offending key; for example, a null value under
	 * key "c1" is reported as ThreeDsRegistrationStateDto of 'c1'. The map check is labelled with
	 * the JSON name card3dsState rather than the field name.
	 */
	@Override
	protected void onResponse(MwsResponse<ResponseBody> response) throws CoreException {
		super.onResponse(response);
		final ResponseBody responseBody = response.getBody();
		Map<String, ResponseBody.ThreeDsRegistrationStateDto> card3dsStateMap = responseBody.registrationStates;
		MwsPreconditions.requireNotNull(card3dsStateMap, "card3dsState");

		for (Map.Entry<String, ResponseBody.ThreeDsRegistrationStateDto> entryForCard : card3dsStateMap.entrySet()) {
			ResponseBody.ThreeDsRegistrationStateDto state = entryForCard.getValue();
			MwsPreconditions.requireNotNull(state, String.format("ThreeDsRegistrationStateDto of '%s'", entryForCard.getKey()));
			MwsPreconditions.requireNotNull(state.state, "ThreeDsRegistrationStateDto.State");
		}
	}

	public MwsResponse<ResponseBody> getState(String thirdPartyAppInstanceId, String entityId) throws CoreException {
		RequestBody requestBody = new RequestBody();
		requestBody.thirdPartyAppInstanceId = thirdPartyAppInstanceId;
		requestBody.entityId = entityId;
		requestBody.entityIdType = MwsEntityIdType.PAYMENTCARD;
		return execute(RequestData.of(requestBody));
	}

	public static class ResponseBody extends SessionExecutorV2.ResponseBody {
		/**
		 * Gson fills this map from the JSON field card3dsState, and its keys are what the
		 * per-entry error message quotes.
		 */
		@SerializedName("card3dsState")
		public Map<String, ThreeDsRegistrationStateDto> registrationStates;

		/**
		 * Only state is validated; target and authMethod may be null. authMethod is kept as a raw
		 * string, not as MwsAuthMethod.
		 */
		public static class ThreeDsRegistrationStateDto implements MwsPayload {
			public State state;
			public String target;
			public String authMethod;
		}

		public enum State implements MwsPayload {
			NOT_REGISTERED,
			REGISTERED_THIS_DEVICE,
			REGISTERED_OTHER_DEVICE,
			REGISTERED_PHONE,
			REGISTERED_EMAIL,
			LOCKED,
			INACTIVE,
			DELETED
		}
	}

	public static class RequestBody extends SessionExecutorV2.RequestBody {
		public String thirdPartyAppInstanceId;
		public String entityId;
		public MwsEntityIdType entityIdType;
	}
}
