/*
 * Immutable value for one download result: the optional PDF bytes and an entity tag, both checked
 * for null at construction. Instances are built through the DownloadResult factories.
 */
package com.albedor.tpmw.core.pdf;

import com.google.common.base.Optional;

import java.util.Objects;

final class DownloadResultValue extends PdfDownloader.DownloadResult {

  private final Optional<byte[]> pdf;
  private final String entityTag;

  DownloadResultValue(Optional<byte[]> pdf, String entityTag) {
    Objects.requireNonNull(pdf, "Null pdf");
    this.pdf = pdf;
    Objects.requireNonNull(entityTag, "Null entityTag");
    this.entityTag = entityTag;
  }

  @Override
  public String getEntityTag() {
    return entityTag;
  }

  @Override
  public Optional<byte[]> getPdf() {
    return pdf;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any DownloadResult, not only this class, and compares the optional content
    // and the tag through their own equals.
    if (o instanceof PdfDownloader.DownloadResult) {
      PdfDownloader.DownloadResult that = (PdfDownloader.DownloadResult) o;
      return pdf.equals(that.getPdf()) && entityTag.equals(that.getEntityTag());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the two field hashes. The pdf hash is XORed with a fixed constant and multiplied by
    // 1000003, then XORed with the tag hash, so equal values give equal hashes.
    return (pdf.hashCode() ^ 0xf4243) * 1000003 ^ entityTag.hashCode();
  }

  @Override
  public String toString() {
    return "Data{pdf=" + pdf + ", entityTag=" + entityTag + "}";
  }
}
