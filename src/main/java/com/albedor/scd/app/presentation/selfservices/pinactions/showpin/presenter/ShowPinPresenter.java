/*
 * Drives the Show PIN flow, where the PIN arrives in two steps: a request to the show-PIN API,
 * then a separate callback from a PinReceiver that this presenter observes. showPin registers the
 * observer, generates a key and sends the card id with the key's certificate in a BackgroundTask.
 * A successful response only arms a 15-second timeout on the main looper. The PIN then arrives
 * through onPinRetrieved, or the timeout, an error or onDestroy ends the attempt. Every exit path
 * goes through cleanup, which cancels the timeout and unregisters the observer once per attempt.
 */
package com.albedor.scd.app.presentation.selfservices.pinactions.showpin.presenter;

import android.os.Handler;
import android.os.Looper;

import com.albedor.scd.app.core.base.BasePresenter;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorCode;
import com.albedor.scd.app.presentation.selfservices.pinactions.showpin.ShowPinView;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.services.selfservices.pin.showpin.PinKeyManager;
import com.albedor.scd.app.services.selfservices.pin.showpin.PinReceiver;
import com.albedor.scd.app.services.selfservices.pin.showpin.Response$ShowPinResponseBody;
import com.albedor.scd.app.services.selfservices.pin.showpin.ShowPinApi;
import com.albedor.scd.app.services.selfservices.pin.showpin.TransaktPinReceiver;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.presenter.Presenter;
import com.albedor.tpmw.threeds.auth.sdk.transakt.TransaktConnector;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Presenter for the Show PIN screen.
 */
public final class ShowPinPresenter extends BasePresenter<ShowPinView>
                                    implements Presenter<ShowPinView>, PinReceiver.Observer {

  public static final Companion Companion = new Companion(null);
  private final Logger logger;
  private final TransaktConnector transaktProvider;
  private final ShowPinApi submitter;
  /**
   * Set by cleanup and reset by showPin; it keeps cleanup from running twice and stops a timeout
   * from being armed after the attempt has already ended.
   */
  private boolean cleanedUp;
  /**
   * Holds the Handler that carries the pending timeout, so cleanup can cancel it; it stays null
   * until a successful response arms a timeout.
   */
  private Handler handler;
  private final RatingManager ratingManager;
  /**
   * The receiver is built on first use from transaktProvider; LazyKt.lazy defaults to synchronized
   * initialisation, so concurrent first calls share one instance.
   */
  private final Lazy<TransaktPinReceiver> pinReceiverLazy;

  public ShowPinPresenter(
      ShowPinApi submitter,
      TransaktConnector transaktProvider,
      RatingManager ratingManager) {
    this.submitter = submitter;
    this.transaktProvider = transaktProvider;
    this.ratingManager = ratingManager;
    logger = LoggerFactory.getLogger(ShowPinPresenter.class);
    Function0<TransaktPinReceiver> factory = new Function0<TransaktPinReceiver>() {
      @Override
      public final TransaktPinReceiver invoke() {
        ShowPinPresenter showPinPresenter = ShowPinPresenter.this;
        TransaktConnector transaktProvider = ShowPinPresenter.getTransaktProvider(showPinPresenter);
        return new TransaktPinReceiver(transaktProvider);
      }
    };
    this.pinReceiverLazy = LazyKt.lazy(factory);
  }

  public static TransaktConnector getTransaktProvider(ShowPinPresenter presenter) {
    return presenter.transaktProvider;
  }

  /**
   * Runs at most once until showPin resets cleanedUp. removeCallbacksAndMessages(null) drops every
   * pending callback on the timeout handler, so the timeout cannot fire after the PIN, an error or
   * onDestroy. The reason string is only logged.
   */
  private final void cleanup(String reason) {
    if (!this.cleanedUp) {
      this.logger.debug(new StringBuilder().append("Cleaning up from ").append(reason).append('.')
                            .toString());
      Handler handler = this.handler;
      if (handler != null) {
        handler.removeCallbacksAndMessages(null);
      }
      this.getPinReceiver().removeObserver(this);
      this.cleanedUp = true;
    }
  }

  private final PinReceiver getPinReceiver() {
    return this.pinReceiverLazy.getValue();
  }

  /**
   * Shared by the failure-info and suspended branches; both log the cleanup reason as
   * onPinResponse.
   */
  private final void abortOnFailure() {
    this.ratingManager.recordError();
    this.cleanup("onPinResponse");
  }

  private static final void deliverPin(String pin, ShowPinView v) {
    v.showPin(pin);
  }

  /**
   * Branches in order: failure info, then a case status equal to "suspended" after lower-casing
   * with the default locale, then success. Only the first failure entry's code is mapped to a
   * ShowPinErrorCode.
   */
  private final void handleShowPinResponse(Response$ShowPinResponseBody response) {
    if (response.getFailureInfos() != null) {
      this.abortOnFailure();
      ShowPinErrorCode businessError =
          ShowPinErrorCode.Companion.fromCode(response.getFailureInfos().get(0).code);
      this.runWithView(v -> deliverBusinessError(businessError, v));
    } else {
      String status = response.getCaseInfo().status;
      Locale locale = Locale.getDefault();
      String lowerCaseStatus = status.toLowerCase(locale);
      if (lowerCaseStatus.equals("suspended")) {
        this.abortOnFailure();
        this.runWithView(v -> deliverGenericError(v));
      } else if (!this.cleanedUp) {
        this.logger.debug("Show PIN request was successful. Awaiting PIN data.");
        Handler timeoutHandler = new Handler(Looper.getMainLooper());
        ShowPinPresenter presenter = this;
        // Fail with a generic error if no PIN data arrives in time.
        timeoutHandler.postDelayed(() -> onPinTimeout(presenter), 15000L);
        this.handler = timeoutHandler;
      }
    }

  }

  private static final void deliverBusinessError(ShowPinErrorCode businessError, ShowPinView v) {
    v.showBusinessError(businessError);
  }

  private static final void deliverGenericError(ShowPinView v) {
    v.showError(ErrorState.GENERIC_ERROR);
  }

  /**
   * Runs on the main looper 15000 ms after a successful response, unless cleanup removed it first.
   * Cleanup runs before the view call, so the observer is unregistered before the error is shown.
   */
  private static final void onPinTimeout(ShowPinPresenter presenter) {
    presenter.cleanup("Handler");
    presenter.runWithView(v -> deliverTimeoutError(v));
  }

  private static final void deliverTimeoutError(ShowPinView v) {
    v.showError(ErrorState.GENERIC_ERROR);
  }

  /**
   * The certificate belongs to the key generated in showPin, so generateKey must run before this
   * task does.
   */
  private static final Response$ShowPinResponseBody requestShowPin(ShowPinPresenter presenter, String
      cardId, Unit unit) throws CoreException {
    return presenter.submitter.fetchPin(cardId, PinKeyManager.INSTANCE.getCertificate());
  }

  /**
   * Scores the success, then cleans up before showing the PIN, which cancels the pending timeout
   * so it cannot replace the PIN with an error.
   */
  @Override
  public void onPinRetrieved(String pin) {
    this.ratingManager.adjustScore(1);
    this.cleanup("onPinReceived");
    this.runWithView(v -> deliverPin(pin, v));
  }

  /**
   * Errors from the receiver share the exception path, so they also record an error and clean up.
   */
  @Override
  public void onError(CoreException exception) {
    this.handleFailure(exception);
  }

  /**
   * Cleanup here cancels any pending timeout and unregisters the observer, so neither calls back
   * into a destroyed presenter.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    this.cleanup("onDestroy");
  }

  /**
   * Used both as the BackgroundTask failure callback and by onError from the receiver.
   */
  @Override
  protected void handleFailure(CoreException exception) {
    this.ratingManager.recordError();
    this.logger.error("Show PIN failed.", exception);
    this.cleanup("onFailed");
    super.handleFailure(exception);
  }

  /**
   * Order matters: the observer is registered and the key generated before the request starts, so
   * a PIN pushed soon after the response has a listener and the request can carry the certificate.
   */
  public void showPin(String cardId) {
    // Resetting the flag lets this attempt be cleaned up and lets a successful response arm its
    // timeout; without the reset, a second attempt after a finished one would skip both.
    this.cleanedUp = false;
    this.getPinReceiver().addObserver(this);
    PinKeyManager.INSTANCE.generateKey();
    ShowPinPresenter presenter = this;
    BackgroundTask.of((Unit unit) -> requestShowPin(presenter, cardId, unit))
        .setCompletedCallback(body -> presenter.handleShowPinResponse(body))
        .setFailureCallback(this::handleFailure)
        .execute();
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
