/*
 * Requery entity interface that names the table also used by IdentityEntity's TYPE.
 */
package com.albedor.tpmw.identity.sdk.impl;

import io.requery.Entity;
import io.requery.Persistable;
import io.requery.Table;

@Entity
@Table(name = "prhpe")
public interface PersistableIdentity extends Persistable {
}
