package com.albedor.tpmw.card.app.presentation.image.factory;

import com.albedor.tpmw.card.app.TpmwCardApp;
import com.albedor.tpmw.card.config.CardRemoteApi;
import com.albedor.tpmw.core.app.presentation.image.ImagePresenter;
import com.albedor.tpmw.core.app.presentation.image.load.ImageLoadPresenter;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.imagecache.Resource;

/**
 * Static helper that wires image presenters to the card module's remote API.
 */
public final class CardPresentationFactory {

  /**
   * Instantiates an {@link ImagePresenter ImagePresenter} for a card.
   *
   * @param cardId       Reference to card object.
   * @param bitmapSize   Requested size of the bitmap.
   * @return The image presenter.
   */
  public static ImagePresenter createPresentation(
      TextValue cardId,
      Resource.Size bitmapSize) {
    // The session handler, network and core API passed below are all taken from this one
    // dependency instance.
    CardRemoteApi cardRemoteApi = TpmwCardApp.getTpmwCardDependency();

    return ImageLoadPresenter.create(
        TpmwCardApp.getCoreComponent(),
        cardRemoteApi.getCardSessionHandler(),
        cardRemoteApi.getCardNetwork(),
        cardRemoteApi.getCardCoreApi(),
        cardId,
        bitmapSize);
  }
}
