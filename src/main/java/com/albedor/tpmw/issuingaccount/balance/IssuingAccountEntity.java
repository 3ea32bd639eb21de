/*
 * Marks the requery entity type that IssuingAccountRecord implements.
 */
package com.albedor.tpmw.issuingaccount.balance;

import io.requery.Entity;
import io.requery.Persistable;
import io.requery.Table;

@Entity
@Table(name = "ewmkl")
public interface IssuingAccountEntity extends Persistable {

}
