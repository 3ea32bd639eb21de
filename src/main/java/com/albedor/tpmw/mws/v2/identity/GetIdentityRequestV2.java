/*
 * Fetches the identity of the current session from the MWS. getIdentity wraps an empty RequestBody
 * in RequestData and passes it to the inherited execute, which runs through the Transport given to
 * the constructor. The response carries a single Identity made of plain string fields plus a
 * free-form additionalInfo map.
 */
package com.albedor.tpmw.mws.v2.identity;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsPayload;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

import java.util.Map;
import com.google.gson.JsonElement;

public class GetIdentityRequestV2 extends RequestExecutor<Void, GetIdentityRequestV2.RequestBody, GetIdentityRequestV2.ResponseBody> {

    /**
     * Instantiates a new request executor.
     *
     * @param transport the transport
     */
    public GetIdentityRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    /**
     * The body has no fields of its own, so anything sent beyond it comes only from the inherited
     * SessionExecutorV2.RequestBody fields.
     */
    public MwsResponse<ResponseBody> getIdentity() throws CoreException {
        return execute(RequestExecutor.RequestData.of(new RequestBody()));
    }


    public static class RequestBody extends SessionExecutorV2.RequestBody {}

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {

        public Identity identity;

        public static class Identity implements MwsPayload {

            public String id;
            public String firstName;
            public String lastName;
            public String state;
            public String searchableId;
            /**
             * Values keep the declared type JsonElement, keyed by string.
             */
            public Map<String, JsonElement> additionalInfo;
            /**
             * Kept apart from id; the shown code does not relate the two values.
             */
            public String integratorIdentityId;
        }
    }
}
