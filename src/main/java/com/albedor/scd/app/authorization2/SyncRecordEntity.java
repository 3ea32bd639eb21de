/*
 * Declares an empty persistable entity type mapped to the dclfm table.
 */
package com.albedor.scd.app.authorization2;

import io.requery.Entity;
import io.requery.Persistable;
import io.requery.Table;

@Entity
@Table(name = "dclfm")
public interface SyncRecordEntity extends Persistable {

}
