/*
 * Answers PDF queries from two sources. The sync status comes from the registry's per-id
 * synchronizer, which is created on demand. The stored file comes from PdfStorage, looked up by
 * the id's string value.
 */
package com.albedor.tpmw.core.pdf;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.sharedfile.SharedFileSpec;
import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.storage.pdf.PdfStorage;

public class DefaultPdfProvider implements PdfProvider {

  private final PdfStorage storage;
  private final PdfTaskRegistry registry;

  public DefaultPdfProvider(PdfStorage storage, PdfTaskRegistry registry) {
    this.storage = storage;
    this.registry = registry;
  }

  @Override
  public SyncStatus getPresenter(TextValue id) {
    return registry.getOrCreate(id).getStatus();
  }

  @Override
  public Optional<SharedPdf> findPdf(TextValue id) throws CoreException {
    Optional<SharedFileSpec> pdf = storage.getPdf(id.getValue());
    // An absent storage result stays absent. A present spec is wrapped together with the original
    // TextValue id.
    if (pdf.isPresent()) {
      return Optional.of(SharedPdf.of(id, pdf.get()));
    } else {
      return Optional.absent();
    }
  }
}
