/*
 * Observer registry whose observers hear onPdfChanged when a PDF's synchronizer notifies, and
 * onPdfUpdated after a download.
 */
package com.albedor.tpmw.core.pdf;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.observer.ObserverRegistry;

public interface PdfObservable extends ObserverRegistry<PdfObservable.PdfObserver> {
  interface PdfObserver {
    void onPdfChanged(TextValue id);

    void onPdfUpdated(TextValue id);
  }
}
