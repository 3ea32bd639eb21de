/*
 * Builds, per document type, a synchronizer whose task fetches the signed documents from the
 * server and stores them as a JSON array in encrypted preferences, together with the time of the
 * last successful run. The stored array is read back by load. The keys of all types share one
 * preferences file, so clear wipes every type at once. Each synchronizer reports starts and state
 * changes for its type to the shared ResultStore.
 */
package com.albedor.tpmw.authentication.documents.client;

import android.content.Context;

import com.google.common.base.Optional;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.albedor.tpmw.authentication.document.DocumentContent;
import com.albedor.tpmw.authentication.documents.signed.TpmwSignedDocument;
import com.albedor.tpmw.core.architecture.background.worker.WorkScheduler;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.common.sync.SyncState;
import com.albedor.tpmw.core.common.sync.Synchronizer;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.authentication.documentsigning.GetSignedScaDocumentsRequestV2;
import com.albedor.tpmw.mws.v2.authentication.documentsigning.MwsDocumentDtoV2;
import com.albedor.tpmw.storage.EncryptedPreferences;

import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds what the client session needs for each document type: the synchronizer that fetches the
 * signed documents, and the encrypted store they are kept in.
 */
public class ClientSessionFactory {

    private final EncryptedPreferences preferences;
    private final GetSignedScaDocumentsRequestV2 request;
    private final WorkScheduler worker;
    private final Clock clock;

    ClientSessionFactory(EncryptedPreferences preferences, GetSignedScaDocumentsRequestV2 request,
                         WorkScheduler worker, Clock clock) {
        this.preferences = preferences;
        this.request = request;
        this.worker = worker;
        this.clock = clock;
    }

    public static ClientSessionFactory create(Context context, StringEncryptor stringEncryptor,
                                              GetSignedScaDocumentsRequestV2 request,
                                              WorkScheduler worker, Clock clock) {
        // The preferences file name is fixed, so every factory created here reads and writes the
        // same store.
        return new ClientSessionFactory(
                EncryptedPreferences.open(context, "8f2d6b41-5c3e-4a9f-b7d0-3e1a9c5f2b64", stringEncryptor),
                request, worker, clock);
    }

    /**
     * @param documentType the type the synchronizer stores the documents under
     * @param notifier     told when the synchronization starts and when it ends
     */
    Synchronizer createSynchronizer(String documentType, ResultStore notifier) {
        // The sync state reads and writes this type's last-success key in the same preferences as
        // the documents.
        StoredSyncState syncState = new StoredSyncState(documentType, notifier);
        Synchronizer synchronizer = Synchronizer.create(
                LoggerFactory.getLogger(ClientSessionFactory.class),
                worker,
                clock,
                () -> {
                    // The fetched list replaces whatever was stored for the type; if fetching
                    // throws, nothing is stored and no success is recorded.
                    store(documentType, fetch());
                    // As the other stores do: the success is recorded once the documents are stored, and the
                    // listeners read them again.
                    syncState.onSyncSucceeded();
                    notifier.notifySyncStarted(documentType);
                },
                syncState);
        // Each change of the synchronizer's state is passed on to the listeners as a state change
        // for this type.
        synchronizer.addObserver(() -> notifier.notifySyncStateChanged(documentType));
        return synchronizer;
    }

    List<TpmwSignedDocument> load(String documentType) throws CoreException {
        // An empty string means nothing is stored yet, for example after clear, and yields an
        // empty list.
        String stored = preferences.getString(documentsKey(documentType), "");
        List<TpmwSignedDocument> documents = new ArrayList<>();
        if (stored.isEmpty()) {
            return documents;
        }
        // Reads back the property names that store writes; contentType must be a name of
        // ContentType, or valueOf throws.
        for (JsonElement element : JsonParser.parseString(stored).getAsJsonArray()) {
            JsonObject json = element.getAsJsonObject();
            documents.add(new TpmwSignedDocument(
                    TextValue.of(json.get("id").getAsString()),
                    json.get("version").getAsString(),
                    json.get("title").getAsString(),
                    DocumentContent.ContentType.valueOf(json.get("contentType").getAsString()),
                    json.get("content").getAsString(),
                    Timestamp.of(json.get("timestamp").getAsLong())));
        }
        return documents;
    }

    void clear() {
        // Clears every key of the file, so the documents and sync times of all types go alike.
        preferences.edit().clear().commit();
    }

    private List<TpmwSignedDocument> fetch() throws CoreException {
        List<TpmwSignedDocument> documents = new ArrayList<>();
        // A null document list in the response counts as no documents.
        List<MwsDocumentDtoV2> dtos = request.fetchSignedDocuments().getBody().documents;
        if (dtos == null) {
            return documents;
        }
        for (MwsDocumentDtoV2 dto : dtos) {
            // The server's subtitle is kept as the version, or an empty string when missing, and a
            // missing signing time becomes zero milliseconds. The type is mapped by enum name, so
            // a server type without a ContentType of the same name makes valueOf throw.
            documents.add(new TpmwSignedDocument(
                    TextValue.of(dto.id),
                    dto.subtitle != null ? dto.subtitle : "",
                    dto.title,
                    DocumentContent.ContentType.valueOf(dto.type.name()),
                    dto.content,
                    Timestamp.of(dto.signedAtTimestamp != null ? dto.signedAtTimestamp : 0L)));
        }
        return documents;
    }

    private void store(String documentType, List<TpmwSignedDocument> documents) throws CoreException {
        JsonArray array = new JsonArray();
        for (TpmwSignedDocument document : documents) {
            JsonObject json = new JsonObject();
            json.addProperty("id", document.getId().getValue());
            json.addProperty("version", document.getVersion());
            json.addProperty("title", document.getTitle());
            json.addProperty("contentType", document.getContentType().name());
            json.addProperty("content", document.getContent());
            json.addProperty("timestamp", document.getTimestamp().getMilliseconds());
            array.add(json);
        }
        // The whole list is one string under documentsKey, so a type "ID" is stored under
        // "documents-ID".
        preferences.edit().putString(documentsKey(documentType), array.toString()).apply();
    }

    private static String documentsKey(String documentType) {
        return "documents-" + documentType;
    }

    /**
     * Its prefix keeps it apart from documentsKey, so both keys of one type can live in the same
     * file.
     */
    private static String lastSuccessKey(String documentType) {
        return "lastSuccess-" + documentType;
    }

    /**
     * The time of the last successful synchronization of a type, kept with its documents.
     */
    private final class StoredSyncState implements SyncState {
        private final String documentType;
        private final ResultStore notifier;

        StoredSyncState(String documentType, ResultStore notifier) {
            this.documentType = documentType;
            this.notifier = notifier;
        }

        @Override
        public Optional<Calendar> getLastSuccessTimestamp() {
            try {
                // Zero is the default for a missing key and reads as never synchronized; a failing
                // read gives the same result.
                long millis = preferences.getLong(lastSuccessKey(documentType), 0L);
                if (millis == 0L) {
                    return Optional.absent();
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(millis);
                return Optional.of(calendar);
            } catch (CoreException e) {
                return Optional.absent();
            }
        }

        @Override
        public void onSyncStarted() {
            notifier.notifySyncStarted(documentType);
        }

        @Override
        public boolean hasPendingRestart() {
            // Never asks for a restart.
            return false;
        }

        @Override
        public void clear() {
            // Removes only this type's two keys and leaves the other types in the file.
            preferences.edit().remove(lastSuccessKey(documentType)).remove(documentsKey(documentType)).apply();
        }

        @Override
        public void onSyncSucceeded() {
            try {
                // Records the clock's current time; a failing write is only logged, so the sync
                // still counts as done.
                preferences.edit().putLong(lastSuccessKey(documentType), clock.getTimeMillis()).apply();
            } catch (CoreException e) {
                LoggerFactory.getLogger(ClientSessionFactory.class).warn("Could not store the sync time.", e);
            }
        }
    }
}
