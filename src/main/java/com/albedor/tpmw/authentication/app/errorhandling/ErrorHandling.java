/*
 * Defines the set of seven error actions used by the authentication app, how to build it, and a
 * default action for each case. builder() gives an empty ErrorHandlingValue builder,
 * defaultBuilder() fills every slot with the nested handler classes, and createDefault() builds
 * that set straight away. registerHandlers reads each accessor of a finished set once and pairs it
 * with a numeric error code on the core ErrorHandler builder. Each nested handler receives the
 * ErrorView and the CoreException; most of them ignore the exception and only show a message or
 * start a screen.
 */
package com.albedor.tpmw.authentication.app.errorhandling;

import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.presentation.deletedappinstance.view.DeletedAppInstanceActivity;
import com.albedor.tpmw.authentication.app.presentation.illegalappinstance.view.IllegalAppInstanceActivity;
import com.albedor.tpmw.authentication.app.presentation.mandatoryupdate.view.MandatoryUpdateActivity;
import com.albedor.tpmw.authentication.app.presentation.userlocked.view.UserLockedActivity;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler.ErrorAction;
import com.albedor.tpmw.core.app.presentation.error.ErrorView;
import com.albedor.tpmw.core.errors.CoreError;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.errors.RemoteControlledError;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Defines how errors should be handled.
 * <p>
 * You can use <code>registerHandlers()</code> to register these error handling actions
 * globally.
 * <p>
 * You can use <code>builder()</code> to build your own list of error handling actions.
 * <p>
 * You can use <code>defaultBuilder()</code> to get a builder with default actions. You can use this
 * builder to apply your own changes.
 * <p>
 * Use <code>createDefault()</code> to use the default handling actions.
 */
public abstract class ErrorHandling {

  /**
   * Returns a builder with no action set; build() on it throws IllegalStateException until all
   * seven setters have been called.
   */
  public static ErrorHandlingBuilder builder() {
    return new ErrorHandlingValue.ErrorHandlingValueBuilder();
  }

  /**
   * Calls every one of the seven accessors of handling, so a null handling fails at the first call
   * with NullPointerException.
   */
  public static void registerHandlers(ErrorHandling handling) {
    // Maps the authentication error codes to their handling actions.
    ErrorHandler.builder()
        .addHandlerForCode(101004, handling.userNotAuthenticated())
        .addHandlerForCode(101020, handling.authenticationCanceled())
        .addHandlerForCode(101005, handling.illegalAppInstance())
        .addHandlerForCode(101030, handling.deletedAppInstance())
        .addHandlerForCode(101006, handling.userLocked())
        .addHandlerForCode(101009, handling.mandatoryUpdateRequired())
        .addHandlerForCode(101999, handling.remoteControlledError());
  }

  /**
   * Each call makes new handler instances, and these classes don't override equals, so two default
   * sets compare unequal under ErrorHandlingValue.equals.
   */
  public static ErrorHandling createDefault() {
    return defaultBuilder().build();
  }

  /**
   * All seven slots are filled, so build() succeeds; a caller can still call any setter afterwards
   * to replace one default, since a later setter call overwrites the earlier value.
   */
  public static ErrorHandlingBuilder defaultBuilder() {
    return builder()
        .setUserNotAuthenticated(new NotAuthenticatedHandler())
        .setAuthenticationCanceled(new AuthCanceledHandler())
        .setIllegalAppInstance(new IllegalAppInstanceHandler())
        .setDeletedAppInstance(new DeletedAppInstanceHandler())
        .setUserLocked(new UserLockedHandler())
        .setMandatoryUpdateRequired(new MandatoryUpdateHandler())
        .setRemoteControlledError(new RemoteControlledErrorHandler());
  }

  /**
   * One accessor per handled case; registerHandlers pairs each with its error code.
   */
  public abstract ErrorAction userNotAuthenticated();
  public abstract ErrorAction authenticationCanceled();
  public abstract ErrorAction illegalAppInstance();
  public abstract ErrorAction deletedAppInstance();
  public abstract ErrorAction userLocked();
  public abstract ErrorAction mandatoryUpdateRequired();
  public abstract ErrorAction remoteControlledError();


  /**
   * Shows the not-authenticated title and message from string resources in the top message area;
   * the exception is not read.
   */
  public static class NotAuthenticatedHandler implements ErrorAction {
    @Override
    public void handle(ErrorView errorView, CoreException error) {
      errorView.topMessage().showErrorWithResourceIds(
          R.string.general_error_notAuthenticatedTitle,
          R.string.general_error_notAuthenticatedMessage
      );
    }
  }

  /**
   * Only writes a debug log with the exception attached; this handler shows nothing to the user.
   */
  public static class AuthCanceledHandler implements ErrorAction {

    private final Logger logger = LoggerFactory.getLogger(AuthCanceledHandler.class);

    @Override
    public void handle(ErrorView errorView, CoreException error) {
      logger.debug("Authentication canceled by user.", error);
    }
  }

  /**
   * Starts the illegal app instance screen with an intent built from the error view's context,
   * without passing the exception on; the three handlers below follow the same pattern, each with
   * its own screen.
   */
  public static class IllegalAppInstanceHandler implements ErrorAction {
    @Override
    public void handle(ErrorView errorView, CoreException error) {
      errorView.startActivity(
          IllegalAppInstanceActivity.createIntent(errorView.context())
      );
    }
  }

  public static class DeletedAppInstanceHandler implements ErrorAction {
    @Override
    public void handle(ErrorView errorView, CoreException error) {
      errorView.startActivity(
          DeletedAppInstanceActivity.createIntent(errorView.context())
      );
    }
  }

  public static class UserLockedHandler implements ErrorAction {
    @Override
    public void handle(ErrorView errorView, CoreException error) {
      errorView.startActivity(
          UserLockedActivity.createIntent(errorView.context())
      );
    }
  }

  public static class MandatoryUpdateHandler implements ErrorAction {
    @Override
    public void handle(ErrorView errorView, CoreException error) {
      errorView.startActivity(
          MandatoryUpdateActivity.createIntent(errorView.context())
      );
    }
  }

  /**
   * Shows the title and message carried inside the error itself, so the displayed text comes from
   * the error rather than from resources.
   */
  public static class RemoteControlledErrorHandler implements ErrorAction {
    private final Logger logger = LoggerFactory.getLogger(RemoteControlledErrorHandler.class);

    @Override
    public void handle(ErrorView errorView, CoreException error) {
      CoreError coreError = error.getError();

      // The handler is paired with a code in registerHandlers, but the CoreException may still
      // carry another error type; in that case only the class is logged and nothing is shown.
      if (!(coreError instanceof RemoteControlledError)) {
        logger.error("Unexpected instance '{}' for remote controlled error.", coreError.getClass());
        return;
      }

      RemoteControlledError remoteControlledError = (RemoteControlledError) coreError;
      String title = remoteControlledError.getTitle();
      String message = remoteControlledError.getMessage().or("");

      // Only INFO shows an info banner; every other level falls to default and shows an error
      // banner.
      switch (remoteControlledError.getLevel()) {
        case INFO:
          errorView.topMessage().showInfoWithText(title, message);
          break;
        default:
          errorView.topMessage().showErrorWithText(title, message);
          break;
      }
    }
  }


  /**
   * Setters return the builder so calls can be chained; ErrorHandlingValueBuilder implements them
   * and rejects null in each one.
   */
  public abstract static class ErrorHandlingBuilder {
    public abstract ErrorHandlingBuilder setUserNotAuthenticated(ErrorAction value);
    public abstract ErrorHandlingBuilder setAuthenticationCanceled(ErrorAction value);
    public abstract ErrorHandlingBuilder setIllegalAppInstance(ErrorAction value);
    public abstract ErrorHandlingBuilder setDeletedAppInstance(ErrorAction value);
    public abstract ErrorHandlingBuilder setUserLocked(ErrorAction value);
    public abstract ErrorHandlingBuilder setMandatoryUpdateRequired(ErrorAction value);
    public abstract ErrorHandlingBuilder setRemoteControlledError(ErrorAction value);
    public abstract ErrorHandling build();
  }
}
