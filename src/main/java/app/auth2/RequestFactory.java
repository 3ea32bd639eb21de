/*
 * Three operations for issuing call-to-action requests: one sends without returning anything, and
 * two return a SmartMessageStatus, one of them starting from an existing status.
 */
package app.auth2;

import app.auth.message.SmartMessageStatus;

public interface RequestFactory {
	void sendRequest(CallToActionKind callToActionKind, String referenceId, String payload);

	SmartMessageStatus createRequest(SmartMessageStatus smartMessageStatus, CallToActionKind callToActionKind, String id, String payload);

	SmartMessageStatus createAsyncRequest(CallToActionKind callToActionKind, String id, String payload);
}
