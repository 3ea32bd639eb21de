package com.albedor.tpmw.issuingaccount.statements;

import io.requery.Entity;
import io.requery.Persistable;
import io.requery.Table;

/**
 * Statement entity record.
 */
@Table(name = "ghcad")
@Entity
public interface StatementRecord extends Persistable {
}
