/*
 * Checks AuthProtocol.parseAuthRequest on one complete auth message and on malformed ones, and
 * checks JsonMessages.isReceiptSuccessful on a failed receipt. The parser maps auth_id to
 * contextId and puts the button array under certificate.buttons; any RuntimeException counts as a
 * refusal.
 */
package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;
public class AuthProtocolTest {

    @Test
    public void authRequestIsReadFromItsMessage() {
        AuthDetails details = AuthProtocol.parseAuthRequest("{\"name\":\"auth\",\"protocol_version\":\"1.0\","
                + "\"receipt\":{\"result\":\"success\"},\"auth\":{\"data\":{\"auth_type\":\"auth\",\"auth_id\":\"a-1\","
                + "\"subject_id\":\"s-1\",\"timestamp\":5,\"auth_attributes\":{\"title\":\"T\",\"text\":\"X\","
                + "\"buttons\":[{\"label\":\"OK\",\"role\":\"positive\",\"flags\":[\"pin\"]}]}}}}");

        assertEquals("a-1", details.contextId);
        // The message has no kid, and the parsed field is expected to be the empty string rather
        // than null.
        assertEquals("", details.kid);
        assertEquals("OK", details.certificate.buttons[0].label);
        assertEquals("pin", details.certificate.buttons[0].flags[0]);
        // auth_attributes holds no text boxes, so this field stays null, unlike kid above.
        assertNull(details.certificate.textBoxes);
    }

    @Test
    public void malformedMessagesAreRefused() {
        String[] malformed = {
                "not json",
                // no auth_id
                "{\"name\":\"auth\",\"auth\":{\"data\":{\"auth_type\":\"auth\",\"subject_id\":\"s\",\"timestamp\":1,"
                        + "\"auth_attributes\":{\"buttons\":[]}}}}",
                // an auth request without its attributes
                "{\"name\":\"auth\",\"auth\":{\"data\":{\"auth_type\":\"auth\",\"auth_id\":\"a\",\"subject_id\":\"s\","
                        + "\"timestamp\":1}}}",
        };
        for (String message : malformed) {
            try {
                AuthProtocol.parseAuthRequest(message);
                // Reached only when parsing returned normally; fail throws an AssertionError,
                // which is not a RuntimeException, so the catch below does not swallow it.
                fail("accepted: " + message);
            } catch (RuntimeException expected) {
                // refused
            }
        }
        // A receipt whose result is anything but success reads as unsuccessful.
        assertFalse(JsonMessages.isReceiptSuccessful("{\"receipt\":{\"result\":\"failure\"}}"));
    }
}
