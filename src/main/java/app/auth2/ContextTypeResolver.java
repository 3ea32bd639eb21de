package app.auth2;

import app.auth.push.ContextType;

/**
 * Tells what a forward-sync push carries.
 */
public interface ContextTypeResolver {
    ContextType mapNotificationType(Packet packet);
}
