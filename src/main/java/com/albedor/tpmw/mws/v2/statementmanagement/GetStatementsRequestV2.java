/*
 * Lists the statements of one issuing account by filling RequestBody and calling the inherited
 * execute. There is no onResponse override, so nothing here checks the statements list or its
 * fields. Callers must allow for a null list and for null entries in any Statement field.
 */
package com.albedor.tpmw.mws.v2.statementmanagement;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsPayload;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import com.google.gson.JsonElement;

public class GetStatementsRequestV2 extends RequestExecutor<Void, GetStatementsRequestV2.RequestBody, GetStatementsRequestV2.ResponseBody> {

	public GetStatementsRequestV2(final Transport<Void, RequestBody, ResponseBody> transport) {
		super(transport);
	}

	public MwsResponse<ResponseBody> getStatements(String accountId) throws CoreException {
		RequestBody requestBody = new RequestBody();
		// The account id is sent under the name issuingAccountId.
		requestBody.issuingAccountId = accountId;
		return execute(RequestData.of(requestBody));
	}

	public static class RequestBody extends SessionExecutorV2.RequestBody {
		public String issuingAccountId;
	}

	public static class ResponseBody extends SessionExecutorV2.ResponseBody {
		public List<Statement> statements;

		public static class Statement implements MwsPayload {
			public String id;
			public String title;
			public BigDecimal amount;
			public String currency;
			/**
			 * Timestamps are boxed Longs, so a missing value stays null instead of becoming zero.
			 */
			public Long timestampPosted;
			public Long timestampFrom;
			public Long timestampTo;
			public String state;
			public List<String> tags;
			/**
			 * Values stay as raw Gson JsonElement trees, so nested data of any shape is kept
			 * without a fixed schema.
			 */
			public Map<String, JsonElement> additionalInfo;
		}
	}
}
