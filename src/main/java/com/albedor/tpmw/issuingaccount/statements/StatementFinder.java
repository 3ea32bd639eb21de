/*
 * Reads cached statement lists keyed by issuing account and looks up a single statement by its own
 * id, returning an Optional.
 */
package com.albedor.tpmw.issuingaccount.statements;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.cache.CacheReader;

import java.util.List;

public interface StatementFinder extends CacheReader<List<Statement>, TextValue> {

  Optional<Statement> findStatement(final TextValue statementId) throws CoreException;
}
