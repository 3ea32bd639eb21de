/*
 * Builds a ShowPinPresenter through the static Companion instance. create() takes the show-PIN API
 * and the rating manager from ServiceLocator, and the TransaktConnector from the SDK context held
 * by ThreeDsAuthUi, then passes all three to the constructor. Each create() call yields a new
 * presenter, while the collaborators come from whatever those lookups return.
 */
package com.albedor.scd.app.presentation.selfservices.pinactions.showpin.factory;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.presentation.selfservices.pinactions.showpin.presenter.ShowPinPresenter;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.services.selfservices.pin.showpin.ShowPinApi;
import com.albedor.tpmw.threeds.auth.sdk.transakt.TransaktConnector;
import com.albedor.tpmw.threeds.auth.ui.ThreeDsAuthUi;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Factory to create a {@link com.albedor.scd.app.presentation.selfservices.pinactions.showpin.presenter.ShowPinPresenter}.
 */
public final class ShowPinPresenterFactory {

  public static final class Companion {
    private Companion() {
    }

    public final ShowPinPresenter create() {
      ShowPinApi submitter = ServiceLocator.getShowPin();
      TransaktConnector transaktProvider =
          ThreeDsAuthUi.getThreeDsAuthSdk().getSdkContext();
      RatingManager ratingManager = ServiceLocator.getRatingPrompt();
      return new ShowPinPresenter(submitter, transaktProvider, ratingManager);
    }

    /**
     * This public constructor ignores its DefaultConstructorMarker and only delegates to the
     * private one; the static Companion field below is created through it with null.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public static final Companion Companion = new Companion(null);
}
