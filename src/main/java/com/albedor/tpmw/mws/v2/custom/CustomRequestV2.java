/*
 * Sends a caller-defined JSON payload to a custom endpoint. A caller builds an Input holding path
 * parameters and an optional payload. sendCustomRequest turns it into request data whose body
 * carries the payload and request id, then runs it through execute. PathParams and Input are
 * abstract value types, created through static factories and a builder backed by PathParamsValue
 * and InputValue.
 */
package com.albedor.tpmw.mws.v2.custom;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;
import com.google.gson.JsonElement;

public class CustomRequestV2 extends RequestExecutor<CustomRequestV2.PathParams, CustomRequestV2.RequestBody, CustomRequestV2.ResponseBody> {

    public static class RequestBody extends SessionExecutorV2.RequestBody {
        public JsonElement payload;

        public String requestId;
    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
        public JsonElement payload;
    }

    public static abstract class PathParams {
        /**
         * Both public factories funnel through here, so every PathParams they make is a
         * PathParamsValue, which rejects a null endpoint.
         */
        private static PathParams create(Optional<String> feature, String endpoint) {
            return new PathParamsValue(feature, endpoint);
        }

        /**
         * Optional.of rejects a null feature, so use forEndpoint when there is none.
         */
        public static PathParams forFeature(String feature, String endpoint) {
            return create(Optional.of(feature), endpoint);
        }

        public static PathParams forEndpoint(String endpoint) {
            return create(Optional.absent(), endpoint);
        }

        public abstract Optional<String> feature();

        public abstract String endpoint();
    }

    public static abstract class Input {
        public abstract PathParams pathParams();
        public abstract Optional<JsonElement> payload();
        public abstract Optional<String> requestId();

        public static Builder builder() {
            return new InputValue.InputBuilder();
        }

        public abstract static class Builder {
            public abstract  Builder pathParams(PathParams pathParams);
            public abstract Builder payload(JsonElement payload);
            public abstract Input build();
        }
    }

    public CustomRequestV2(Transport<PathParams, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    public MwsResponse<ResponseBody> sendCustomRequest(Input input) throws CoreException {
        RequestData<PathParams, RequestBody> requestData = RequestData.<PathParams, RequestBody>builder()
            .setPathParams(input.pathParams())
            .setBody(new RequestBody())
            .build();

        // orNull turns an absent payload or request id into a null field on the body.
        requestData.getBody().payload = input.payload().orNull();
        requestData.getBody().requestId = input.requestId().orNull();

        return execute(requestData);
    }
}
