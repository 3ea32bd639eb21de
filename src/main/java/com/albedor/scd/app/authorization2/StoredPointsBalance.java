/*
 * Declares the persistable base type mapped to the wdegh table.
 */
package com.albedor.scd.app.authorization2;

import io.requery.Entity;
import io.requery.Persistable;
import io.requery.Table;

@Entity
@Table(name = "wdegh")
public interface StoredPointsBalance extends Persistable {

}
