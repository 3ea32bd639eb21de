/*
 * Immutable value pairing a PDF id with the spec of its stored shared file. Both must be non-null,
 * which the constructor enforces.
 */
package com.albedor.tpmw.core.pdf;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.sharedfile.SharedFileSpec;

import java.util.Objects;

final class SharedPdfValue extends SharedPdf {

  private final TextValue id;
  private final SharedFileSpec sharedFile;

  SharedPdfValue(TextValue id, SharedFileSpec sharedFile) {
    Objects.requireNonNull(id, "Null id");
    this.id = id;
    Objects.requireNonNull(sharedFile, "Null sharedFile");
    this.sharedFile = sharedFile;
  }

  @Override
  public TextValue getId() {
    return id;
  }

  @Override
  public SharedFileSpec getSharedFile() {
    return sharedFile;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any SharedPdf and compares id and shared file through their own equals,
    // matching the fields used in hashCode.
    if (o instanceof SharedPdf) {
      SharedPdf that = (SharedPdf) o;
      return id.equals(that.getId()) && sharedFile.equals(that.getSharedFile());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines both hashes. The id hash is XORed with a fixed constant and multiplied by 1000003,
    // then XORed with the shared-file hash.
    return (id.hashCode() ^ 0xf4243) * 1000003 ^ sharedFile.hashCode();
  }

  @Override
  public String toString() {
    return "TpmwPdf{id=" + id + ", sharedFile=" + sharedFile + "}";
  }
}
