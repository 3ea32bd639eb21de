/*
 * Converts between the network DTO, stored ScdEventRecordEntity rows and ScdEvent domain objects.
 * toEntities turns each transition of a DTO into a row tagged with the owning account. toEvent
 * hands a stored row to its ScdSpecification constant, which parses the row's JSON into an event.
 */
package com.albedor.scd.app.mapper;

import com.google.gson.Gson;

import com.albedor.scd.app.model.ScdEvent;
import com.albedor.scd.app.model.ScdEventTransition;
import com.albedor.scd.app.repo.ScdEventRecord;
import com.albedor.scd.app.repo.ScdEventRecordEntity;
import com.albedor.scd.app.services.eventcenter.network.ScdEventCenterDto;

import java.util.ArrayList;
import java.util.List;

public class ScdEventMapper {
  /**
   * Converts an SCD DTO into event entities that can be saved in the repo.
   */
  public static List<ScdEventRecordEntity> toEntities(ScdEventCenterDto scdDto, String issuingAccountId) {
    final List<ScdEventTransition> transitions = scdDto.toTransitionModels();
    final List<ScdEventRecordEntity> eventToSaveList = new ArrayList<>();
    for (ScdEventTransition transition : transitions) {
      ScdEventRecordEntity entityToSave = new ScdEventRecordEntity();
      // The row id comes from the transition id; it is the entity key and is not generated, so it
      // has to be set here before saving.
      entityToSave.setId(transition.getId());
      entityToSave.setIssuingAccountId(issuingAccountId);
      entityToSave.setEventJsonData(transition.getEventJsonData());
      entityToSave.setSpecification(transition.getSpecification());
      eventToSaveList.add(entityToSave);
    }
    return eventToSaveList;
  }

  /**
   * Creates event from model (domain) entity.
   */
  public static ScdEvent toEventWithDefaultGson(ScdEventRecord entity) {
    // Creates a fresh Gson on every call; getEventList in the repository instead passes one shared
    // instance to toEvent for all rows.
    return toEvent(entity, new Gson());
  }

  /**
   * Creates event from model (domain) entity.
   */
  public static ScdEvent toEvent(ScdEventRecord entity, Gson gson) {
    // The stored specification picks the parsing path, so a row's kind is decided by that column
    // and not by its JSON.
    return entity.getSpecification().toEvent(entity, gson);
  }
}
