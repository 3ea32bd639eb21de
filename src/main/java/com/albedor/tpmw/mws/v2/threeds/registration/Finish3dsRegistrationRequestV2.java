/*
 * Runs the finish step of 3DS registration. finishRegistration copies the request id, the chosen
 * auth method and the encrypted PIN into a request body and passes it to the inherited execute.
 * There is no onResponse override, so only the base class's response handling applies.
 */
package com.albedor.tpmw.mws.v2.threeds.registration;

import com.google.gson.annotations.SerializedName;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.v2.AuthenticationRetryExecutorV2;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

/**
 * Finish step of the 3DS registration.
 */
public class Finish3dsRegistrationRequestV2
		extends RequestExecutor<Void, Finish3dsRegistrationRequestV2.RequestBody, Finish3dsRegistrationRequestV2.ResponseBody> {

	public Finish3dsRegistrationRequestV2(AuthenticationRetryExecutorV2<Void, RequestBody, ResponseBody> authenticationRetryExecutor) {
		super(authenticationRetryExecutor);
	}

	/**
	 * None of the arguments are checked here, so null values go into the body unchanged.
	 */
	public MwsResponse<ResponseBody> finishRegistration(String requestId, MwsAuthMethod selectedThreeDsAuthMethod, String encryptedPin) throws CoreException {
		RequestBody requestBody = new RequestBody();
		requestBody.requestId = requestId;
		requestBody.selectedThreeDsAuthMethod = selectedThreeDsAuthMethod;
		requestBody.encryptedPin = encryptedPin;
		return execute(RequestData.of(requestBody));
	}

	public static class RequestBody extends SessionExecutorV2.RequestBody {
		public String requestId;
		public MwsAuthMethod selectedThreeDsAuthMethod;

		/**
		 * Gson writes this field under the JSON name "pin".
		 */
		@SerializedName("pin")
		public String encryptedPin;
	}

	public static class ResponseBody extends SessionExecutorV2.ResponseBody {
		public ResponseBody() {
		}
	}
}
