package app.auth2;

import java.util.Map;

/**
 * One source of a context query's values (a handset signal): fetched with the log level of the
 * query, it hands the values and the answer status to the responder.
 */
interface ServiceHandle {
    void fetch(long logLevel, GeoResponder responder);

    interface GeoResponder {
        void onResult(String serviceId, Map<String, String> values, AnswerType answerType);
    }
}
