/*
 * Runs 3-D Secure identification through an AuthenticationRetryExecutorV2 handed to the base
 * class. The request body adds no fields to the inherited session body. The onResponse override
 * requires an identification status, which is one of two enum values.
 */
package com.albedor.tpmw.mws.v2.threeds.identification;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsPayload;
import com.albedor.tpmw.mws.MwsPreconditions;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.v2.AuthenticationRetryExecutorV2;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

public class ThreeDsIdentificationRequestV2 extends RequestExecutor<Void, ThreeDsIdentificationRequestV2.RequestBody, ThreeDsIdentificationRequestV2.ResponseBody> {

	/**
	 * The base class receives an AuthenticationRetryExecutorV2 here, not a bare Transport.
	 */
	public ThreeDsIdentificationRequestV2(final AuthenticationRetryExecutorV2<Void, RequestBody, ResponseBody> executor) {
		super(executor);
	}

	@Override
	protected void onResponse(final MwsResponse<ResponseBody> response) throws CoreException {
		super.onResponse(response);
		final ResponseBody responseBody = response.getBody();
		// Only the status is required; cardId is not checked and may be null.
		MwsPreconditions.requireNotNull(responseBody.identificationStatus, "identificationStatus");
	}

	public static class RequestBody extends SessionExecutorV2.RequestBody {

	}

	public static class ResponseBody extends SessionExecutorV2.ResponseBody {

		public String cardId;
		public MwsIdentificationStatus identificationStatus;
	}

	public enum MwsIdentificationStatus implements MwsPayload {
		IDENTITY_CONFIRMED,
		ID_CODE_REQUESTED
	}
}
