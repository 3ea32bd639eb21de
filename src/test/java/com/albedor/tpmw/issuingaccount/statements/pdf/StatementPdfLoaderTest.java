/*
 * Follows a statement PDF from download to viewer, all keyed by one statement id.
 * StatementPdfLoader fetches the bytes and entity tag through the SDK's statement request.
 * SharedPrefsPdfStorage stores them as a shared file under its "statements" name, and
 * PdfIntents.openPdf starts a viewer for that file. Each step's output feeds the next, so an early
 * failure stops the later checks.
 */
package com.albedor.tpmw.issuingaccount.statements.pdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.albedor.tpmw.core.app.presentation.util.LinkUtils;
import com.albedor.tpmw.core.app.presentation.util.PdfIntents;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.pdf.PdfDownloader;
import com.albedor.tpmw.core.pdf.SharedPdf;
import com.albedor.tpmw.core.sharedfile.SharedFileSpec;
import com.albedor.tpmw.mws.MwsStage;
import com.albedor.tpmw.storage.pdf.SharedPrefsPdfStorage;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A statement's PDF is fetched from the MWS replacement, stored as a shared file and opened in
 * a PDF viewer through the FileProvider URI.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatementPdfLoaderTest {

    @Test
    public void fetchesStoresAndOpensTheStatementPdf() throws Exception {
        try (MwsStage stage = MwsStage.start()) {
            String statementId = "account-1-statement-1";
            // The result carries the PDF bytes together with an entity tag, and both are handed to
            // storage below.
            PdfDownloader.DownloadResult result = new StatementPdfLoader(stage.sdk.getSdk().getStatementPdfRequest.get())
                    .download(TextValue.of(statementId), "");
            byte[] pdf = result.getPdf().get();
            // Only the first four bytes, the PDF file signature, are decoded as ASCII; a body
            // shorter than four bytes would throw here.
            assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.US_ASCII));

            Application application = RuntimeEnvironment.getApplication();
            SharedPrefsPdfStorage storage = SharedPrefsPdfStorage.create(application,
                    stage.core.getAppComponent().getClock(), stage.core.getAppBundle(), "statements");
            storage.update(statementId, result.getPdf(), result.getEntityTag());
            SharedFileSpec file = storage.getPdf(statementId).get();
            // Comparing the file on disk byte for byte with the download shows that storage wrote
            // the whole content.
            assertArrayEquals(pdf, Files.readAllBytes(file.getFile().toPath()));

            LinkUtils.setResolver(stage.core.getDeviceSettings());
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            PdfIntents.openPdf(activity, SharedPdf.of(TextValue.of(statementId), file));
            // Robolectric records the started intent instead of launching it; a null here means
            // openPdf started nothing, and the next line then throws.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("application/pdf", opened.getType());
            // The package name plus ".storage.shared" authority shows the viewer gets a content
            // URI from the app's provider, not a raw file path.
            assertEquals(application.getPackageName() + ".storage.shared", opened.getData().getAuthority());
        }
    }
}
