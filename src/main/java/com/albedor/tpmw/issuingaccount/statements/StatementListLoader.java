/*
 * Combines a SyncRegistry and a StatementCache into one object that serves as statement finder,
 * observer registry, updater and clearable. Listing and syncing go through the EntityCache base
 * with the registry, while findStatement reads the cache directly and bypasses the registry.
 * create wires the background worker, the notifier, the cache and the clock into the registry
 * before building the loader.
 */
package com.albedor.tpmw.issuingaccount.statements;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.architecture.background.worker.WorkScheduler;
import com.albedor.tpmw.core.reset.Clearable;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.cache.CacheListener;
import com.albedor.tpmw.core.common.cache.EntityCache;
import com.albedor.tpmw.core.common.cache.SyncRegistry;

import java.util.List;

/**
 * {@link Statement} list facade.
 */
public final class StatementListLoader
    extends EntityCache<List<Statement>, StatementObserver.Listener, TextValue>
    implements StatementFinder, StatementObserver, StatementUpdater, Clearable {

  private final StatementCache cache;

  private StatementListLoader(
      final SyncRegistry<List<Statement>, TextValue> syncRegistry,
      final StatementCache cache) {
    super(syncRegistry, cache);
    // Kept in a field of its own because findStatement needs StatementCache's findStatementById.
    this.cache = cache;
  }

  public static StatementListLoader create(final WorkScheduler backgroundWorker,
                                           final CacheListener<TextValue> statementNotifier,
                                           final StatementCache statementCache,
                                           final Clock clock) {
    final SyncRegistry<List<Statement>, TextValue> syncRegistry =
        SyncRegistry.create(backgroundWorker, statementNotifier, statementCache, clock);
    return new StatementListLoader(syncRegistry, statementCache);
  }

  @Override
  public Optional<Statement> findStatement(final TextValue statementId) throws CoreException {
    return cache.findStatementById(statementId);
  }
}
