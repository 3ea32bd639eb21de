/*
 * Fetches the PDF of one statement through sendHashed from HashedRequestExecutorAltV2, not the
 * plain execute. The caller supplies the statement id and an enriched URL. The onResponse override
 * requires the pdf field to be present, so a response without it fails with a CoreException.
 */
package com.albedor.tpmw.mws.v2.statementmanagement;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsPreconditions;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.HashedRequestExecutorAltV2;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

public class GetStatementPdfRequestV2 extends HashedRequestExecutorAltV2<Void, GetStatementPdfRequestV2.RequestBody, GetStatementPdfRequestV2.ResponseBody> {

	public GetStatementPdfRequestV2(Transport<Void, GetStatementPdfRequestV2.RequestBody, GetStatementPdfRequestV2.ResponseBody> transport) {
		super(transport);
	}

	@Override
	protected void onResponse(MwsResponse<GetStatementPdfRequestV2.ResponseBody> response) throws CoreException {
		super.onResponse(response);
		final ResponseBody responseBody = response.getBody();
		// The error label is "statementPdf", not the field name, so search for that label when
		// tracing a failure.
		MwsPreconditions.requireNotNull(responseBody.pdf, "statementPdf");
	}

	public MwsResponse<ResponseBody> getStatementPdf(String statementId, String enrichedUrl) throws CoreException {
		RequestBody requestBody = new RequestBody();
		requestBody.statementId = statementId;
		// enrichedUrl is passed straight to sendHashed. The matching StatementsApi endpoint also
		// takes a header map alongside the body.
		return sendHashed(RequestExecutor.RequestData.of(requestBody), enrichedUrl);
	}

	public static class ResponseBody extends SessionExecutorV2.ResponseBody {
		public String pdf;
	}

	public static class RequestBody extends SessionExecutorV2.RequestBody {
		public String statementId;
	}
}
