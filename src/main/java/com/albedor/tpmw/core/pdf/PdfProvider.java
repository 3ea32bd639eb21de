package com.albedor.tpmw.core.pdf;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncStatus;

/** Provide PDF resource with the given id. */
public interface PdfProvider {

  /** Get a PDF synchronization status with a particular id. */
  SyncStatus getPresenter(TextValue id);

  /** Find a PDF with a given id. */
  Optional<SharedPdf> findPdf(TextValue id) throws CoreException;
}
