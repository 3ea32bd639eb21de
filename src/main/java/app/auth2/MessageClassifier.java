package app.auth2;

import java.util.Map;

import app.auth.model.MessageType;

/**
 * Tells from a push message's data whom it is for.
 */
interface MessageClassifier {
    MessageType classify(Map<String, String> data);
}
