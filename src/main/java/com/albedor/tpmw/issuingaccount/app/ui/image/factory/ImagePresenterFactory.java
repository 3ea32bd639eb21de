/*
 * Builds an ImagePresenter for one image id and size by giving ImageLoadPresenter the app executor
 * plus the image change observable, image updater and resource loader taken from the
 * issuing-account dependency.
 */
package com.albedor.tpmw.issuingaccount.app.ui.image.factory;

import com.albedor.tpmw.core.app.presentation.image.ImagePresenter;
import com.albedor.tpmw.core.app.presentation.image.load.ImageLoadPresenter;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.imagecache.Resource;
import com.albedor.tpmw.issuingaccount.app.IssuingAccountApp;
import com.albedor.tpmw.issuingaccount.config.CoreConfig;

public final class ImagePresenterFactory {

    /**
     * Fetches the dependency and the executor from IssuingAccountApp on every call instead of
     * caching them.
     */
    public static ImagePresenter create(final TextValue textImageId, final Resource.Size size) {
        final CoreConfig issuingAccountDependency = IssuingAccountApp.getIssuingAccountDependency();
        return ImageLoadPresenter.create(
                IssuingAccountApp.getExecutor(),
                issuingAccountDependency.getImageChangeObservable(),
                issuingAccountDependency.getImageUpdater(),
                issuingAccountDependency.getResourceLoader(), textImageId, size);
    }
}
