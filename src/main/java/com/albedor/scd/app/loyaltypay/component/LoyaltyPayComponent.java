/*
 * Wires the LoyaltyPay feature once, at construction. Three encrypted repositories, for available
 * offers, accepted offers and points balance, are built from the core application and one shared
 * string encryptor. A data source, a network synchronizer and a store all share these
 * repositories, next to a settings repository kept in encrypted preferences. The getters hand out
 * these single instances, two of them through observable interfaces, so every caller sees the same
 * state. The store is registered with the application component as the final step.
 */
package com.albedor.scd.app.loyaltypay.component;

import android.app.Application;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.loyaltypay.store.LoyaltyPayStore;
import com.albedor.scd.app.loyaltypay.store.LoyaltyPayStoreImpl;
import com.albedor.scd.app.loyaltypay.store.repository.LoyaltyDataSynchronizer;
import com.albedor.scd.app.loyaltypay.store.repository.LoyaltyPayDataSource;
import com.albedor.scd.app.loyaltypay.store.repository.LoyaltyPayDataSourceImpl;
import com.albedor.scd.app.loyaltypay.store.repository.PointsBalanceObservable;
import com.albedor.scd.app.loyaltypay.store.repository.PointsBalanceService;
import com.albedor.scd.app.authorization2.BalanceSyncRepository;
import com.albedor.scd.app.authorization2.StoredOfferRepository;
import com.albedor.scd.app.authorization2.SyncedOfferRepository;
import com.albedor.scd.app.loyalty.settings.DefaultPaySettingsRepository;
import com.albedor.scd.app.loyalty.settings.PaySettingsObservable;
import com.albedor.scd.app.loyalty.settings.PaySettingsRepository;
import com.albedor.scd.app.services.loyaltypay.network.getdata.GetDataApi;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.core.encryption.StringEncryptorImpl;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.albedor.tpmw.storage.EncryptedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyPayComponent {
	public static final Companion companion = new Companion(null);
	private final LoyaltyPayDataSource offersFacade;
	private final PointsBalanceService offersManager;
	private final PaySettingsRepository settingsStore;
	private final LoyaltyPayStore offersListener;
	private final PointsBalanceObservable offerReader;
	private final PaySettingsObservable settingsReader;

	/**
	 * The order of steps matters here. The repositories must exist before the data source,
	 * synchronizer and store that receive them, and the settings repository must exist before the
	 * store. One encryptor instance serves all three repositories and the preferences file.
	 */
	public LoyaltyPayComponent(Config config) {
		Intrinsics.checkNotNullParameter(config, "config");
		Application application = TpmwCoreApp.getCoreDependency().getApplication();
		StringEncryptorImpl encryptor = StringEncryptorImpl.create(TpmwCoreApp.getCoreDependency().getPlatformHolder().get());
		Clock clock = config.getDependency().getAppComponent().getTimeProvider();
		StoredOfferRepository availableOffersRepository = StoredOfferRepository.create(application, encryptor);
		SyncedOfferRepository acceptedOffersRepository = SyncedOfferRepository.create(application, encryptor);
		// Of the three repositories, only the balance repository takes the clock; the synchronizer
		// and the settings repository below also receive it.
		BalanceSyncRepository pointsBalanceRepository = BalanceSyncRepository.create(application, encryptor, clock);
		Intrinsics.checkNotNullExpressionValue(availableOffersRepository, "availableOffersRepository");
		Intrinsics.checkNotNullExpressionValue(acceptedOffersRepository, "acceptedOffersRepository");
		Intrinsics.checkNotNullExpressionValue(pointsBalanceRepository, "pointsBalanceRepository");
		offersFacade = new LoyaltyPayDataSourceImpl(availableOffersRepository, acceptedOffersRepository, pointsBalanceRepository);
		LoyaltyDataSynchronizer.Companion synchronizerCompanion = LoyaltyDataSynchronizer.Companion;
		GetDataApi getDataApi = ServiceLocator.getGetData();
		Intrinsics.checkNotNullExpressionValue(getDataApi, "getGetLoyaltyDataSubmitter()");
		Intrinsics.checkNotNullExpressionValue(clock, "timeProvider");
		// The synchronizer takes the accepted-offers repository before the available-offers one,
		// the reverse of the data source's argument order above.
		offersManager = synchronizerCompanion.create(getDataApi, acceptedOffersRepository, availableOffersRepository, pointsBalanceRepository, clock);
		// Settings live in their own encrypted preferences file named "ScdLoyaltyPayPreferences".
		// Changing the name would leave settings saved under the old name unread.
		EncryptedPreferences sharedPrefs = EncryptedPreferences.open(application, "ScdLoyaltyPayPreferences", encryptor);
		DefaultPaySettingsRepository.Companion settingsCompanion = DefaultPaySettingsRepository.Companion;
		Intrinsics.checkNotNullExpressionValue(sharedPrefs, "sharedPrefs");
		settingsStore = settingsCompanion.create(sharedPrefs, clock);
		offersListener = new LoyaltyPayStoreImpl(availableOffersRepository, acceptedOffersRepository, pointsBalanceRepository, settingsStore);
		// offerReader and settingsReader are the same objects as the synchronizer and the settings
		// repository, seen through their observable interfaces. Each cast throws
		// ClassCastException if the create method returns an object without that interface.
		offerReader = (PointsBalanceObservable) offersManager;
		settingsReader = (PaySettingsObservable) settingsStore;
		// Registration happens after every field is assigned, so the component receives a store
		// whose repositories and settings store are already in place.
		config.getDependency().registerComponent(offersListener);
	}

	public final LoyaltyPayDataSource getOffersFacade() {
		return offersFacade;
	}

	public final PointsBalanceObservable getOfferReader() {
		return offerReader;
	}

	public final PointsBalanceService getOffersManager() {
		return offersManager;
	}

	public final PaySettingsRepository getSettingsStore() {
		return settingsStore;
	}

	public final PaySettingsObservable getSettingsReader() {
		return settingsReader;
	}

	/**
	 * Holder with no members. Its public constructor takes a marker argument and only delegates to
	 * the private one, so the static instance can be created.
	 */
	public static final class Companion {
		private Companion() {

		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	/**
	 * Carries the application component that the constructor draws the clock from and registers
	 * the store with. Equality, hash and text form depend only on that component.
	 */
	public static final class Config {
		private final ApplicationComponent dependency;

		public Config(ApplicationComponent tpmwCoreDependency) {
			Intrinsics.checkNotNullParameter(tpmwCoreDependency, "tpmwCoreDependency");
			dependency = tpmwCoreDependency;
		}

		public final ApplicationComponent getDependency() {
			return dependency;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (!(o instanceof Config))
				return false;
			Config other = (Config) o;
			if (!Intrinsics.areEqual(dependency, other.dependency))
				return false;
			return true;
		}

		@Override
		public int hashCode() {
			return dependency.hashCode();
		}

		@Override
		public String toString() {
			return "Config(tpmwCoreDependency=" + dependency + ")";
		}
	}
}
