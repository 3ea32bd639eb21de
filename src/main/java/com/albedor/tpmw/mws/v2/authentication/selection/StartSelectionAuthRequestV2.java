package com.albedor.tpmw.mws.v2.authentication.selection;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsPreconditions;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.authentication.StartAuthStepRequestV2;

/**
 * Starts the selection authentication step of the given flow; the back end answers with the
 * challenges the finish request returns signed.
 */
public class StartSelectionAuthRequestV2 extends StartAuthStepRequestV2<StartSelectionAuthRequestV2.ResponseBody> {

    public StartSelectionAuthRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    @Override
    protected void onResponse(MwsResponse<ResponseBody> response) throws CoreException {
        super.onResponse(response);
        MwsPreconditions.requireNotNull(response.getBody().options, "options");
    }

    public static class ResponseBody extends StartAuthStepRequestV2.ResponseBody {
        public java.util.List<com.google.gson.JsonObject> options;
    }
}
