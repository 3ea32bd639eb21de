package com.albedor.tpmw.authentication.documents.client;

import com.albedor.tpmw.authentication.documents.signed.LoginContainerBinding;

/**
 * Starting the synchronization of the signed documents.
 */
public interface ClientSessionState extends LoginContainerBinding {
}
