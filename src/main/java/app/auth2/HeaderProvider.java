package app.auth2;

import java.util.List;

/**
 * A feature that adds headers to the SDK's requests: its id, whether it is on, its status code and
 * the headers themselves.
 */
public interface HeaderProvider {
    List<Header2> getItems();

    String getName();

    boolean isEnabled();

    String getId();
}
