package com.albedor.tpmw.settings.database;

import io.requery.Entity;
import io.requery.Persistable;
import io.requery.Table;

/**
 * Represents a setting entity in the persistence layer.
 */
@Entity
@Table(name = "lsywr")
public interface SettingEntity extends Persistable {

}
