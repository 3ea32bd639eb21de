/*
 * Single shared delegate whose onAuthenticated writes the flow id to the debug log and has no
 * other effect.
 */
package com.albedor.tpmw.authentication.component;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.service.AuthDelegate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Used when the config sets no delegate: it only logs.
 */
final class DefaultAuthDelegate implements AuthDelegate {

    /**
     * The only instance, since the constructor is private.
     */
    static final DefaultAuthDelegate INSTANCE = new DefaultAuthDelegate();

    private final Logger logger = LoggerFactory.getLogger(DefaultAuthDelegate.class);

    private DefaultAuthDelegate() {
    }

    @Override
    public void onAuthenticated(AuthFlowId authFlowId) {
        logger.debug("Login step of flow '{}' accepted.", authFlowId);
    }
}
