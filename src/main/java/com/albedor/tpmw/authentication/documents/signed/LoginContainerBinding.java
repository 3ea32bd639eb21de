package com.albedor.tpmw.authentication.documents.signed;

import com.albedor.tpmw.core.common.sync.Synchronizer;

/**
 * The synchronization of the signed documents of each type.
 */
public interface LoginContainerBinding {

    Synchronizer getSyncManager(String documentType);
}
