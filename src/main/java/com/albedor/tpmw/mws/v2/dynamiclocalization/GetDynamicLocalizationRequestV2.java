/*
 * Declares the request and response bodies for loading localization data as raw JSON, and
 * validates replies. The overridden onResponse runs the base response handling, then requires the
 * localization element to be non-null. The request body adds nothing to the session fields.
 */
package com.albedor.tpmw.mws.v2.dynamiclocalization;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsPreconditions;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;
import com.google.gson.JsonElement;

public class GetDynamicLocalizationRequestV2 extends RequestExecutor<Void, GetDynamicLocalizationRequestV2.RequestBody, GetDynamicLocalizationRequestV2.ResponseBody> {

    public static class RequestBody extends SessionExecutorV2.RequestBody {

    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
        /**
         * Kept as an untyped JSON element, so its structure is left to whoever reads it.
         */
        public JsonElement localization;
    }

    @Override
    protected void onResponse(MwsResponse<ResponseBody> response) throws CoreException {
        super.onResponse(response);
        MwsPreconditions.requireNotNull(response.getBody().localization, "localization");
    }

    public GetDynamicLocalizationRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }
}
