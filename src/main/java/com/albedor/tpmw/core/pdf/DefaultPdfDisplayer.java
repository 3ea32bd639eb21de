/*
 * Displays a PDF by getting the registry's synchronizer for its id, which is created on first use,
 * and requesting a sync with the given policy.
 */
package com.albedor.tpmw.core.pdf;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.sync.SyncPolicy;

public class DefaultPdfDisplayer implements PdfDisplayer {

  private final PdfTaskRegistry registry;

  public DefaultPdfDisplayer(PdfTaskRegistry registry) {
    this.registry = registry;
  }

  @Override
  public void display(TextValue id, SyncPolicy policy) {
    registry.getOrCreate(id).requestSync(policy);
  }
}
