package com.albedor.scd.app.repo;

import com.albedor.scd.app.model.ScdEvent;
import com.albedor.scd.app.model.ScdEventList;
import com.albedor.scd.app.services.eventcenter.network.ScdEventCenterDto;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.reset.Clearable;

/**
 * This repository abstracts the interaction of both encrypted preferences and local database models.
 * */
public interface ScdEventRepo extends Clearable {
  /**
   * Access the local cached events.
   *
   * @param issuingAccountId ID used to indicate data owner.
   * @throws CoreException Error is thrown in case the pagination cursor can't be read
   * */
  ScdEventList getEventList(String issuingAccountId) throws CoreException;

  /**
   * Get the single event stored locally, or null if there is none.
   *
   * @param id Event ID.
   * @throws CoreException Error is thrown in case of storage problems.
   * */
  ScdEvent getEvent(TextValue id) throws CoreException;

  /**
   * Get the cursor used for the ongoing sync process.
   *
   * @throws CoreException Error is thrown in case of storage problems.
   * */
  String getPaginationCursor() throws CoreException;

  /**
   * Get the timestamp of the last replacing sync, or null if there is none.
   * */
  Timestamp getLastSyncTimestamp();

  /**
   * Replaces list of events with the new ones from the network.
   *
   * @param scdDto Response of the sync call
   * @param paginationCursor Used for the next page retrieve
   * @param issuingAccountId ID used to indicate data owner.
   *
   * @throws CoreException Error is thrown in case of storage problems.
   * */
  void replaceEvents(ScdEventCenterDto scdDto, String paginationCursor, String issuingAccountId) throws CoreException;

  /**
   * Adds more events to the list.
   *
   * @param scdDto Response of the sync call
   * @param paginationCursor Used for the next page retrieve - if null an empty cursor is stored
   * @param issuingAccountId String ID of the user to be used for caching
   * @throws CoreException thrown when the caller didn't do the initial sync to obtain the first set of events.
   * */
  void addEvents(ScdEventCenterDto scdDto, String paginationCursor, String issuingAccountId) throws CoreException;
}
