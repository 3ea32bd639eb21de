/*
 * Immutable value holder for the signed-documents settings: the latest-version flag, title and
 * document type, with null checks on both strings at construction. equals reads the other object
 * through the TpmwSignedDocumentsConfig getters, so any implementation with equal values compares
 * equal. hashCode mixes the same three fields, so equal objects hash alike.
 */
package com.albedor.tpmw.authentication.app.presentation.documents.signed.config;

abstract class $AutoValue_TpmwSignedDocumentsConfig extends TpmwSignedDocumentsConfig {

  private final boolean showLatestDocumentVersionOnly;

  private final String title;

  private final String documentType;

  $AutoValue_TpmwSignedDocumentsConfig(
      boolean showLatestDocumentVersionOnly,
      String title,
      String documentType) {
    this.showLatestDocumentVersionOnly = showLatestDocumentVersionOnly;
    // Null strings are rejected here, so equals and hashCode can call methods on title and
    // documentType without checks; the boolean needs none.
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (documentType == null) {
      throw new NullPointerException("Null documentType");
    }
    this.documentType = documentType;
  }

  @Override
  public boolean isShowLatestDocumentVersionOnly() {
    return showLatestDocumentVersionOnly;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getDocumentType() {
    return documentType;
  }

  @Override
  public String toString() {
    return "TpmwSignedDocumentsConfig{"
        + "showLatestDocumentVersionOnly=" + showLatestDocumentVersionOnly + ", "
        + "title=" + title + ", "
        + "documentType=" + documentType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TpmwSignedDocumentsConfig) {
      TpmwSignedDocumentsConfig that = (TpmwSignedDocumentsConfig) o;
      return (this.showLatestDocumentVersionOnly == that.isShowLatestDocumentVersionOnly())
          && (this.title.equals(that.getTitle()))
          && (this.documentType.equals(that.getDocumentType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting at 1, each step multiplies by 1000003 and XORs in one field, and int overflow wraps
    // silently; 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= showLatestDocumentVersionOnly ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= documentType.hashCode();
    return h$;
  }

}
