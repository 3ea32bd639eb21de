/*
 * Builds the issuing-account display and image pieces from two injected dependencies, wiring
 * everything once in the constructor so that each getter returns the same instance on every call.
 * A single image cache is shared by the synchronizer, the repository, the bitmap loader and the
 * cache clearer, so all of them read and write one store. The broadcaster given to the
 * synchronizer is the one returned as the image change observable. The presenter and the clearer
 * are registered with the core component.
 */
package com.albedor.tpmw.issuingaccount.config;

import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.core.imagecache.BitmapLoader;
import com.albedor.tpmw.core.imagecache.ImageCache;
import com.albedor.tpmw.core.imagecache.ImageChangeBroadcaster;
import com.albedor.tpmw.core.imagecache.ImageChangeObservable;
import com.albedor.tpmw.core.imagecache.ImageSynchronizer;
import com.albedor.tpmw.core.imagecache.ImageUpdater;
import com.albedor.tpmw.core.imagecache.ImageUpdaterImpl;
import com.albedor.tpmw.core.imagecache.ResourceLoader;
import com.albedor.tpmw.issuingaccount.IssuingAccountListFilter;
import com.albedor.tpmw.issuingaccount.IssuingAccountLifecycle;
import com.albedor.tpmw.issuingaccount.IssuingAccountPresenter;
import com.albedor.tpmw.issuingaccount.IssuingAccountView;
import com.albedor.tpmw.issuingaccount.IssuingAccountViewImpl;
import com.albedor.tpmw.issuingaccount.balance.IssuingAccountRepository;
import com.albedor.tpmw.issuingaccount.balance.IssuingAccountsRequestWrapper;
import com.albedor.tpmw.issuingaccount.images.ImageCacheClearer;
import com.albedor.tpmw.issuingaccount.images.IssuingAccountImageFetcher;
import com.albedor.tpmw.mws.requests.MwsSdk;
import com.albedor.tpmw.mws.requests.ServiceRequestFactory;

import java.util.UUID;

public class CoreConfig {

  private static final UUID appId = UUID.fromString("d98735d8-a1c3-4249-a276-9b3d2b7772eb");
  /**
   * Maximum heap in kilobytes, read once when the class loads.
   */
  private static final int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
  /**
   * One eighth of the heap in kilobytes; with a 256 MB heap maxMemoryKb is 262144 and the cache
   * gets 32768.
   */
  private static final int cacheSize = maxMemoryKb / 8;

  private final ImageChangeBroadcaster changeBroadcaster;
  private final ImageUpdater imageUpdater;
  private final IssuingAccountViewImpl view;
  private final IssuingAccountPresenter presenter;
  private final ResourceLoader resourceLoader;

  public CoreConfig(Dependencies dependencies) {
    final ApplicationComponent coreDependencies = dependencies.getTpmwCoreDependency();
    final ServiceRequestFactory requestFactory = dependencies.getMwsDependency().getSdk();

    // Created before the synchronizer because the synchronizer publishes image changes to it, and
    // getImageChangeObservable returns this same object.
    this.changeBroadcaster = new ImageChangeBroadcaster();

    final ImageCache imageCache = ImageCache.create(coreDependencies.getApplication(),
        coreDependencies.getAppComponent().getClock(),
        appId,
        cacheSize,
        coreDependencies.getPlatformHolder().getKeyProvider(),
        coreDependencies.getPlatformHolder().getStringEncryptor()
    );
    // The request supplier is called once here, so the fetcher keeps one request object for its
    // lifetime.
    final IssuingAccountImageFetcher fetcher = new IssuingAccountImageFetcher(requestFactory.getIssuingAccountImageRequest.get());

    final ImageSynchronizer synchronizer = ImageSynchronizer.create(coreDependencies.getBackgroundWorker(),
        imageCache,
        fetcher,
        changeBroadcaster,
        coreDependencies.getAppComponent().getClock()
    );
    // The updater wraps the synchronizer, so updates made through getImageUpdater and those made
    // by the repository reach the same cache and broadcaster.
    this.imageUpdater = new ImageUpdaterImpl(synchronizer);

    final IssuingAccountsRequestWrapper accountsRequest = IssuingAccountsRequestWrapper.of(requestFactory.getIssuingAccountsRequest.get());
    // The repository gets the shared image cache and updater, so account data and account images
    // are kept in the store the bitmap loader reads from.
    final IssuingAccountRepository repository = IssuingAccountRepository.create(coreDependencies.getApplication(),
        coreDependencies.getPlatformHolder().getStringEncryptor(),
        coreDependencies.getAppComponent().getClock(),
        accountsRequest,
        imageUpdater,
        imageCache);

    this.view = new IssuingAccountViewImpl();
    // The presenter receives the view created just above; getSession returns that view and two
    // getters return this presenter.
    this.presenter = IssuingAccountPresenter.create(coreDependencies.getBackgroundWorker(), coreDependencies.getAppComponent().getClock(), repository, view);
    // Registration passes the presenter to the core component, which then holds it alongside the
    // cache clearer registered below.
    coreDependencies.registerComponent(presenter);

    this.resourceLoader = new BitmapLoader(imageCache, synchronizer);
    // The clearer wraps the shared image cache, so clearing through it empties the cache used by
    // the loader, synchronizer and repository.
    coreDependencies.registerComponent(new ImageCacheClearer(imageCache));
  }

  public ResourceLoader getResourceLoader() {
    return resourceLoader;
  }

  public ImageChangeObservable getImageChangeObservable() {
    return changeBroadcaster;
  }

  public ImageUpdater getImageUpdater() {
    return imageUpdater;
  }

  /**
   * getStatements and getStatementsView return the same presenter object under two interfaces.
   */
  public IssuingAccountListFilter getStatements() {
    return presenter;
  }

  public IssuingAccountView getSession() {
    return view;
  }

  public IssuingAccountLifecycle getStatementsView() {
    return presenter;
  }

  /**
   * Constructor input for CoreConfig; builder() returns a builder that refuses to build unless
   * both getters will return non-null values.
   */
  public static abstract class Dependencies {
    public abstract ApplicationComponent getTpmwCoreDependency();

    public abstract MwsSdk getMwsDependency();

    public static CoreDependenciesBuilder builder() {
      return new CoreDependenciesValue.CoreDependenciesValueBuilder();
    }

    public abstract static class CoreDependenciesBuilder {
      public abstract CoreDependenciesBuilder setApplicationComponent(ApplicationComponent tpmwCoreDependency);

      public abstract CoreDependenciesBuilder setMwsSdk(MwsSdk mwsDependency);

      public abstract Dependencies build();
    }
  }
}
