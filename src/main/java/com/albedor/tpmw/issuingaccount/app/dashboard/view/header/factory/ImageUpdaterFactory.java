package com.albedor.tpmw.issuingaccount.app.dashboard.view.header.factory;

import com.albedor.tpmw.core.imagecache.ImageUpdater;
import com.albedor.tpmw.issuingaccount.app.IssuingAccountApp;

/** Provides the dependencies of the header pager item. */
public final class ImageUpdaterFactory {

  /**
   * Returns the image updater of the issuing account module.
   */
  public static ImageUpdater create() {
    return IssuingAccountApp.getIssuingAccountDependency().getImageUpdater();
  }
}
