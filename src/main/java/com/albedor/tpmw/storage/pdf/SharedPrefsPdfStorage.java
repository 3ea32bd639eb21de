/*
 * Keeps PDFs per alias: the bytes go to a blob store, and one SharedPreferences file holds the
 * blob id and entity tag under keys built from the alias. update either stores new bytes and marks
 * the alias's sync state as succeeded, or, for an absent PDF, deletes the blob, its entries and
 * its sync state. The sync state is a PreferencesSyncState over the same preferences, so clear
 * wipes PDFs, references and sync data at once.
 */
package com.albedor.tpmw.storage.pdf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.appbundle.AppBundle;
import com.albedor.tpmw.core.common.sync.SyncState;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.sharedfile.SharedFileSpec;
import com.albedor.tpmw.storage.blob.SharedBlobStorage;
import com.albedor.tpmw.storage.sync.PreferencesSyncState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stores the PDF references in SharedPreferences and the PDFs in a blob storage.
 */
@SuppressLint("ApplySharedPref")
public class SharedPrefsPdfStorage implements PdfStorage {

    private final SharedPreferences preferences;
    private final Clock clock;
    private final SharedBlobStorage fileStore;
    private final Logger logger = LoggerFactory.getLogger(SharedPrefsPdfStorage.class);

    SharedPrefsPdfStorage(SharedPreferences preferences, Clock clock, SharedBlobStorage fileStore) {
        this.preferences = preferences;
        this.fileStore = fileStore;
        this.clock = clock;
    }

    /**
     * filePrefix names both the preferences file and the blob store, whose files get the .pdf
     * suffix.
     */
    public static SharedPrefsPdfStorage create(Context context, Clock clock, AppBundle appBundle, String filePrefix) {
        SharedPreferences prefs = context.getSharedPreferences(filePrefix, Context.MODE_PRIVATE);
        SharedBlobStorage fileStore = SharedBlobStorage.create(context, appBundle, filePrefix, ".pdf");
        return new SharedPrefsPdfStorage(prefs, clock, fileStore);
    }

    private void restoreBlob(final String alias) {
        String blobId = preferences.getString(blobKey(alias), "");
        fileStore.delete(blobId);
    }

    private void removeEntries(final String alias) {
        preferences.edit()
                .remove(blobKey(alias))
                .remove(timestampKey(alias))
                .remove(entityTagKey(alias))
                .commit();
    }

    private void clearSyncState(final String alias) {
        getSyncState(alias).clear();
    }

    private void storePdf(final String alias, final byte[] pdf, final String entityTag) throws CoreException {
        SharedPreferences.Editor editor = preferences.edit();
        // Read first so the previous file can be removed once the reference points at the new one;
        // null means the alias had no earlier PDF.
        String oldBlobId = preferences.getString(blobKey(alias), null);
        String blobId = fileStore.store(pdf);
        editor.putString(blobKey(alias), blobId);
        editor.putString(entityTagKey(alias), entityTag);
        // Committed before the old blob is deleted; if store throws above, the preferences and the
        // old file stay as they were.
        editor.commit();
        // Skipped when store returns the same id, which would otherwise delete the file that is
        // now referenced.
        if (oldBlobId != null && !oldBlobId.equals(blobId)) {
            fileStore.delete(oldBlobId);
        }
        getSyncState(alias).onSyncSucceeded();
    }

    @Override
    public synchronized void update(final String alias, final Optional<byte[]> pdf, final String entityTag) throws CoreException {
        logger.debug("Start updating pdf {}.", alias);
        if (pdf.isPresent()) {
            storePdf(alias, pdf.get(), entityTag);
        } else {
            logger.debug("Delete pdf {}, because it's not present.", alias);
            delete(alias);
        }
    }

    /**
     * Runs in this order: blob, then the id, timestamp and entity-tag entries, then the sync
     * state; unlike update, it is not synchronized.
     */
    public void delete(final String alias) {
        restoreBlob(alias);
        removeEntries(alias);
        clearSyncState(alias);
    }

    @Override
    public synchronized void clear() throws CoreException {
        fileStore.clear();
        preferences.edit().clear().commit();
    }

    /**
     * For alias "invoice" this gives "blobId_invoice"; the other key helpers use the same
     * prefix_alias form.
     */
    String blobKey(String alias) {
        return String.format("blobId_%s", alias);
    }

    @Override
    public SyncState getSyncState(String alias) {
        // Builds a new object on each call that keeps no state of its own, so every one built for
        // an alias shares the same two keys.
        return new PreferencesSyncState(preferences, clock, timestampKey(alias), updateRequiredKey(alias));
    }

    @Override
    public Optional<String> getEntityTag(String alias) {
        return Optional.fromNullable(preferences.getString(entityTagKey(alias), null));
    }

    String entityTagKey(String alias) {
        return String.format("entityTag_%s", alias);
    }

    String updateRequiredKey(String alias) {
        return String.format("isUpdateRequired_%s", alias);
    }

    String timestampKey(String alias) {
        return String.format("timestamp_%s", alias);
    }

    @Override
    public synchronized Optional<SharedFileSpec> getPdf(final String alias) {
        logger.debug("Start getting pdf {}.", alias);
        // A stored id alone makes the PDF present; the returned spec comes from the blob store.
        String blobId = preferences.getString(blobKey(alias), null);
        if (blobId != null) {
            return Optional.of(fileStore.describe(blobId));
        }
        return Optional.absent();
    }
}
