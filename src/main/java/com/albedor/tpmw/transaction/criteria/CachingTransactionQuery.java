/*
 * Fetches transaction pages from the remote client and accumulates them in a repository keyed by
 * request. Each call to query first clears the repository whenever the request or the criteria
 * differ from the last call, then fetches one page. An initial page replaces the stored data and
 * records a timestamp; a later page is requested from the stored "before" cursor and appended. The
 * result is everything the repository holds for the request, not only the page just fetched.
 */
package com.albedor.tpmw.transaction.criteria;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.device.SystemClock2;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.transactions.GetTransactionsRequestV2;
import com.albedor.tpmw.transaction.PageQuery;
import com.albedor.tpmw.transaction.TransactionPage2;
import com.albedor.tpmw.transaction.TransactionRequest;
import com.albedor.tpmw.transaction.repository.TransactionRepository;
import com.albedor.tpmw.transaction.remote.TransactionRequestClient;
import com.albedor.tpmw.transaction.remote.TransactionResponseMapper;

import java.util.Set;

/** Queries transactions page by page and keeps the fetched pages and the "before" cursor in a cache. */
public class CachingTransactionQuery implements TransactionQuery {
    /**
     * Request and criteria of the last reset. Both start null, so the first call always resets,
     * because equals against null is false.
     */
    private TransactionRequest query;
    private final TransactionRepository cache;
    private final TransactionRequestClient transactionQuery;
    private final Clock clock;

    private Set<Criterion> lastQueriedCriteria;

    CachingTransactionQuery(TransactionRequestClient transactionQuery, TransactionRepository cache, Clock clock) {
        this.transactionQuery = transactionQuery;
        this.cache = cache;
        this.clock = clock;
    }

    private void resetCache(TransactionRequest query, Set<Criterion> criteria) {
        this.query = query;
        this.lastQueriedCriteria = criteria;
        this.cache.clear();
    }

    public static TransactionQuery create(TransactionRequestClient client, TransactionRepository cache) {
        return new CachingTransactionQuery(client, cache, SystemClock2.create());
    }

    private void fetchPage(PageQuery observer) throws CoreException {
        Optional target = Optional.absent();
        if (!observer.isInitialPage()) {
            target = cache.getBefore(query);
        }
        GetTransactionsRequestV2.ResponseBody response = transactionQuery.getTransactionsWithFilters(target, query, lastQueriedCriteria);
        // Later pages are numbered from the count already stored; for example, after 20 cached
        // transactions the new ones start at 20.
        TransactionPage2 page = TransactionResponseMapper.mapTransactions(response, observer.isInitialPage() ? 0 : cache.count(query));
        if (observer.isInitialPage()) {
            Timestamp now = clock.getTimestamp();
            cache.save(query, page, Optional.fromNullable(response.before), now);
        } else {
            cache.append(query, page, Optional.fromNullable(response.before));
        }
    }

    private boolean isQueryChanged(TransactionRequest query, Set<Criterion> criteria) {
        return !query.equals(this.query) || !criteria.equals(lastQueriedCriteria);
    }

    /**
     * Synchronized because the check, the reset, the fetch and the read all share the two mutable
     * fields and the repository.
     */
    public synchronized TransactionPage2 query(PageQuery observer, Set<Criterion> criteria) throws CoreException {
        if (isQueryChanged(observer.getRequest(), criteria)) {
            resetCache(observer.getRequest(), criteria);
        }
        fetchPage(observer);
        return cache.getTransactions(query);
    }

}
