package com.albedor.tpmw.core.pdf;

import com.albedor.tpmw.core.common.TextValue;

/** Notifications for PDF changes. */
public interface PdfEvents {

  /** Called, when a PDF was downloaded. */
  void onPdfUpdated(TextValue id);

  /** Called, when the synchronizer of a PDF notifies its observers. */
  void onPdfRequested(TextValue id);
}
