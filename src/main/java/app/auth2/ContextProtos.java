package app.auth2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the messages of a context request into the plain values that ContextDto keeps.
 */
public final class ContextProtos {
    public static final QueryMapper queryMapper = new QueryMapper();

    private ContextProtos() {
    }

    public static final class QueryMapper {
        private QueryMapper() {
        }

        /**
         * Each query by its name, with its parameters by name, in the order they came.
         */
        public static Map<String, Map<String, String>> toMap(List<ContextRequest.QueryItem> queries) {
            Map<String, Map<String, String>> result = new LinkedHashMap<>();
            for (ContextRequest.QueryItem query : queries) {
                Map<String, String> params = new LinkedHashMap<>();
                for (NameValueProto param : query.getParamsList()) {
                    params.put(param.getName(), param.getValue());
                }
                result.put(query.getName(), params);
            }
            return result;
        }
    }
}
