package app.auth2;

import app.auth.model.MessageType;
import java.util.Map;

/**
 * This class implements {@link MessageClassifier} and is responsible for classifying types of push messages.
 * Currently supported <code>MessageType</code>: AUTH, ENTERSEKT and UNRECOGNIZED.
 */
public final class PushMessageClassifier implements MessageClassifier {

	/**
	 * @see MessageClassifier#classify(Map)
	 */
	@Override
	public final MessageType classify(Map<String, String> remoteMessageData) {
		// Order matters: a message with both encrypted_payload and uuid is AUTH even if it also
		// has an entersekt key. A null map throws NullPointerException.
		if (hasEncryptedPayload(remoteMessageData))
			return MessageType.AUTH;
		if (isEntersektMessage(remoteMessageData))
			return MessageType.ENTERSEKT;
		return MessageType.UNRECOGNIZED;
	}

	private static boolean hasEncryptedPayload(Map<String,String> d) {
		// Both keys are required, and either one alone falls through to the next check.
		return d.containsKey("encrypted_payload") && d.containsKey("uuid");
	}

	private static boolean isEntersektMessage(Map<String,String> d) {
		return d.containsKey("entersekt");
	}
}
