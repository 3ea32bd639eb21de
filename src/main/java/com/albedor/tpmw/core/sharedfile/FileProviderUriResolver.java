/*
 * Turns a SharedFileSpec into a content URI string by passing the stored Context and the spec's
 * authority and file to FileProvider.getUriForFile.
 */
package com.albedor.tpmw.core.sharedfile;

import android.content.Context;

import androidx.core.content.FileProvider;

/**
 * Resolves {@link SharedFileSpec} to {@link String} using Android {@link FileProvider} internally.
 */
public class FileProviderUriResolver implements SharedFileUriResolver {
    private final Context context;

    public FileProviderUriResolver(Context context) {
        this.context = context;
    }

    @Override
    public String resolve(SharedFileSpec sharedFileSpec) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for that authority.
        return FileProvider.getUriForFile(context, sharedFileSpec.getAuthority(), sharedFileSpec.getFile()).toString();
    }
}
