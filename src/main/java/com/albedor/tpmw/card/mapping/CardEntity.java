/*
 * Declares an empty requery entity interface mapped to the table "okram".
 */
package com.albedor.tpmw.card.mapping;

import io.requery.Entity;
import io.requery.Persistable;
import io.requery.Table;

@Entity
@Table(name = "okram")
public interface CardEntity extends Persistable {
}
