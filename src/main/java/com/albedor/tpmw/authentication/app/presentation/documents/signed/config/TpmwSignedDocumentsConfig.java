package com.albedor.tpmw.authentication.app.presentation.documents.signed.config;

import android.os.Parcelable;

/**
 * Parcelable so it can travel as the "documentConfig" extra of an Intent and in the fragment
 * arguments. The value class shown is AutoValue_TpmwSignedDocumentsConfig.
 */
public abstract class TpmwSignedDocumentsConfig implements Parcelable {

    /**
     * Whether only the most recent version of each document type is shown.
     * If false, all versions are shown.
     */
    public abstract boolean isShowLatestDocumentVersionOnly();

    /**
     * Header title of the signed documents screen.
     */
    public abstract String getTitle();

    /**
     * Type of the documents that should be displayed.
     */
    public abstract String getDocumentType();
}
