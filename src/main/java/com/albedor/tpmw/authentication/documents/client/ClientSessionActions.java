package com.albedor.tpmw.authentication.documents.client;

import com.albedor.tpmw.authentication.documents.signed.DocumentStore;

/**
 * Reading the synchronized signed documents.
 */
public interface ClientSessionActions extends DocumentStore {
}
