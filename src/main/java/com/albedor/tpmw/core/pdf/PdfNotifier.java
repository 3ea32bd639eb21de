/*
 * Fans PDF events out to registered observers. A finished download becomes onPdfUpdated, while a
 * synchronizer notification is delivered as onPdfChanged.
 */
package com.albedor.tpmw.core.pdf;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.observer.Subject;

public class PdfNotifier extends Subject<PdfObservable.PdfObserver> implements PdfObservable, PdfEvents {
  @Override public void onPdfUpdated(final TextValue id) {
    notifyObservers(pdfObserver -> pdfObserver.onPdfUpdated(id));
  }

  @Override public void onPdfRequested(final TextValue id) {
    notifyObservers(pdfObserver -> pdfObserver.onPdfChanged(id));
  }
}
