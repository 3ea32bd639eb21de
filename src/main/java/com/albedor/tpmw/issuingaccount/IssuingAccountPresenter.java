/*
 * Repository for issuing accounts that also serves as their observer registry, lifecycle graph
 * provider and clearable component, with its behaviour coming from BaseRepository.
 */
package com.albedor.tpmw.issuingaccount;

import com.albedor.tpmw.core.architecture.background.worker.WorkScheduler;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.f.repository.BaseRepository;
import com.albedor.tpmw.core.f.repository.ChangeListener;
import com.albedor.tpmw.core.f.repository.EntityStore;
import com.albedor.tpmw.core.f.repository.RepositoryCache;
import com.albedor.tpmw.core.reset.Clearable;
import com.albedor.tpmw.issuingaccount.balance.IssuingAccountRepository;

import org.slf4j.LoggerFactory;

public final class IssuingAccountPresenter extends BaseRepository<IssuingAccount, IssuingAccountView.IssuingAccountViewListener> implements IssuingAccountListFilter, IssuingAccountView, IssuingAccountLifecycle, Clearable {

	/**
	 * Private, so instances are made through create, which builds the cache first.
	 */
	private IssuingAccountPresenter(EntityStore<IssuingAccount> store, RepositoryCache repositoryCache) {
		super(store, repositoryCache);
	}

	public static IssuingAccountPresenter create(WorkScheduler worker, Clock clock, IssuingAccountRepository registry, ChangeListener changeListener) {
		// The registry is both the cache's data source and the entity store passed to the
		// constructor, so cache and store share one object; the logger is named after this class.
		RepositoryCache cache = new RepositoryCache<>(LoggerFactory.getLogger(IssuingAccountPresenter.class), worker, clock, registry, changeListener);
		return new IssuingAccountPresenter(registry, cache);
	}

}
