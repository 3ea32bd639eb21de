/*
 * Parcelable form of the signed-documents config: writeToParcel writes the flag as int 1 or 0,
 * then title, then documentType, and CREATOR reads them back in that same order.
 */
package com.albedor.tpmw.authentication.app.presentation.documents.signed.config;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_TpmwSignedDocumentsConfig extends $AutoValue_TpmwSignedDocumentsConfig {

  public static final Parcelable.Creator<AutoValue_TpmwSignedDocumentsConfig> CREATOR = new Parcelable.Creator<AutoValue_TpmwSignedDocumentsConfig>() {
    @Override
    public AutoValue_TpmwSignedDocumentsConfig createFromParcel(Parcel in) {
      // Reads must follow the write order exactly; if either string comes back null, the
      // superclass constructor throws NullPointerException.
      return new AutoValue_TpmwSignedDocumentsConfig(
          in.readInt() == 1,
          in.readString(),
          in.readString()
      );
    }

    @Override
    public AutoValue_TpmwSignedDocumentsConfig[] newArray(int size) {
      return new AutoValue_TpmwSignedDocumentsConfig[size];
    }
  };

  AutoValue_TpmwSignedDocumentsConfig(
      boolean showLatestDocumentVersionOnly,
      String title,
      String documentType) {
    super(showLatestDocumentVersionOnly, title, documentType);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // For example, (true, "Terms", "T") is written as 1, "Terms", "T"; flags are not used.
    dest.writeInt(isShowLatestDocumentVersionOnly() ? 1 : 0);
    dest.writeString(getTitle());
    dest.writeString(getDocumentType());
  }

}
