/*
 * Stand-in for com.huawei.agconnect.common.api.BackendService (AGConnect core, not served by Maven
 * Central): sends a request and reads the reply into the response class. On this host the cloud
 * service is AuthBackend in this process: the request goes to it as the JSON of its @Field, @Header
 * and @Query fields, and the reply fills the @Result fields (nested objects by field name).
 */
package com.huawei.agconnect.common.api;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.https.annotation.Field;
import com.huawei.agconnect.https.annotation.Header;
import com.huawei.agconnect.https.annotation.Query;
import com.huawei.agconnect.https.annotation.Result;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

public final class BackendService {
    private static final FieldNamingStrategy REQUEST_NAMES = field -> {
        Field body = field.getAnnotation(Field.class);
        Header header = field.getAnnotation(Header.class);
        Query query = field.getAnnotation(Query.class);
        return body != null ? body.value() : header != null ? header.value() : query != null ? query.value() : field.getName();
    };
    private static final Gson REQUESTS = new GsonBuilder()
            .setFieldNamingStrategy(REQUEST_NAMES)
            .addSerializationExclusionStrategy(new com.google.gson.ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(com.google.gson.FieldAttributes field) {
                    return field.getAnnotation(Field.class) == null && field.getAnnotation(Header.class) == null
                            && field.getAnnotation(Query.class) == null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> type) {
                    return false;
                }
            })
            .create();
    private static final Gson RESULTS = new GsonBuilder()
            .setFieldNamingStrategy(field -> {
                Result result = field.getAnnotation(Result.class);
                return result != null ? result.value() : field.getName();
            })
            .create();

    private BackendService() {
    }

    /**
     * verb: 0 GET, 1 POST, 2 PUT. The task fails when the reply cannot be read into the response
     * class; a reply that reports an error still succeeds, with the error in its "ret" result.
     */
    public static <T> Task<T> sendRequest(BaseRequest request, int verb, Class<T> responseType, Options options) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        try {
            JsonObject body = REQUESTS.toJsonTree(request).getAsJsonObject();
            JsonObject reply = AuthBackend.INSTANCE.answer(request.getClass().getSimpleName(), body);
            source.setResult(RESULTS.fromJson(reply, responseType));
        } catch (RuntimeException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    /**
     * How a request is sent (client token, app instance); AuthBackend in this process needs none of it.
     */
    public static final class Options {
        private Options() {
        }

        public static final class Builder {
            public Builder clientToken(boolean clientToken) {
                return this;
            }

            public Builder app(AGConnectInstance app) {
                return this;
            }

            public Options build() {
                return new Options();
            }
        }
    }
}
