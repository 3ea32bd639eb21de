/*
 * Builds the message that reports a certificate installation to the server: a Vector holding the
 * JSON message marker and the serialized request. buildResult puts the request id and alias into a
 * body, which JsonMessages.buildResponse wraps with the protocol version and the answer.
 * buildError yields KEY.
 */
package app.auth2;

import java.util.Vector;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the server whether the certificate it issued for a signing request was installed: the
 * request id and alias, with the answer's status.
 */
final class CsrTask extends Dispatcher {
    static final Object KEY = CsrTask.class;

    private final CsrResponse response;
    private final AnswerType answer;

    CsrTask(SessionController controller, CsrResponse response, AnswerType answer) {
        super(controller);
        this.response = response;
        this.answer = answer;
        this.handler = new TimeoutHandler(this);
    }

    @Override
    final Object buildResult() {
        try {
            JSONObject body = new JSONObject();
            body.put("install_certificate_id", response.requestId);
            body.put("alias", response.alias);
            JSONObject request = JsonMessages.buildResponse("install_certificate", controller.protocolVersion.toString(), "install_certificate", body, answer);
            Vector message = new Vector();
            message.addElement(BaseServerConnection.JSON_MESSAGE);
            message.addElement(request.toString());
            return message;
        } catch (JSONException e) {
            // A JSON failure becomes an unchecked exception that carries only the original
            // exception's text.
            throw new RuntimeException(e.toString());
        }
    }

    @Override
    final Object buildError() {
        return KEY;
    }
}
