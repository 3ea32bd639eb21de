/*
 * Receives refresh requests and change notices from the identity background worker.
 */
package com.albedor.tpmw.identity.sdk.impl;

public interface RefreshCallback {
    void refresh();
    void notifyChanged();
}
