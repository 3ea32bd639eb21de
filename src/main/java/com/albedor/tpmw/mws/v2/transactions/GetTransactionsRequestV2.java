/*
 * Builds and runs a transactions query. getTransactions copies its four arguments into a new
 * RequestBody, wraps it with RequestData.of and returns whatever the inherited execute yields for
 * it. The Transport given to the constructor is passed to the superclass. ResponseBody carries its
 * own before value and a list of Transaction records, each of which may hold a Merchant.
 */
package com.albedor.tpmw.mws.v2.transactions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsPayload;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class GetTransactionsRequestV2
        extends RequestExecutor<Void, GetTransactionsRequestV2.RequestBody, GetTransactionsRequestV2.ResponseBody> {

    /**
     * The type arguments bind this executor to no extra parameters (Void), this RequestBody and
     * this ResponseBody, so the Transport must use the same three types.
     */
    public GetTransactionsRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    /**
     * Any argument may be null; each is stored in the body unchanged and not checked here.
     */
    public MwsResponse<ResponseBody> getTransactions(String before,
                                                     String entityIdType,
                                                     String entityId,
                                                     List<JsonObject> criteria) throws CoreException {
        RequestBody body = new RequestBody();
        body.before = before;
        body.entityIdType = entityIdType;
        body.entityId = entityId;
        // The caller's list is stored by reference, so changes to it before execute runs reach the
        // request.
        body.criteria = criteria;
        return execute(RequestData.of(body));
    }

    /**
     * Public mutable fields with no validation; the body is rebuilt for every call.
     */
    public static class RequestBody extends SessionExecutorV2.RequestBody {
        public String before;
        public String entityIdType;
        public String entityId;
        public List<JsonObject> criteria;
    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
        public String before;
        public List<Transaction> transactions;

        public static class Transaction implements MwsPayload {
            public String id;
            public String cardId;
            public String issuingAccountId;
            public String state;
            public String type;
            public String title;
            /**
             * Boxed Long rather than long, so a timestamp can stay null.
             */
            public Long effectiveTimestamp;
            public Long postingTimestamp;
            public String accountingEntry;
            /**
             * BigDecimal keeps amounts, rates, fees and VAT as exact decimals, with no binary
             * rounding.
             */
            public BigDecimal amount;
            public String currency;
            public BigDecimal amountOrigin;
            public String currencyOrigin;
            public BigDecimal exchangeRate;
            public BigDecimal processingFee;
            public BigDecimal vat;
            public List<String> tags;
            public String infoText;
            public Merchant merchant;
            /**
             * Values stay as raw Gson JsonElement trees, so callers must read their shape
             * themselves.
             */
            public Map<String, JsonElement> additionalInfo;
        }

        public static class Merchant implements MwsPayload {
            public String name;
            public String city;
            public String country;
            public String postalCode;
            public String merchantCategoryCode;
            public String merchantCategoryScheme;
            public String logoUrl;
        }

        public static class MerchantCategory implements MwsPayload {
            public String code;
            public Map<String, String> description;
        }
    }
}
