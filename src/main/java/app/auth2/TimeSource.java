/*
 * Supplies dates: one derived from a message header, one current.
 */
package app.auth2;

import java.util.Date;

public interface TimeSource {
    Date toDate(MessageHeader header);

    Date currentTime();
}
