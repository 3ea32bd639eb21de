/*
 * Retrofit endpoints for statements. The list call posts only the body, while the PDF call also
 * takes a map that Retrofit adds to the request as headers.
 */
package com.albedor.tpmw.mws.v2.statementmanagement;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import java.util.Map;

public interface StatementsApi {

	@POST("statementmanagement/statements")
	Call<GetStatementsRequestV2.ResponseBody> fetchStatements(
			@Body GetStatementsRequestV2.RequestBody requestBody
	);

	/**
	 * Each entry in hashHeader becomes one request header.
	 */
	@POST("statementmanagement/statementpdf")
	Call<GetStatementPdfRequestV2.ResponseBody> fetchStatementPdf(
		@HeaderMap Map<String, String> hashHeader,
		@Body GetStatementPdfRequestV2.RequestBody bodyJson
	);
}
