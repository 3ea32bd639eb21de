package app.auth2;

/**
 * Stored message headers by uid.
 */
public interface Reusable {
    void delete(String uid);

    /**
     * Adds the header under uid, replacing one stored under the same uid.
     */
    void insert(String uid, MessageHeader message);

    RowStream openStream(String uid);

    /**
     * The stored header; an empty header when uid is not stored.
     */
    MessageHeader find(String uid);
}
