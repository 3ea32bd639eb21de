/*
 * Wires the settings feature together from the application component and the MWS SDK. The
 * constructor builds one repository and one dispatcher, then hands both to a manager and to a
 * reader so they share the same stored settings and listener state. The public getters expose
 * those three objects under several interfaces: the reader as provider and reader, the manager as
 * manager and registry, and the dispatcher as store.
 */
package com.albedor.tpmw.settings.dependency;

import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.mws.requests.MwsSdk;
import com.albedor.tpmw.mws.requests.ServiceRequestFactory;
import com.albedor.tpmw.mws.v2.settings.GetSettingsRequestV2;
import com.albedor.tpmw.settings.SettingsDispatcher;
import com.albedor.tpmw.settings.SettingsListener;
import com.albedor.tpmw.settings.SettingsListener2;
import com.albedor.tpmw.settings.SettingsManager;
import com.albedor.tpmw.settings.SettingsManagerImpl;
import com.albedor.tpmw.settings.SettingsProvider;
import com.albedor.tpmw.settings.SettingsReader;
import com.albedor.tpmw.settings.SettingsReaderImpl;
import com.albedor.tpmw.settings.database.SettingsOwnerResolver;
import com.albedor.tpmw.settings.database.SettingsRepository;

public class SettingsComponent {

  /**
   * One object serves as both SettingsProvider and SettingsReader.
   */
  private final SettingsReaderImpl settingsProvider;
  private final SettingsDispatcher settingsStore;
  private final SettingsManagerImpl settingsManager;

  /**
   * Builds the component.
   * @param dependencies that are required to create this component
   */
  public SettingsComponent(Dependencies dependencies) {
    ApplicationComponent tpmwCore = dependencies.getTpmwCoreDependency();

    // The request factory supplies both the settings fetch request used for owner resolution and
    // the update request passed to the reader below.
    ServiceRequestFactory requestFactory = dependencies.getMwsDependency().getSdk();

    GetSettingsRequestV2 getSettingsRequest = requestFactory.getSettingsRequest.get();

    SettingsOwnerResolver ownerResolver = new SettingsOwnerResolver(getSettingsRequest);

    // The repository is built before the manager and the reader because both take it as an
    // argument.
    SettingsRepository settingsRepository = SettingsRepository.create(
        tpmwCore.getApplication(),
        tpmwCore.getAppComponent().getAppStateTracker(),
        tpmwCore.getPlatformHolder().getResponseMapper(),
        ownerResolver
    );

    // A single dispatcher is shared by the manager and the reader; getSettingsStore exposes this
    // same instance.
    settingsStore = new SettingsDispatcher();
    settingsManager = SettingsManagerImpl.create(
            tpmwCore.getBackgroundWorker(),
            settingsStore,
            settingsRepository,
            tpmwCore.getAppComponent().getAppStateTracker()
    );
    tpmwCore.registerComponent(settingsManager);

    settingsProvider = new SettingsReaderImpl(settingsStore,
            settingsRepository,
            requestFactory.updateSettingsRequest.get());
  }

  /**
   * @return the settings provider.
   */
  public SettingsProvider getProvider() {
    return settingsProvider;
  }

  public SettingsReader getReader() {
    return settingsProvider;
  }

  public SettingsManager getSettingsManager() {
    return settingsManager;
  }

  public SettingsListener2 getSettingsStore() {
    return settingsStore;
  }

  /**
   * Returns the same manager as getSettingsManager, viewed as a SettingsListener.
   */
  public SettingsListener getSettingsRegistry() {
    return settingsManager;
  }

  abstract public static class Dependencies {

    public abstract ApplicationComponent getTpmwCoreDependency();

    public abstract MwsSdk getMwsDependency();

    /**
     * Its build throws IllegalStateException unless both the application component and the SDK
     * were set.
     */
    public static SettingsComponent.Dependencies.DependenciesBuilder builder() {
      return new DependenciesImpl.DependenciesImplBuilder();
    }

    public abstract static class DependenciesBuilder {

      public abstract SettingsComponent.Dependencies.DependenciesBuilder setApplicationComponent(ApplicationComponent tpmwCore);

      public abstract SettingsComponent.Dependencies.DependenciesBuilder setMwsSdk(MwsSdk mwsSdk);

      public abstract SettingsComponent.Dependencies build();

    }

  }

}
