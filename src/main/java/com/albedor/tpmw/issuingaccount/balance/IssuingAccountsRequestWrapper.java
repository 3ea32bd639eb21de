/*
 * Wraps the issuing-accounts request so the repository can fetch the response body. Each
 * getResponseBody call invokes getIssuingAccounts again, and any CoreException it throws passes
 * through to the caller.
 */
package com.albedor.tpmw.issuingaccount.balance;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.issuingaccounts.GetIssuingAccountsRequestV2;

/**
 * A wrapper class, that holds the client functionality for get accounts service.
 */
public class IssuingAccountsRequestWrapper {

    private final GetIssuingAccountsRequestV2 request;

    IssuingAccountsRequestWrapper(GetIssuingAccountsRequestV2 request) {
        this.request = request;
    }

    public static IssuingAccountsRequestWrapper of(GetIssuingAccountsRequestV2 request) {
        return new IssuingAccountsRequestWrapper(request);
    }

    public GetIssuingAccountsRequestV2.ResponseBody getResponseBody() throws CoreException {
        return request.getIssuingAccounts().getBody();
    }
}
