package com.albedor.tpmw.core.pdf;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.sync.SyncPolicy;

/** A displayer for SharedPdf based on their id. */
public interface PdfDisplayer {

  /** Display PDF by its id with a given synchronization policy. */
  void display(TextValue id, SyncPolicy policy);
}
