/*
 * Callbacks a details presenter uses to show loading, an empty result, an error, or a loaded PDF.
 */
package com.albedor.tpmw.issuingaccount.app.details;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.pdf.SharedPdf;

public interface DetailsView {
  void showLoading();

  void showEmpty();

  void showError(CoreException e);

  void showDetails(SharedPdf sharedPdf);
}
