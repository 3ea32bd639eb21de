package com.albedor.tpmw.authentication.documents.client;

import com.albedor.tpmw.authentication.documents.signed.CsrRequest;

/**
 * The synchronization notifications of the signed documents as the component hands them out.
 */
public interface ResultCache extends CsrRequest {
}
