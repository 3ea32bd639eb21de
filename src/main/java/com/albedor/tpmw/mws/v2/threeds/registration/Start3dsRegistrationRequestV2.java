/*
 * Runs the start step of 3DS registration for a payment card and checks the server's reply.
 * startRegistration fixes the entity type to PAYMENTCARD and passes its first argument through as
 * thirdPartyAppInstanceId. sendStartRequest builds the body and calls the inherited execute.
 * onResponse overrides the base hook to validate the fields that later steps depend on.
 */
package com.albedor.tpmw.mws.v2.threeds.registration;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.FluentIterable;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.MwsPreconditions;
import com.albedor.tpmw.mws.v2.AuthenticationRetryExecutorV2;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

import java.util.Set;

/**
 * Start step of the 3DS registration.
 */
public class Start3dsRegistrationRequestV2
		extends RequestExecutor<Void, Start3dsRegistrationRequestV2.RequestBody, Start3dsRegistrationRequestV2.ResponseBody> {

	public Start3dsRegistrationRequestV2(AuthenticationRetryExecutorV2<Void, RequestBody, ResponseBody> authenticationRetryExecutor) {
		super(authenticationRetryExecutor);
	}

	/**
	 * Runs the base handling first, then requires a requestId and at least one auth method. For
	 * example, {BIOMETRIC} needs no challenge, while {BIOMETRIC, PIN} must also carry
	 * pinEncryptionChallenge.
	 */
	@Override
	protected void onResponse(MwsResponse<ResponseBody> response) throws CoreException {
		super.onResponse(response);
		final ResponseBody responseBody = response.getBody();
		MwsPreconditions.requireNotNull(responseBody.requestId, "requestId");
		MwsPreconditions.requireNonEmpty(responseBody.threeDsAuthMethods, "threeDsAuthMethods");
		// PIN based methods need a challenge to encrypt the PIN with
		if (FluentIterable.from(responseBody.threeDsAuthMethods)
				.anyMatch(input -> MwsAuthMethod.BIOMETRIC_AND_PIN.equals(input) || MwsAuthMethod.PIN.equals(input))) {
			MwsPreconditions.requireNotNull(responseBody.pinEncryptionChallenge, "pinEncryptionChallenge");
		}
	}

	/**
	 * The value named nonce is sent as thirdPartyAppInstanceId, and the target is always treated
	 * as a payment card.
	 */
	public MwsResponse<ResponseBody> startRegistration(String nonce, String paymentCardId) throws CoreException {
		return sendStartRequest(nonce, paymentCardId, MwsEntityIdType.PAYMENTCARD);
	}

	private MwsResponse<ResponseBody> sendStartRequest(String thirdPartyAppInstanceId, String entityId, MwsEntityIdType entityIdType) throws CoreException {
		RequestBody requestBody = new RequestBody();
		requestBody.thirdPartyAppInstanceId = thirdPartyAppInstanceId;
		requestBody.entityId = entityId;
		requestBody.entityIdType = entityIdType;
		return execute(RequestData.of(requestBody));
	}

	public static class RequestBody extends SessionExecutorV2.RequestBody {
		public String thirdPartyAppInstanceId;
		public String entityId;
		public MwsEntityIdType entityIdType;
	}

	public static class ResponseBody extends SessionExecutorV2.ResponseBody {
		public Set<MwsAuthMethod> threeDsAuthMethods;

		/**
		 * Read from the JSON field encryptionChallenge; it is required only when a PIN-based
		 * method is offered.
		 */
		@SerializedName("encryptionChallenge")
		public String pinEncryptionChallenge;
	}
}
