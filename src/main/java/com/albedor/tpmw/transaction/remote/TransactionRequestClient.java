/*
 * Turns a TransactionRequest into the entity type and id that the MWS transactions request
 * expects, then sends it. It can also send filter criteria, which the visitor given at
 * construction renders to JSON. Both public methods build the request body the same way and return
 * only the response body.
 */
package com.albedor.tpmw.transaction.remote;

import org.apache.commons.collections4.FluentIterable;

import com.google.gson.JsonObject;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.transactions.GetTransactionsRequestV2;
import com.albedor.tpmw.transaction.TransactionRequest;
import com.albedor.tpmw.transaction.criteria.TransactionQuery;
import com.albedor.tpmw.transaction.errors.TransactionErrors;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TransactionRequestClient {
    private final GetTransactionsRequestV2 api;
    /**
     * Renders each filter criterion as a JsonObject; TransactionComponent passes in a
     * CriteriaJsonConverter.
     */
    private final TransactionQuery.Criterion.CriterionVisitor builder;

    public TransactionRequestClient(GetTransactionsRequestV2 api, TransactionQuery.Criterion.CriterionVisitor builder) {
        this.api = api;
        this.builder = builder;
    }

    private JsonObject buildParameter(TransactionQuery.Criterion criterion) {
        return criterion.accept(builder);
    }

    public GetTransactionsRequestV2.ResponseBody getTransactions(
            Optional<String> paging, TransactionRequest request)
            throws CoreException {
        GetTransactionsRequestV2.RequestBody requestBody = buildRequestBody(request);
        // An absent paging token becomes null, and passing null as the last argument means no
        // filter list is sent.
        return api.getTransactions(paging.orNull(), requestBody.entityIdType, requestBody.entityId, null).getBody();
    }

    public GetTransactionsRequestV2.ResponseBody getTransactionsWithFilters(
            Optional<String> paging, TransactionRequest request, Set<TransactionQuery.Criterion> filters)
            throws CoreException {
        // Converts each criterion in the set's iteration order. An empty set gives an empty list,
        // which is still different from the null that getTransactions passes.
        List<JsonObject> extra = new ArrayList<>();
        FluentIterable.of(filters)
                .transform(this::buildParameter)
                .copyInto(extra);
        GetTransactionsRequestV2.RequestBody requestBody = buildRequestBody(request);
        return api.getTransactions(paging.orNull(), requestBody.entityIdType, requestBody.entityId, extra).getBody();
    }

    /**
     * Chooses the entity type from the runtime class of the request. A null request matches no
     * branch and ends in the "Invalid owner." error.
     */
    GetTransactionsRequestV2.RequestBody buildRequestBody(TransactionRequest request)
            throws CoreException {
        GetTransactionsRequestV2.RequestBody reqBody = new GetTransactionsRequestV2.RequestBody();
        if (request instanceof TransactionRequest.ListRequest) {
            // A list request carries no entity id, so entityId is not assigned.
            reqBody.entityIdType = "IDENTITY";
        } else if (request instanceof TransactionRequest.AccountRequest) {
            reqBody.entityIdType = "PAYMENTCARD";
            reqBody.entityId = ((TransactionRequest.AccountRequest) request).getAccount().getValue();
        } else if (request instanceof TransactionRequest.CardRequest) {
            reqBody.entityIdType = "ISSUINGACCOUNT";
            reqBody.entityId = ((TransactionRequest.CardRequest) request).getCard().getValue();
        } else if (request instanceof TransactionRequest.ContractRequest) {
            reqBody.entityIdType = "STATEMENT";
            reqBody.entityId = ((TransactionRequest.ContractRequest) request).getContract().getValue();
        } else {
            throw CoreException.forError(TransactionErrors.defaultError()).withMessage("Invalid owner.").build();
        }
        return reqBody;
    }


}
