/*
 * Lists the issuing accounts of the session. getIssuingAccounts sends an empty RequestBody through
 * the inherited execute and the Transport from the constructor. The response holds a list of
 * IssuingAccount records. Each record has names, IBAN, BIC, state, currency, type, a free-form
 * additionalInfo map and a nested TpmwBalance.
 */
package com.albedor.tpmw.mws.v2.issuingaccounts;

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

public class GetIssuingAccountsRequestV2 extends RequestExecutor<Void, GetIssuingAccountsRequestV2.RequestBody, GetIssuingAccountsRequestV2.ResponseBody> {

    /**
     * Instantiates a new request executor.
     *
     * @param transport the transport
     */
    public GetIssuingAccountsRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    /**
     * Requests the issuing accounts from the MWS.
     *
     * @throws CoreException if the request fails
     */
    public MwsResponse<ResponseBody> getIssuingAccounts() throws CoreException {
        return execute(RequestExecutor.RequestData.of(new RequestBody()));
    }


    public static class RequestBody extends SessionExecutorV2.RequestBody {}

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {

        public List<IssuingAccount> issuingAccounts;

        public static class IssuingAccount implements MwsPayload {

            public String id;
            public String originalName;
            public String name;
            public String iban;
            public String bic;
            public String state;
            public String currency;
            public String type;
            public Map<String, JsonElement> additionalInfo;
            /**
             * The balance amounts use BigDecimal, so decimal values from the response keep their
             * exact digits and scale instead of passing through floating point.
             */
            public TpmwBalance accountBalance;

        }

        public static class TpmwBalance implements MwsPayload {
            public BigDecimal available;
            public BigDecimal current;
            public BigDecimal reserved;
            /**
             * This is a boxed Boolean, so an absent value can stay null. A primitive boolean would
             * fall back to false.
             */
            public Boolean currentOverLimit;
            public String type;
        }
    }
}
