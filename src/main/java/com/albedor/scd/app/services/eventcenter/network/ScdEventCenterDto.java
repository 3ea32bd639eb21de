package com.albedor.scd.app.services.eventcenter.network;

import com.albedor.scd.app.model.ScdEventTransition;
import com.albedor.tpmw.mws.MwsPayload;

import java.util.List;

/** Event center data transfer object. */
public interface ScdEventCenterDto extends MwsPayload {
  /** Converts the data of this DTO to ScdEventTransition models. */
  List<ScdEventTransition> toTransitionModels();
}
