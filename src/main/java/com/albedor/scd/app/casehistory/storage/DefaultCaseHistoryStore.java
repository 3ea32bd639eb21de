/*
 * Keeps the case history on the device. API cases are mapped to CaseTask rows and written through
 * CaseHistoryRepository. The paging token for the next page and the last sync time live in one
 * encrypted preferences file, with the time kept through a TimestampStore built on that same file.
 * replaceCases has to run before appendCases, which refuses to add to an empty store. Reads map
 * the rows back into HistoryCase models.
 */
package com.albedor.scd.app.casehistory.storage;

import android.content.Context;

import com.google.common.base.Optional;
import com.albedor.scd.app.casehistory.model.HistoryCase;
import com.albedor.scd.app.casehistory.list2.ScdCaseHistoryList;
import com.albedor.scd.app.services.casehistory.network.getcases.Response;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.storage.EncryptedPreferences;
import com.albedor.tpmw.storage.timestamp.TimestampStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DefaultCaseHistoryStore implements CaseHistoryStore {

    private static final String APP_REPO_PREFS_NAME = "79c4c078-827c-4614-af50-5531af3b3deb";
    private static final String TIMESTAMP_KEY = "timestampKey";
    /**
     * Preferences key for the token used to load the next page; an empty string stored here means
     * no further page.
     */
    private static final String PROP_BEFORE = "before";

    private final Logger logger = LoggerFactory.getLogger(DefaultCaseHistoryStore.class);

    private final EncryptedPreferences preferences;
    private final CaseHistoryRepository repository;
    private final TimestampStore cache;

    private DefaultCaseHistoryStore(EncryptedPreferences preferences, CaseHistoryRepository repository, TimestampStore cache) {
        this.preferences = preferences;
        this.repository = repository;
        this.cache = cache;
    }

    public static DefaultCaseHistoryStore create(Context context, StringEncryptor encryptor, Clock clock) {
        EncryptedPreferences preferences = EncryptedPreferences.open(context, APP_REPO_PREFS_NAME, encryptor);
        CaseHistoryRepository repository = CaseHistoryRepository.create(context, encryptor);
        TimestampStore cache = new TimestampStore(preferences, clock);
        return new DefaultCaseHistoryStore(preferences, repository, cache);
    }

    @Override
    public void clear() {
        // Clears the rows, then the timestamp entries, then the whole preferences file, which also
        // removes the paging token.
        repository.clear();
        cache.clearAll();
        preferences.edit().clear().commit();
    }

    /**
     * Returns null both when no sync has been recorded and when reading fails; a failure is only
     * logged, so callers cannot tell the two cases apart.
     */
    @Override public Timestamp getLastSyncTimestamp() {
        try {
            Optional<Calendar> calendarOptional = cache.getTimestamp(TIMESTAMP_KEY);
            if (calendarOptional.isPresent()) {
                return Timestamp.of(calendarOptional.get().getTimeInMillis());
            }
        } catch (CoreException e) {
            logger.error("Error fetching last sync timestamp.", e);
        }
        return null;
    }

    /**
     * hasNext comes only from the stored token, where a non-empty token means more pages. After
     * replaceCases(cases, null) the token is stored as "", so hasNext is false. The empty fallback
     * is used only if findAll returns null.
     */
    @Override public ScdCaseHistoryList getSyncState() throws CoreException {
        List<CaseTask> records = repository.findAll();

        if (records != null) {
            List<HistoryCase> cases = HistoryCaseMapper.toCaseModels(records);

            String before = preferences.getString(PROP_BEFORE, "");
            boolean hasNext = !before.isEmpty();
            return new ScdCaseHistoryList(cases, hasNext);
        }

        return new ScdCaseHistoryList(Collections.emptyList(), false);
    }

    @Override public void replaceCases(List<Response.HistoryCase> apiCases, final String beforeToken)
            throws CoreException {
        // Mapping runs before the repository is touched, so a mapping failure leaves the rows,
        // timestamp and token as they were.
        List<CaseTask> caseTasks = HistoryCaseMapper.toRecords(apiCases);
        repository.replaceAll(caseTasks);

        // Update the local cache timestamp
        cache.updateTimestamp(TIMESTAMP_KEY);
        // Updating the before token value for the next load more
        preferences.edit().putString(PROP_BEFORE, beforeToken == null ? "" : beforeToken).apply();
    }

    /**
     * Unlike getSyncState, this has no empty-string default, so it returns null if no token was
     * ever stored and "" after a last page.
     */
    @Override public String getBeforeToken() throws CoreException {
        return preferences.getString(PROP_BEFORE, null);
    }

    /**
     * Looks the row up by the id's text value; returns null rather than throwing when no row
     * matches.
     */
    @Override public HistoryCase getCase(TextValue caseId) throws CoreException {
        Optional<CaseTask> record = repository.find(caseId.getValue());
        if (record.isPresent()) {
            return HistoryCaseMapper.toCaseModel(record.get());
        }

        return null;
    }

    /**
     * Rebuilds the full list, existing rows first and then the new page in API order, and rewrites
     * the table with it; no de-duplication by id is done. Only the token is updated here; the sync
     * timestamp keeps its value.
     */
    @Override public void appendCases(List<Response.HistoryCase> apiCases, final String beforeToken)
            throws CoreException {
        final List<CaseTask> existing = repository.findAll();
        if (existing == null || existing.isEmpty()) {
            throw CoreException
                    .forError(CoreErrors.illegalState())
                    .withMessage("You can't add more history cases to the repo without syncing the initial page.")
                    .build();
        } else {
            List<CaseTask> allCases = new ArrayList<>();
            allCases.addAll(existing);
            allCases.addAll(HistoryCaseMapper.toRecords(apiCases));

            // Updating the before token value for the next load more
            preferences.edit().putString(PROP_BEFORE, beforeToken == null ? "" : beforeToken).apply();
            repository.replaceAll(allCases);
        }
    }
}
