/*
 * Stores SCD events per issuing account in an encrypted entity cache, and keeps the pagination
 * cursor and last sync time in one encrypted preference file. replaceEvents and addEvents write
 * rows plus the cursor. getEventList reads an account's rows back, maps each through its
 * specification and derives hasMore from the cursor. addEvents works only after rows exist for
 * that account, so a replaceEvents call has to come first.
 */
package com.albedor.scd.app.repo;

import android.content.Context;

import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.albedor.scd.app.mapper.ScdEventMapper;
import com.albedor.scd.app.model.ScdEvent;
import com.albedor.scd.app.model.ScdEventList;
import com.albedor.scd.app.services.eventcenter.network.ScdEventCenterDto;
import com.albedor.scd.app.storage.EntityRepository;
import com.albedor.scd.app.storage.EventCenterRepos;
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
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScdEventRepoImpl implements ScdEventRepo {
  /**
   * Name of the encrypted preference file opened in create.
   */
  private static final String ENCRYPTED_PREFS_IDENTIFIER = "830c28bd-137a-4bfa-87f6-0d4155bfb9ea";
  private static final String PREFS_KEY_PAGINATION_CURSOR = "prefs_key_pagination_cursor";
  /**
   * Key handed to the timestamp store; it lives in the same preference file as the cursor key.
   */
  private static final String PREFS_KEY_LAST_SYNC_TIMESTAMP = "scd_event_center_repo_timestamp_key_prefix";

  private final Logger logger = LoggerFactory.getLogger(ScdEventRepoImpl.class);
  private final EntityRepository<ScdEventRecordEntity> eventCache;
  private final TimestampStore storage;
  private final EncryptedPreferences preferences;

  private ScdEventRepoImpl(
      EntityRepository<ScdEventRecordEntity> eventCache,
      TimestampStore storage,
      EncryptedPreferences preferences) {
    this.eventCache = eventCache;
    this.storage = storage;
    this.preferences = preferences;
  }

  /**
   * Shared write path: rows are saved before the cursor is written, so if the save throws, the
   * previous cursor stays in place.
   */
  private void saveEvents(List<ScdEventRecordEntity> toSaveEvents, String paginationCursor) throws CoreException {
    eventCache.save(toSaveEvents);
    // A null cursor is stored as an empty string, which getEventList reads as hasMore false;
    // getPaginationCursor returns null only while the key has never been written.
    String paginationCursorToWrite = paginationCursor != null ? paginationCursor : "";
    preferences.edit()
        .putString(PREFS_KEY_PAGINATION_CURSOR, paginationCursorToWrite)
        .commit();
  }

  /**
   * One encrypted preference file backs both the timestamp store and the cursor.
   */
  public static ScdEventRepo create(Context context, StringEncryptor stringCryptoService, Clock timeProvider) {
    final EntityRepository<ScdEventRecordEntity> cacheRepo = EntityRepository.create(context, stringCryptoService, EventCenterRepos.getRepo());
    final EncryptedPreferences preferenceStorage = EncryptedPreferences.open(context, ENCRYPTED_PREFS_IDENTIFIER, stringCryptoService);
    final TimestampStore timestampStorage = new TimestampStore(preferenceStorage, timeProvider);
    return new ScdEventRepoImpl(cacheRepo, timestampStorage, preferenceStorage);
  }

  private CoreException buildError(String message) {
    return CoreException.forError(CoreErrors.coreError101000())
        .withMessage(message)
        .build();
  }

  @Override
  public void addEvents(ScdEventCenterDto scdDto, String paginationCursor, String issuingAccountId) throws CoreException {
    // fetch the cached events
    final List<ScdEventRecordEntity> cachedEvents = eventCache.findByAttribute(ScdEventRecordEntity.issuingAccountIdAttribute, issuingAccountId);
    // An account with no cached rows, whether the lookup gives null or an empty list, is rejected
    // with a core error.
    if (cachedEvents == null || cachedEvents.isEmpty()) {
      throw buildError("You can't add more events to the repo without syncing the initial page.");
    }

    // keep the cached events and append the new ones
    List<ScdEventRecordEntity> eventsToSave = new ArrayList<>();
    // Cached rows go first and new rows after, and the combined list is saved together with the
    // new cursor.
    eventsToSave.addAll(cachedEvents);
    eventsToSave.addAll(ScdEventMapper.toEntities(scdDto, issuingAccountId));

    saveEvents(eventsToSave, paginationCursor);
  }

  @Override
  public ScdEvent getEvent(TextValue id) throws CoreException {
    // Looks the row up by the id's string value; a missing row yields null rather than an error.
    Optional<ScdEventRecordEntity> cachedEvent = eventCache.findById(id.getValue());
    if(cachedEvent.isPresent()) {
      return ScdEventMapper.toEventWithDefaultGson(cachedEvent.get());
    }
    return null;
  }

  @Override
  public String getPaginationCursor() throws CoreException {
    return preferences.getString(PREFS_KEY_PAGINATION_CURSOR, null);
  }

  @Override
  public void clear() {
    eventCache.close();
    storage.clearAll();
  }

  @Override
  public Timestamp getLastSyncTimestamp() {
    // A storage error while reading the timestamp is logged and treated like a missing timestamp,
    // so the method returns null.
    try {
      Optional<Calendar> timestamp = storage.getTimestamp(PREFS_KEY_LAST_SYNC_TIMESTAMP);
      if(timestamp.isPresent()) {
        return Timestamp.of(timestamp.get().getTimeInMillis());
      }
    } catch (CoreException e) {
      logger.error("Error fetching last sync timestamp.", e);
    }
    return null;
  }

  /**
   * Retrieve the encrypted data and map it to the SCD event objects list accordingly.
   * */
  @Override
  public ScdEventList getEventList(String issuingAccountId) throws CoreException {
    final List<ScdEventRecordEntity> cachedEvents = eventCache.findByAttribute(ScdEventRecordEntity.issuingAccountIdAttribute, issuingAccountId);

    // One Gson instance is shared by all rows mapped in this call.
    final Gson gson = new Gson();
    final List<ScdEvent> eventsList = new ArrayList<>();

    if(cachedEvents != null) {
      for (ScdEventRecord entity : cachedEvents) {
        final ScdEvent event = ScdEventMapper.toEvent(entity, gson);
        eventsList.add(event);
      }
    }
    final String paginationCursor = getPaginationCursor();
    // For example, a null or "" cursor gives hasMore false, and any other text such as "abc" gives
    // true.
    boolean hasMore = paginationCursor != null && !paginationCursor.isEmpty();

    return new ScdEventList(eventsList, hasMore);
  }

  @Override
  public void replaceEvents(ScdEventCenterDto scdDto, String paginationCursor, String issuingAccountId) throws CoreException {
    // The sync timestamp is updated only after saveEvents returns, so a failed save leaves the
    // previous timestamp in place.
    saveEvents(ScdEventMapper.toEntities(scdDto, issuingAccountId), paginationCursor);

    // when all events have been saved, set the current sync timestamp into the repo.
    storage.updateTimestamp(PREFS_KEY_LAST_SYNC_TIMESTAMP);
  }
}
