/*
 * Turns a command Vector into a typed callback. Element 0 is an Integer code that selects the
 * case; the remaining elements are read by fixed position, cast directly and copied into a new
 * object, which is passed to SyncCallbacks. The method returns true for a known code and false
 * otherwise. A wrong element type throws ClassCastException, and a vector that is too short throws
 * ArrayIndexOutOfBoundsException.
 */
package app.auth2;

import java.util.Vector;

public final class CommandDispatcher {
    public static boolean dispatchCommand(SyncCallbacks syncCallbacks, Vector vector) {
        switch (((Integer) vector.elementAt(0)).intValue()) {
            case 12679:
                AuthResponse authResponse = new AuthResponse();
                authResponse.name = (String) vector.elementAt(1);
                syncCallbacks.sendAuthResponse(authResponse);
                // This is the only case that flushes after sending.
                syncCallbacks.flush();
                return true;

            case 12692:
                syncCallbacks.reset();
                return true;

            case 12693:
                SyncStatus syncStatus = new SyncStatus();
                // The token comes from element 2; element 1 is not read here.
                syncStatus.token = (String) vector.elementAt(2);
                syncCallbacks.sendSyncStatus(syncStatus);
                return true;

            case 12708:
                AuthDetails authDetails = new AuthDetails();
                authDetails.contextId = (String) vector.elementAt(1);
                authDetails.nonce = "auth";
                authDetails.timestamp = (Long) vector.elementAt(2);
                authDetails.certificate = new AuthAttributes();
                authDetails.certificate.title = (String) vector.elementAt(4);
                authDetails.certificate.text = (String) vector.elementAt(5);
                // Element 6 always counts as one button. A non-empty element 7 adds one, and a
                // non-empty element 8 adds another. For example, with both non-empty the count is
                // 3, so elements 6, 7 and 8 become positive, negative and neutral.
                int optionCount = ((Vector) vector.elementAt(7)).isEmpty() ? 1 : 2;
                if (!((Vector) vector.elementAt(8)).isEmpty()) optionCount++;
                ButtonData[] answerOptions = new ButtonData[optionCount];
                String[] strArr = {"positive", "negative", "neutral"};
                for (int i = 0; i < optionCount; i++) {
                    Vector vector2 = (Vector) vector.elementAt(i + 6);
                    // An empty sub-vector leaves a null slot in the array.
                    if (!vector2.isEmpty()) {
                        answerOptions[i] = new ButtonData();
                        answerOptions[i].label = (String) vector2.elementAt(0);
                        answerOptions[i].role = strArr[i];
                        // A flag value of 1 gives the single flag "pin"; any other value gives no
                        // flags.
                        answerOptions[i].flags = ((Integer) vector2.elementAt(1)).intValue() == 1 ? new String[]{"pin"} : new String[0];
                    }
                }
                authDetails.certificate.buttons = answerOptions;
                // Element 12 holds one sub-vector per text box, laid out as label, text, min size,
                // max size, constraints.
                Vector vector3 = (Vector) vector.elementAt(12);
                int size = vector3.size();
                VersionInfo[] versions = new VersionInfo[size];
                for (int i2 = 0; i2 < size; i2++) {
                    Vector vector4 = (Vector) vector3.elementAt(i2);
                    versions[i2] = new VersionInfo();
                    versions[i2].label = (String) vector4.elementAt(0);
                    versions[i2].text = (String) vector4.elementAt(1);
                    versions[i2].minSize = ((Integer) vector4.elementAt(2)).intValue();
                    versions[i2].maxSize = ((Integer) vector4.elementAt(3)).intValue();
                    versions[i2].constraints = ((Integer) vector4.elementAt(4)).intValue();
                }
                authDetails.certificate.textBoxes = versions;
                // Value pairs are always an empty array for this command.
                authDetails.certificate.valuePairs = new KeyValuePair2[0];
                syncCallbacks.onAuthRequest(authDetails);
                return true;

            case 12709:
                Label label = new Label();
                label.name = (String) vector.elementAt(1);
                syncCallbacks.sendLabel(label);
                return true;

            case 12718:
                AuthParams authParams = new AuthParams();
                // Fixed values; nothing from the vector is read for this code.
                authParams.id = "registered";
                authParams.enabled = false;
                syncCallbacks.onAuthParams(authParams);
                return true;

            case 12722:
                MessageHeader messageHeader = new MessageHeader();
                messageHeader.payload = HexUtils.fromHex((String) vector.elementAt(1));
                // The Integer at element 2 is widened to long and then stored as bytes.
                messageHeader.signature = ByteArrays.longToBytes(((Integer) vector.elementAt(2)).longValue());
                messageHeader.compressed = (Boolean) vector.elementAt(3);
                // Seconds are widened to long before multiplying by 1000, so 3,000,000 seconds
                // gives 3,000,000,000 ms instead of overflowing an int.
                messageHeader.timestamp = ((Integer) vector.elementAt(4)).longValue() * 1000L;
                messageHeader.label = (String) vector.elementAt(5);
                // byteValue keeps only the low 8 bits, so 300 becomes 44.
                messageHeader.flags = ((Integer) vector.elementAt(6)).byteValue();
                messageHeader.sequence = ((Integer) vector.elementAt(7)).intValue();
                messageHeader.expiry = ((Integer) vector.elementAt(8)).longValue() * 1000L;
                messageHeader.retryCount = ((Integer) vector.elementAt(9)).intValue();
                messageHeader.maxRetries = ((Integer) vector.elementAt(10)).intValue();
                syncCallbacks.sendMessageHeader(messageHeader);
                return true;

            // Unknown codes leave syncCallbacks untouched.
            default:
                return false;
        }
    }
}
