package com.albedor.tpmw.authentication.service;

import com.albedor.tpmw.authentication.flow.AuthFlowId;

/**
 * Told when the server has accepted a login step of a flow.
 */
public interface AuthDelegate {

    void onAuthenticated(AuthFlowId authFlowId);
}
