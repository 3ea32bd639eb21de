/*
 * Base presenter for an ImageView2; load starts fetching and displaying its image.
 */
package com.albedor.tpmw.core.app.presentation.image;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class ImagePresenter extends BasePresenter<ImageView2> {

    public abstract void load();
}
