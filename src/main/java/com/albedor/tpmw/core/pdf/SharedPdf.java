package com.albedor.tpmw.core.pdf;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.sharedfile.SharedFileSpec;

/** Information about a PDF stored as a shared file. */
public abstract class SharedPdf {

  /** Identification of the PDF. */
  public abstract TextValue getId();

  /** Information about the stored source PDF. */
  public abstract SharedFileSpec getSharedFile();

  /**
   * Both arguments must be non-null. The constructor throws NullPointerException otherwise.
   */
  public static SharedPdf of(TextValue id, SharedFileSpec sharedFile) {
    return new SharedPdfValue(id, sharedFile);
  }
}
