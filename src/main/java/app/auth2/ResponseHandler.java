/*
 * Receives push messages and reports which message types it accepts.
 */
package app.auth2;

import app.auth.model.MessageType;

public interface ResponseHandler {
	void onResponse(PushMessageRequest push);

	boolean isValid(MessageType messageType);
}
