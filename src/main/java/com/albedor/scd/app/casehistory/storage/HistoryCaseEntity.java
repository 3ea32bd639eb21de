/*
 * Requery entity mapped to its table, declaring no attributes of its own.
 */
package com.albedor.scd.app.casehistory.storage;

import io.requery.Entity;
import io.requery.Persistable;
import io.requery.Table;

@Entity
@Table(name = "oowhx")
public interface HistoryCaseEntity extends Persistable {
}
