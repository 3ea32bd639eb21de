/*
 * Builds the application-wide object graph from an ApplicationComponent.Config in one constructor
 * pass and hands out the pieces through getters, many of them aliases of the same instance.
 * Construction order matters: the reset manager is built on the logout registry, and the core
 * encryption holder needs the reset manager and the payload builder. The device-name repository is
 * encrypted with that holder's string encryptor, and the device component, persistence checks and
 * instance signer are built from those. Objects holding data to be wiped are registered with the
 * reset manager, which getAppResetter exposes as an AppResetter.
 */
package com.albedor.tpmw.core.component;

import android.app.Application;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.core.appbundle.AppBundle;
import com.albedor.tpmw.core.application.ApplicationStateTracker;
import com.albedor.tpmw.core.application.ApplicationStateTrackerLogic;
import com.albedor.tpmw.core.appinstance.AppInstanceChangeNotifierImpl;
import com.albedor.tpmw.core.appinstance.AppInstanceProvider;
import com.albedor.tpmw.core.appinstance.AppInstanceProviderImpl;
import com.albedor.tpmw.core.appinstance.AppInstanceSigner;
import com.albedor.tpmw.core.appinstance.AppInstanceSignerImpl;
import com.albedor.tpmw.core.appinstance.AppInstanceStorage;
import com.albedor.tpmw.core.appinstance.SharedPrefsAppInstanceStorage;
import com.albedor.tpmw.core.architecture.background.worker.WorkManagerScheduler;
import com.albedor.tpmw.core.architecture.background.worker.WorkScheduler;
import com.albedor.tpmw.core.biometrics.BiometricChecker;
import com.albedor.tpmw.core.biometrics.BiometricCheckerImpl;
import com.albedor.tpmw.core.context.ContextAware;
import com.albedor.tpmw.core.context.ContextHolder;
import com.albedor.tpmw.core.signing.DefaultPayloadBuilder;
import com.albedor.tpmw.core.signing.JweVersion;
import com.albedor.tpmw.core.signing.KeyStoreSigner;
import com.albedor.tpmw.core.signing.LegacyPayloadBuilder;
import com.albedor.tpmw.core.signing.PayloadBuilder;
import com.albedor.tpmw.core.signing.SigningKeyManager;
import com.albedor.tpmw.core.currency.CurrencyFormatter;
import com.albedor.tpmw.core.device.AssetLoader;
import com.albedor.tpmw.core.device.RootBeerChecker;
import com.albedor.tpmw.core.device.RootChecker;
import com.albedor.tpmw.core.devicename.DeviceNameRepository;
import com.albedor.tpmw.core.sharedfile.FileProviderUriResolver;
import com.albedor.tpmw.core.sharedfile.SharedFileUriResolver;
import com.albedor.tpmw.core.format.LocaleNumberFormatter;
import com.albedor.tpmw.core.format.LoggedBase;
import com.albedor.tpmw.core.format.NumberFormatter;
import com.albedor.tpmw.core.format.Tagged;
import com.albedor.tpmw.core.logout.DefaultLogoutRegistry;
import com.albedor.tpmw.core.logout.LogoutRegistry;
import com.albedor.tpmw.core.reset.AppResetManager;
import com.albedor.tpmw.core.reset.AppResetter;
import com.albedor.tpmw.core.reset.Clearable;
import com.albedor.tpmw.core.reset.NotificationClearer;
import com.albedor.tpmw.core.resources.DefaultConfig;
import com.albedor.tpmw.core.platform.SdkVersionChecker;
import com.albedor.tpmw.core.platform.SdkVersionCheckerFactory;
import com.albedor.tpmw.core.signature.SignatureVerifier;
import com.albedor.tpmw.core.signature.SignatureVerifierFactory;
import com.albedor.tpmw.core.signature.SignatureVerifierFactoryImpl;
import com.albedor.tpmw.core.signature.SignatureVerifierImpl;
import com.albedor.tpmw.core.text.ComposedText;
import com.albedor.tpmw.core.text.TextSupplier;
import com.albedor.tpmw.core.tutorial.SharedPreferencesTutorialStore;
import com.albedor.tpmw.core.tutorial.TutorialStore;

public final class ApplicationComponent {
  /**
   * The logout registry. The reset manager is created with it, and getStateSource,
   * getLogoutRegistry and logout all return it.
   */
  private final LogoutRegistry stateSource;
  /**
   * Collects each Clearable registered here: the stream cipher and string encryptor from
   * CoreComponentHolder, the device-name repository, the notification clearer, and anything later
   * passed to registerComponent.
   */
  private final AppResetManager componentRegistry;
  private final Application application;
  private final CurrencyFormatter currencyAmountFormatter;
  private final Tagged requestTimer;
  private final BiometricCheckerImpl alertComponent;
  private final CoreComponentHolder platformHolder;
  private final TutorialStore widgetRegistry;
  private final AppComponent appComponent;
  private final StorageComponents networkComponents;
  private final PersistenceComponents persistenceComponents;
  private final PayloadBuilder joseFormatHolder;
  private final ApplicationStateTracker appStateTracker;
  private final SharedFileUriResolver deviceSettings;
  private final WorkScheduler backgroundWorker;
  private final AppBundle appBundle;
  private final SignatureVerifierFactory bundleStore;
  private final SignatureVerifier bundleConfig;
  private final TextSupplier visualVersionProvider;
  private final LazyResources resourcesHolder;
  private final ContextAware connectivity;
  private final AppInstanceChangeNotifierImpl eventHolder;
  private final AppInstanceProvider eventBroadcaster;
  private final AppInstanceSigner eventProducer;
  private final AppInstanceStorage eventComponents;

  /**
   * Creates the application component and its core components.
   */
  public ApplicationComponent(Config config) {
    // The config builder requires application, appBundle and the currency formatter, so these
    // three reads are non-null for configs made by builder().
    application = config.getApplication();
    appBundle = config.getAppBundle();
    currencyAmountFormatter = config.getCurrencyAmountFormatter();
    stateSource = new DefaultLogoutRegistry();
    componentRegistry = AppResetManager.create(application, stateSource);

    backgroundWorker = WorkManagerScheduler.getInstance(application);
    appStateTracker = ApplicationStateTrackerLogic.create(application);
    SdkVersionChecker sdkVersionChecker = SdkVersionCheckerFactory.create();
    // Receives the trusted installation sources, an empty list when the builder was given no
    // package names.
    bundleStore = SignatureVerifierFactoryImpl.create(application, config.getTrustedInstallationSources());
    bundleConfig = SignatureVerifierImpl.create(application, sdkVersionChecker);
    // Guava's or() returns the configured supplier when present, else this ComposedText over the
    // bundle. The ComposedText argument is constructed on every run regardless.
    visualVersionProvider = config.getVisualVersionProvider().or(new ComposedText(appBundle, false));
    requestTimer = new LoggedBase();
    deviceSettings = new FileProviderUriResolver(application);
    AssetLoader assetLoader = AssetLoader.create(application);
    // The payload builder must be chosen before CoreComponentHolder and the instance signer below,
    // since both use it. With no version configured, V1 and so LegacyPayloadBuilder is used.
    joseFormatHolder = createJoseFormat(config.getJoseVersion().or(JweVersion.V1));
    platformHolder = new CoreComponentHolder(componentRegistry, assetLoader, joseFormatHolder);
    // Encrypted with platformHolder's string encryptor, so platformHolder must already exist. The
    // repository is then registered so that a reset clears the stored device name.
    DeviceNameRepository deviceNameRepository = DeviceNameRepository.create(application, platformHolder.getLoggingComponent());
    componentRegistry.addClearable(deviceNameRepository);
    // The root checker falls back to RootBeerChecker when the config has none; as with or() above,
    // that checker is created either way. The same repository instance is passed in, so
    // AppComponent's name supplier reads and writes the data registered for clearing.
    appComponent = new AppComponent(
        AppComponent.Config.builder()
            .setContext(application)
            .setDeviceNameRepository(deviceNameRepository)
            .setRootChecker(config.getRootChecker().or(RootBeerChecker.create(application)))
            .build());
    NotificationClearer notificationClearer = NotificationClearer.create(application);
    // Registered with the reset manager like any other Clearable.
    registerComponent(notificationClearer);

    networkComponents = new StorageComponents(application);
    // Needs appComponent's device info provider, so it has to follow the AppComponent
    // construction.
    persistenceComponents = new PersistenceComponents(application, appComponent.getDeviceNameStore());
    resourcesHolder = new LazyResources(application, new DefaultConfig());
    alertComponent = BiometricCheckerImpl.create(application);
    // getApplication() just returns the application field assigned at the start, so calling it
    // here is the same as using that field.
    widgetRegistry = SharedPreferencesTutorialStore.from(getApplication());

    connectivity = new ContextHolder(application);

    eventHolder = new AppInstanceChangeNotifierImpl();
    // The storage is given eventHolder and then wrapped by the provider. The same storage object
    // is also kept as eventComponents, so getEventBroadcaster and getEventComponents work over one
    // store.
    SharedPrefsAppInstanceStorage eventStorage = SharedPrefsAppInstanceStorage.create(getApplication(), eventHolder);
    eventBroadcaster = AppInstanceProviderImpl.create(eventStorage);
    // The signer uses a keystore key described by a fixed key configuration built without user
    // authentication, along with the payload builder chosen above via getJoseFormatHolder().
    eventProducer = AppInstanceSignerImpl.create(
        KeyStoreSigner.create(SigningKeyManager.KeyConfiguration.withoutUserAuth(
            "44c22034-fbd5-426e-96cc-b3086add6b64"), getApplication(), getJoseFormatHolder()));
    eventComponents = eventStorage;
  }

  /**
   * Maps the version to a payload builder: V1 gives LegacyPayloadBuilder and V2 gives
   * DefaultPayloadBuilder; any other constant throws an IllegalArgumentException naming it.
   */
  private PayloadBuilder createJoseFormat(JweVersion jweVersion) {
    switch (jweVersion) {
      case V1:
        return LegacyPayloadBuilder.create();
      case V2:
        return DefaultPayloadBuilder.create();
      default:
        throw new IllegalArgumentException("Unknown JoseMessageFormat: " + jweVersion);
    }
  }

  /**
   * Adds the component to the same reset manager that getAppResetter returns; this works after
   * construction as well as during it.
   */
  public void registerComponent(Clearable component) {
    componentRegistry.addClearable(component);
  }

  public SignatureVerifier getSignatureVerifier() {
    return bundleConfig;
  }

  public AppBundle getAppBundle() {
    return appBundle;
  }

  public ApplicationStateTracker getAppStateTracker() {
    return appStateTracker;
  }

  /**
   * Returns the reset manager that collects the Clearables, seen only through its AppResetter
   * interface.
   */
  public AppResetter getAppResetter() {
    return componentRegistry;
  }

  public Application getApplication() {
    return application;
  }

  /**
   * Same as {@link #getApplication()}.
   */
  public Application application() {
    return application;
  }

  /**
   * Same as {@link #getApplication()}.
   */
  public Application getContext() {
    return application;
  }

  public CurrencyFormatter getCurrencyAmountFormatter() {
    return currencyAmountFormatter;
  }

  /**
   * Same as {@link #getCurrencyAmountFormatter()}.
   */
  public CurrencyFormatter getCurrencyFormatter() {
    return currencyAmountFormatter;
  }

  /**
   * Same as {@link #getCurrencyAmountFormatter()}.
   */
  public CurrencyFormatter currencyAmountFormatter() {
    return currencyAmountFormatter;
  }

  public Tagged getRequestTimer() {
    return requestTimer;
  }

  public BiometricChecker getAlertComponent() {
    return alertComponent;
  }

  public CoreComponentHolder getPlatformHolder() {
    return platformHolder;
  }

  /**
   * The encryption components; same as {@link #getPlatformHolder()}.
   */
  public CoreComponentHolder cryptoDependency() {
    return platformHolder;
  }

  public AppComponent getAppComponent() {
    return appComponent;
  }

  /**
   * The device components; same as {@link #getAppComponent()}.
   */
  public AppComponent getDeviceComponent() {
    return appComponent;
  }

  /**
   * The root checker's component; same as {@link #getAppComponent()}.
   */
  public AppComponent getSecurityComponent() {
    return appComponent;
  }

  /**
   * Stores nothing, unlike the other getters: every call goes to
   * LocaleNumberFormatter.createDefault().
   */
  public NumberFormatter getTimeProvider() {
    return LocaleNumberFormatter.createDefault();
  }

  public AppInstanceProvider getEventBroadcaster() {
    return eventBroadcaster;
  }

  public AppInstanceSigner getEventProducer() {
    return eventProducer;
  }

  public AppInstanceStorage getEventComponents() {
    return eventComponents;
  }

  public StorageComponents getNetworkComponents() {
    return networkComponents;
  }

  /**
   * The Google mobile services checks; same as {@link #getNetworkComponents()}.
   */
  public StorageComponents getSafetyNetComponent() {
    return networkComponents;
  }

  /**
   * Same as {@link #getSafetyNetComponent()}.
   */
  public StorageComponents safetyNetModule() {
    return networkComponents;
  }

  /**
   * Same as {@link #getSafetyNetComponent()}.
   */
  public StorageComponents getFeatureToggles() {
    return networkComponents;
  }

  public PersistenceComponents getPersistenceComponents() {
    return persistenceComponents;
  }

  /**
   * The Huawei mobile services checks; same as {@link #getPersistenceComponents()}.
   */
  public PersistenceComponents getHmsComponent() {
    return persistenceComponents;
  }

  /**
   * Same as {@link #getHmsComponent()}.
   */
  public PersistenceComponents hmsModule() {
    return persistenceComponents;
  }

  public PayloadBuilder getJoseFormatHolder() {
    return joseFormatHolder;
  }

  public LogoutRegistry getStateSource() {
    return stateSource;
  }

  /**
   * Same as {@link #getStateSource()}.
   */
  public LogoutRegistry getLogoutRegistry() {
    return stateSource;
  }

  /**
   * Same as {@link #getStateSource()}.
   */
  public LogoutRegistry logout() {
    return stateSource;
  }

  public SharedFileUriResolver getDeviceSettings() {
    return deviceSettings;
  }

  public WorkScheduler getBackgroundWorker() {
    return backgroundWorker;
  }

  public TutorialStore getWidgetRegistry() {
    return widgetRegistry;
  }

  /**
   * Same as {@link #getWidgetRegistry()}.
   */
  public TutorialStore tutorialStore() {
    return widgetRegistry;
  }

  public TextSupplier getTextSupplier() {
    return visualVersionProvider;
  }

  /**
   * Abstract config read once by the constructor; builder() returns
   * ApplicationComponentConfigImpl's builder.
   */
  public abstract static class Config {
    public static ConfigBuilder builder() {
      return new ApplicationComponentConfigImpl.ApplicationComponentConfigBuilder();
    }

    public abstract Application getApplication();

    public abstract AppBundle getAppBundle();

    public abstract CurrencyFormatter getCurrencyAmountFormatter();

    /**
     * Never null from builder(); it is empty when no package names were added.
     */
    public abstract ImmutableList<String> getTrustedInstallationSources();

    /**
     * This and the next two properties are optional. When absent, the constructor uses
     * RootBeerChecker, a ComposedText over the app bundle, and JweVersion.V1 respectively.
     */
    public abstract Optional<RootChecker> getRootChecker();

    public abstract Optional<TextSupplier> getVisualVersionProvider();

    public abstract Optional<JweVersion> getJoseVersion();

    public abstract static class ConfigBuilder {
      public abstract ConfigBuilder setApplication(Application value);

      public abstract ConfigBuilder setAppBundle(AppBundle value);

      public abstract ConfigBuilder setCurrencyFormatter(CurrencyFormatter value);

      /**
       * Adds a trusted installation source.
       */
      public ConfigBuilder setAppStorePackageName(String value) {
        getTrustedInstallationSourcesBuilder().add(value);
        return this;
      }

      public abstract Config build();

      public abstract ConfigBuilder setJweVersion(JweVersion value);

      /**
       * Package-private hook that the implementation fills with a lazily created
       * ImmutableList.Builder, which build() turns into the final list.
       */
      abstract ImmutableList.Builder<String> getTrustedInstallationSourcesBuilder();
    }
  }
}
