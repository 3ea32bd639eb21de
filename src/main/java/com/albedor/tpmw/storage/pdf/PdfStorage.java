package com.albedor.tpmw.storage.pdf;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.sync.SyncState;
import com.albedor.tpmw.core.reset.Clearable;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.sharedfile.SharedFileSpec;

/**
 * Stores PDFs to the device file system.
 */
public interface PdfStorage extends Clearable {

    /**
     * Updates the PDF.
     * <p/>
     * If it's absent, it will be deleted.
     *
     * @param alias     the alias.
     * @param pdf       the PDF.
     * @param entityTag the entity tag.
     * @throws CoreException Thrown if a general error occurs.
     */
    void update(String alias, Optional<byte[]> pdf, String entityTag) throws CoreException;

    /**
     * Returns the {@link SyncState}.
     *
     * @param alias the alias.
     * @return the {@link SyncState}.
     */
    SyncState getSyncState(String alias);

    /**
     * Returns the entity tag.
     *
     * @param alias the alias.
     * @return the entity tag, if any.
     */
    Optional<String> getEntityTag(String alias);

    /**
     * Returns the PDF.
     *
     * @param alias the alias.
     * @return the PDF, if any.
     * @throws CoreException Thrown if a general error occurs.
     */
    Optional<SharedFileSpec> getPdf(String alias) throws CoreException;
}
