package app.auth2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The key a record holds before one is set: it writes nothing and is never enabled.
 */
public final class DefaultKey extends AbstractEnabledCheck {
    public DefaultKey() {
    }

    @Override
    public final void write(DataOutputStream stream) throws IOException {
    }

    @Override
    public final void read(DataInputStream stream) throws IOException {
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
