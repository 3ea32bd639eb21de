package com.albedor.tpmw.authentication.app.presentation.documents.signed.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.albedor.scd.StageServer;
import com.albedor.scd.StartWalker;
import com.albedor.stubs.mws.MwsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;

import static org.junit.Assert.assertTrue;

/**
 * Once logged in, the signed documents screen lists the documents the bank has on record as signed
 * (the MWS stand-in's documentsigning/signed), all versions of the configured type.
 */
@RunWith(RobolectricTestRunner.class)
public class TpmwSignedDocumentsActivityTest {

    @Test
    public void listsTheDocumentsTheBankHasAsSigned() throws Exception {
        MwsServer server = StageServer.get();
        server.getState().signDocument("Terms and conditions");
        server.getState().signDocument("Privacy notice");
        Activity main = new StartWalker().walkTo("MainActivity");

        Intent intent = new Intent(main, TpmwSignedDocumentsActivity.class)
                .putExtra("documentConfig", config(false, "Signed documents", "TERMS"));
        Activity documents = Robolectric.buildActivity(TpmwSignedDocumentsActivity.class, intent).setup().get();
        String shown = "";
        for (int i = 0; i < 20 && !shown.contains("Privacy notice"); i++) {
            StartWalker.settle();
            shown = StartWalker.texts(documents);
        }
        assertTrue(shown, shown.contains("Terms and conditions"));
        assertTrue(shown, shown.contains("Privacy notice"));
        assertTrue(!documents.isFinishing());
    }

    /** The config's value class, as the feature that opens the screen builds it (it has no public builder). */
    private static Parcelable config(boolean latestOnly, String title, String documentType) throws Exception {
        Constructor<?> constructor = Class.forName(
                "com.albedor.tpmw.authentication.app.presentation.documents.signed.config.AutoValue_TpmwSignedDocumentsConfig")
                .getDeclaredConstructor(boolean.class, String.class, String.class);
        constructor.setAccessible(true);
        return (Parcelable) constructor.newInstance(latestOnly, title, documentType);
    }
}
