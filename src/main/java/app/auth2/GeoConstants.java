package app.auth2;

/**
 * The answer for a context query whose values this device does not give.
 */
final class GeoConstants {
    private GeoConstants() {
    }

    static final class Region {
        /**
         * The answer code of a query left without values.
         */
        static final int code = ErrorMessages.GENERAL_ERROR.code;

        private Region() {
        }
    }

    static AnswerType resolve(int code, String query) {
        AnswerType answer = new AnswerType();
        answer.code = code;
        answer.message = String.format(ErrorMessages.GENERAL_ERROR.messageFormat, "no values for " + query);
        return answer;
    }
}
