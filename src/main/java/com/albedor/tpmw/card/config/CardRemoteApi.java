/*
 * Builds and wires the card feature's object graph from a Config. The constructor takes the core
 * component and the MWS SDK. It then creates an image cache sized from the heap, an image fetcher
 * and synchronizer, a card repository, a view and presenter, and block and unblock services. Each
 * service uses the supplied handler if there is one, or otherwise a default built on a shared
 * update-card-state request. The presenter and a cache clearer are registered with the core
 * component. The public getters return the objects that were built, and Config with its builder
 * describes the required and optional inputs.
 */
package com.albedor.tpmw.card.config;

import com.google.common.base.Optional;
import com.albedor.tpmw.card.CardCoreApi;
import com.albedor.tpmw.card.CardCoreApiFactory;
import com.albedor.tpmw.card.CardPresenterImpl;
import com.albedor.tpmw.card.CardScreen;
import com.albedor.tpmw.card.CardViewImpl;
import com.albedor.tpmw.card.blocking.BlockingChecker;
import com.albedor.tpmw.card.blocking.CardBlocker;
import com.albedor.tpmw.card.blocking.UnblockServiceImpl;
import com.albedor.tpmw.card.blocking.UpdateCardStateChecker;
import com.albedor.tpmw.card.image.CardCacheClearer;
import com.albedor.tpmw.card.image.CardImageFetcher;
import com.albedor.tpmw.card.mapping.CardRepository;
import com.albedor.tpmw.card.mapping.CardsRequestWrapper;
import com.albedor.tpmw.card.unblocking.CardUnblockHandler;
import com.albedor.tpmw.card.unblocking.CardUnblocker;
import com.albedor.tpmw.card.unblocking.CardUnblockingService;
import com.albedor.tpmw.card.unblocking.UpdateCardStateUnblockHandler;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.core.component.CoreComponentHolder;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.imagecache.BitmapLoader;
import com.albedor.tpmw.core.imagecache.ImageCache;
import com.albedor.tpmw.core.imagecache.ImageChangeBroadcaster;
import com.albedor.tpmw.core.imagecache.ImageChangeObservable;
import com.albedor.tpmw.core.imagecache.ImageSynchronizer;
import com.albedor.tpmw.core.imagecache.ImageUpdater;
import com.albedor.tpmw.core.imagecache.ImageUpdaterImpl;
import com.albedor.tpmw.core.imagecache.ResourceLoader;
import com.albedor.tpmw.mws.requests.MwsSdk;
import com.albedor.tpmw.mws.requests.ServiceRequestFactory;
import com.albedor.tpmw.mws.v2.cards.UpdateCardStateRequestV2;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class CardRemoteApi {

  /**
   * A fixed identifier that is handed to ImageCache.create as its client id.
   */
  private static final UUID CLIENT_UUID = UUID.fromString("13edff64-45c3-4f12-b34e-b1b5b2fd2337");
  /**
   * Computed once at class load from the maximum heap in bytes. For example, a 268435456-byte heap
   * gives 262144 KB, and the cache then gets 32768 KB.
   */
  private static final int MAX_MEMORY_KB = (int) (Runtime.getRuntime().maxMemory() / 1024);
  // The image cache gets an eighth of the maximum heap, in kilobytes.
  private static final int CACHE_SIZE_KB = MAX_MEMORY_KB / 8;

  private final UnblockServiceImpl blockCardHandler;
  /**
   * Created empty in the constructor and passed to UnblockServiceImpl. Nothing in this class adds
   * to it.
   */
  private final Set<CardBlocker.UnblockListener> blockCardListeners;

  private final CardUnblockingService unblockCardHandler;
  private final Set<CardUnblocker.Listener> unblockCardListeners;

  /**
   * A single CardViewImpl instance is shared by the presenter, the block and unblock services, and
   * the core API factory call.
   */
  private final CardViewImpl requestCache;

  private final CardPresenterImpl cardService;

  private final ImageUpdater networkClient;
  private final ImageChangeBroadcaster sessionHandler;

  private final ResourceLoader resourceLoader;

  private final CardCoreApi cardCoreApi;

  /**
   * The order of steps matters. The cache must exist before the synchronizer, the synchronizer
   * before the updater, and the updater and cache before the repository, which the presenter and
   * both services need.
   */
  public CardRemoteApi(CardRemoteApi.Config dependencies) {

    final ApplicationComponent coreComponent = dependencies.getTpmwCoreDependency();

    blockCardListeners = new HashSet<>();
    unblockCardListeners = new HashSet<>();

    CoreComponentHolder coreComponentHolder = coreComponent.getPlatformHolder();
    Clock clock = coreComponent.getAppComponent().getClock();
    // Each request supplier on the factory is read once in this constructor, and the resulting
    // requests are held by the objects built from them.
    ServiceRequestFactory mwsDependency = dependencies.getMwsDependency().getSdk();
    CardsRequestWrapper cardsRequestWrapper = CardsRequestWrapper.of(mwsDependency.getCardsRequest.get());

    sessionHandler = new ImageChangeBroadcaster();
    ImageCache cardCache = ImageCache.create(coreComponent.getApplication(), coreComponent.getAppComponent().getClock(),
        CLIENT_UUID, CACHE_SIZE_KB, coreComponent.getPlatformHolder().getHostComponent(),
        coreComponent.getPlatformHolder().getLoggingComponent());
    CardImageFetcher imageFetcher = new CardImageFetcher(mwsDependency.getCardImageRequest.get());
    // sessionHandler is given to the synchronizer here and is also exposed as the
    // ImageChangeObservable from getCardSessionHandler.
    ImageSynchronizer synchronizer = ImageSynchronizer.create(coreComponent.getBackgroundWorker(), cardCache, imageFetcher,
        sessionHandler, coreComponent.getAppComponent().getClock());
    networkClient = new ImageUpdaterImpl(synchronizer);

    CardRepository cardRepository = CardRepository.create(coreComponent.getApplication(),
        coreComponentHolder.getLoggingComponent(), clock, cardsRequestWrapper, networkClient, cardCache);

    requestCache = new CardViewImpl();

    cardService = CardPresenterImpl.create(coreComponent.getBackgroundWorker(), clock, cardRepository, requestCache);
    // One request instance backs both default handlers.
    UpdateCardStateRequestV2 updateCardState = mwsDependency.updateCardStateRequest.get();

    // Optional.or uses the configured checker when present. Its argument is evaluated either way,
    // so a default UpdateCardStateChecker is always constructed.
    blockCardHandler = new UnblockServiceImpl(cardRepository,
      dependencies.getBlockCardRemoteApi().or(new UpdateCardStateChecker(updateCardState)),
      requestCache,
      blockCardListeners);

    unblockCardHandler = new CardUnblockingService(cardRepository,
      dependencies.getUnblockCardRemoteApi().or(new UpdateCardStateUnblockHandler(updateCardState)),
      requestCache,
      unblockCardListeners);

    coreComponent.registerComponent(cardService);

    resourceLoader = new BitmapLoader(cardCache, synchronizer);
    // The clearer wraps the same cache instance the repository and loader use, so clearing it
    // affects all of them.
    coreComponent.registerComponent(new CardCacheClearer(cardCache));

    // This must be the last step: the getters read final fields, and before those fields are
    // assigned the getters would return null.
    cardCoreApi = CardCoreApiFactory.create(getCardService(), getCardRepository(), getRequestCache());
  }

  public UnblockServiceImpl getBlockCardHandler() {
    return blockCardHandler;
  }

  public com.albedor.tpmw.card.CardList getCardService() {
    return cardService;
  }

  public com.albedor.tpmw.card.CardView2 getRequestCache() {
    return requestCache;
  }

  public CardScreen getCardRepository() {
    return cardService;
  }

  public CardUnblockingService getUnblockCardHandler() {
    return unblockCardHandler;
  }

  public ResourceLoader getCardCoreApi() {
    return resourceLoader;
  }

  public ImageChangeObservable getCardSessionHandler() { return sessionHandler; }

  public ImageUpdater getCardNetwork() {
    return networkClient;
  }

  /**
   * An abstract value describing the constructor's inputs. builder() returns the generated
   * builder, which requires the core component and the SDK, while both handlers are optional.
   */
  public static abstract class Config {

    public static Config.ConfigBuilder builder() {
      return new AutoValueConfig.AutoValueConfigBuilder();
    }

    /**
     * Contains the dependencies to infrastructural {@link ApplicationComponent} which has to provide:
     * {@link CoreComponentHolder}
     */
    public abstract ApplicationComponent getTpmwCoreDependency();

    public abstract MwsSdk getMwsDependency();

    /**
     * When absent, the constructor falls back to an UpdateCardStateChecker built on the SDK's
     * update-card-state request.
     */
    public abstract Optional<BlockingChecker> getBlockCardRemoteApi();

    /**
     * When absent, the constructor falls back to an UpdateCardStateUnblockHandler built on the
     * same request.
     */
    public abstract Optional<CardUnblockHandler> getUnblockCardRemoteApi();

    public static abstract class ConfigBuilder {
      public abstract Config.ConfigBuilder setApplicationComponent(ApplicationComponent coreComponent);

      public abstract Config.ConfigBuilder setMwsSdk(MwsSdk mwsLibrary);

      public abstract Config.ConfigBuilder setCardBlockHandler(BlockingChecker blockCardRemoteApi);

      public abstract Config.ConfigBuilder setCardUnblockHandler(CardUnblockHandler unblockCardRemoteApi);

      /**
       * Throws IllegalStateException if the core component or the SDK has not been set.
       */
      public abstract Config build();
    }
  }
}
