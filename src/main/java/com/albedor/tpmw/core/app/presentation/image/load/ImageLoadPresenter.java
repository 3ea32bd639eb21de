/*
 * Loads one image, chosen by imageId and loadOptions, for an ImageView2 and reloads it when it
 * changes. load asks imageStore to update the image, then runs the loader on the executor through
 * a BackgroundTask. A result reaches the view as the image, or as a placeholder when nothing was
 * found, and a failure reaches it as an error. Between onCreate and onDestroy the presenter is
 * registered with syncRegistry. A change event for this imageId calls load again, so each such
 * event triggers a new update request as well as a new read.
 */
package com.albedor.tpmw.core.app.presentation.image.load;

import android.graphics.Bitmap;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.app.presentation.image.ImagePresenter;
import com.albedor.tpmw.core.app.presentation.image.ImageView2;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.f.executor.CombinedExecutor;
import com.albedor.tpmw.core.common.sync.SyncPolicy;
import com.albedor.tpmw.core.imagecache.ImageChangeObservable;
import com.albedor.tpmw.core.imagecache.ImageUpdater;
import com.albedor.tpmw.core.imagecache.Resource;
import com.albedor.tpmw.core.imagecache.ResourceLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A basic {@link ImagePresenter}, which loads an image via a {@link ResourceLoader} and displays it to its view.
 */
public class ImageLoadPresenter extends ImagePresenter implements ImageChangeObservable.Listener {

    /**
     * Used only for debug traces of sync and change events.
     */
    private final Logger logger = LoggerFactory.getLogger(ImageLoadPresenter.class);

    private final CombinedExecutor executor;
    private final ImageChangeObservable syncRegistry;
    private final ImageUpdater imageStore;
    private final ResourceLoader<Bitmap> imageLoader;
    /**
     * The single image this presenter handles; change events for other ids are ignored.
     */
    private final TextValue imageId;
    /**
     * Passed unchanged to the loader on every load.
     */
    private final Resource.Size loadOptions;

    private ImageLoadPresenter(CombinedExecutor executor, ImageChangeObservable syncRegistry,
                               ImageUpdater imageStore, ResourceLoader<Bitmap> imageLoader,
                               TextValue imageId, Resource.Size loadOptions) {
        this.executor = executor;
        this.syncRegistry = syncRegistry;
        this.imageStore = imageStore;
        this.imageLoader = imageLoader;
        this.imageId = imageId;
        this.loadOptions = loadOptions;
    }

    /**
     * Creates a presenter for loading images and displaying them to its view.
     * The load process is executed on the given executor.
     * The given syncRegistry is used for receiving updates for the loaded image.
     */
    public static ImageLoadPresenter create(CombinedExecutor executor, ImageChangeObservable syncRegistry,
                                            ImageUpdater imageStore, ResourceLoader<Bitmap> imageLoader,
                                            TextValue imageId, Resource.Size loadOptions) {
        return new ImageLoadPresenter(executor, syncRegistry, imageStore, imageLoader, imageId, loadOptions);
    }

    /**
     * An absent Optional means the loader found no image, which the view shows as a placeholder
     * rather than as an error.
     */
    private void dispatchResult(Optional<Resource<Bitmap>> image) {
        // View access goes through the base presenter's runWithView rather than a stored view
        // reference.
        runWithView(view -> {
            if (image.isPresent()) {
                view.showImage(image.get());
            } else {
                view.showPlaceholder();
            }
        });
    }

    private void dispatchError(CoreException exception) {
        runWithView(view -> view.showError(exception));
    }

    /**
     * Runs on the executor inside the BackgroundTask; a CoreException thrown here is what
     * dispatchError is set up to receive.
     */
    private Optional<Resource<Bitmap>> loadImage() throws CoreException {
        return imageLoader.load(imageId, loadOptions);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registers after the base setup, so change events can start reloads only once the
        // presenter is created.
        syncRegistry.addObserver(this);
    }

    @Override
    protected void onDestroy(){
        // Unregisters before the base teardown, mirroring onCreate, so no change event starts a
        // reload while the presenter is being destroyed.
        syncRegistry.removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void onAdded(TextValue imageId) {
        // Only logs the event; an added image does not trigger a reload, unlike onChanged.
        logger.debug("Sync state has changed for image {}.", imageId);
    }

    @Override
    public void load() {
        // Requests a refresh of the stored image under the default sync policy, then reads it in
        // the background. A later change arrives through onChanged.
        imageStore.update(imageId, SyncPolicy.defaultPolicy());
        ImageLoadPresenter self = this;
        BackgroundTask.ofSupplier(this::loadImage)
                .setCompletedCallback(self::dispatchResult)
                .setFailureCallback(self::dispatchError)
                .executeOn(executor);
    }

    @Override
    public void onChanged(TextValue imageId) {
        // The registry can report changes for any image, so only events for this presenter's id
        // lead to a reload.
        if(this.imageId.equals(imageId)) {
            logger.debug("Image {} changed, so reload it.", imageId);
            load();
        }
    }
}
