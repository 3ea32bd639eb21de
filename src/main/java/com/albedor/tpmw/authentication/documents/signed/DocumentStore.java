package com.albedor.tpmw.authentication.documents.signed;

import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.List;

/**
 * The signed documents of a type as last synchronized, and the state of that synchronization.
 */
public interface DocumentStore {

    List<TpmwSignedDocument> get(String documentType) throws CoreException;

    SyncStatus getSyncStatus(String documentType) throws CoreException;
}
