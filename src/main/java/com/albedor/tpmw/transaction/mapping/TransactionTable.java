package com.albedor.tpmw.transaction.mapping;

import io.requery.Entity;
import io.requery.Persistable;
import io.requery.Table;

/**
 * Entity type that declares no columns of its own.
 */
@Entity
@Table(name = "vralf")
public interface TransactionTable extends Persistable {
}
