/*
 * Opens a SharedPdf in an external viewer. The pdf's shared file is resolved to a Uri through
 * LinkUtils and sent in an ACTION_VIEW intent typed as application/pdf.
 */
package com.albedor.tpmw.core.app.presentation.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.albedor.tpmw.core.pdf.SharedPdf;

/**
 * Utilities for handling common tasks involving pdf opening for documents.
 */
public final class PdfIntents {

    private static Intent createPdfIntent(SharedPdf sharedPdf) {
        Uri resolveUri = LinkUtils.resolveUri(sharedPdf.getSharedFile());

        Intent intent = new Intent(Intent.ACTION_VIEW)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setDataAndType(resolveUri, "application/pdf");
        return intent;
    }

    public static void openPdf(Context context, SharedPdf sharedPdf) {
        Intent intent = createPdfIntent(sharedPdf);
        context.startActivity(intent);
    }

}
