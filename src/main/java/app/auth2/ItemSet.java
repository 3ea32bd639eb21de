package app.auth2;

import java.util.List;

/**
 * The client's state as the server compares it: the ids it holds and a hash over them.
 */
public interface ItemSet {
    List<ByteString> getItems();

    ByteString getLatest();
}
