package com.albedor.tpmw.authentication.event;

import com.albedor.tpmw.authentication.session.SessionManager;

/**
 * The session as the app access sees it: the device is bound when a session starts, and unbound
 * when it ends.
 */
public interface EventHandler extends SessionManager {
}
