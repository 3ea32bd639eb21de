package com.albedor.tpmw.core.pdf;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;

/** Class for download of the PDF files. */
public interface PdfDownloader {

  /**
   * Download entity info for {@code pdf}.
   *
   * @throws CoreException with code 304, if the pdf was not modified.
   */
  DownloadResult download(TextValue pdf, String entityTag) throws CoreException;

  /** Data about the downloaded pdf. */
  abstract class DownloadResult {
    /** Downloaded pdf content. If absent, it means PDF was not modified according to entityTag. */
    public abstract Optional<byte[]> getPdf();

    /** Downloaded entity tag. Empty if entity tag was matching. */
    public abstract String getEntityTag();

    /**
     * A null pdf becomes an absent Optional and so reads as not modified. entityTag must still be
     * non-null.
     */
    public static DownloadResult of(
        byte[] pdf,
        String entityTag) {
      return new DownloadResultValue(Optional.fromNullable(pdf), entityTag);
    }

    /**
     * No content and an empty entity tag, as the getter docs describe for an unmodified PDF.
     */
    public static DownloadResult notModified() {
      return new DownloadResultValue(Optional.<byte[]>absent(), "");
    }
  }
}
