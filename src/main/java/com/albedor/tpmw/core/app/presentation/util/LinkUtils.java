/*
 * Turns a SharedFileSpec into an Android Uri by parsing the string from one resolver held in a
 * static field that all callers share, so setResolver must run before resolveUri.
 */
package com.albedor.tpmw.core.app.presentation.util;

import android.net.Uri;

import com.albedor.tpmw.core.sharedfile.SharedFileSpec;
import com.albedor.tpmw.core.sharedfile.SharedFileUriResolver;

public final class LinkUtils {
    private static SharedFileUriResolver resolver;

    public static Uri resolveUri(SharedFileSpec sharedFileSpec) {
        return Uri.parse(resolver.resolve(sharedFileSpec));
    }

    public static void setResolver(SharedFileUriResolver resolver) {
        LinkUtils.resolver = resolver;
    }
}
