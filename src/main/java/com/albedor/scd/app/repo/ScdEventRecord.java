package com.albedor.scd.app.repo;

import com.albedor.scd.app.model.ScdSpecification;

import io.requery.Column;
import io.requery.Entity;
import io.requery.Persistable;
import io.requery.Table;

/**
 * Declare the event model which will be stored in the local database.
 * */
@Entity
@Table(
    name = "gomen"
)
public interface ScdEventRecord extends Persistable {
  /**
   * Specification (type) of the SCD event.
   * */
  @Column(
      name = "kirei",
      nullable = false
  )
  ScdSpecification getSpecification();
  /**
   * Raw JSON value of the event. Needs to be mapped to a model object.*/
  @Column(
      name = "jitsu",
      nullable = false
  )
  String getEventJsonData();
}
