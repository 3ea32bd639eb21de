/*
 * Text view whose greeting is chosen by a GreetingPresenter tied to the view's window lifetime.
 * Each attach to a window creates a fresh presenter from GreetingFactory and attaches an inner
 * renderer to it. Each detach detaches the presenter and drops it. The renderer maps each greeting
 * variant to a pair of string resources and sets the resulting text.
 */
package com.albedor.tpmw.identity.ui.presentation.greeting.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.common.base.Optional;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;
import com.albedor.tpmw.identity.ui.R;
import com.albedor.tpmw.identity.ui.feature.greeting.GreetingPresenter;
import com.albedor.tpmw.identity.ui.feature.greeting.GreetingRenderer;
import com.albedor.tpmw.identity.ui.feature.greeting.factory.GreetingFactory;

public class GreetingView extends AppCompatTextView {

  private GreetingPresenter presenter;

  public GreetingView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  private void attachPresenter() {
    // If attach runs again while a presenter is still held, the old one is detached first so that
    // it stops rendering before being replaced.
    if (presenter != null) {
      detachPresenter();
    }
    // GreetingFactory reads the TpmwIdentityUi singleton, so the module must be initialized before
    // this view reaches a window.
    presenter = GreetingFactory.create();
    // The presenter can call back into the renderer as soon as it is attached. With personalized
    // greetings off, text is set without any background work.
    presenter.attach(new GreetingRendererImpl());
  }

  private void detachPresenter() {
    if (presenter != null) {
      presenter.detach();
      presenter = null;
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    attachPresenter();
  }

  @Override
  protected void onDetachedFromWindow() {
    // The presenter is detached before the superclass handles detachment, and the field is cleared
    // so that a later attach builds a new presenter.
    detachPresenter();
    super.onDetachedFromWindow();
  }

  /**
   * This is an inner class, so setText updates the enclosing GreetingView.
   */
  private class GreetingRendererImpl implements GreetingRenderer {

    private GreetingRendererImpl() {
    }

    /**
     * The personalized resource is used only when a first name is present. Otherwise the generic
     * resource is shown, whether the name is missing, personalization is off, or loading failed.
     */
    private void renderGreeting(@StringRes int personalizedGreetingId,
        @StringRes int genericGreetingId,
        Optional<String> maybeFirstName) {
      if (maybeFirstName.isPresent()) {
        // The first name is passed as the format argument of the personalized string.
        setText(Localization.getFormattedString(personalizedGreetingId, maybeFirstName.get()));
      } else {
        setText(Localization.getString(genericGreetingId));
      }
    }

    @Override
    public void showDefaultGreeting(Optional<String> maybeFirstName) {
      renderGreeting(
          R.string.auth_greeting_defaultMessagePersonalized,
          R.string.auth_greeting_defaultMessage,
          maybeFirstName);
    }

    @Override
    public void showMorningGreeting(Optional<String> maybeFirstName) {
      renderGreeting(
          R.string.auth_greeting_morningMessagePersonalized,
          R.string.auth_greeting_morningMessage,
          maybeFirstName);
    }

    @Override
    public void showNightGreeting(Optional<String> maybeFirstName) {
      renderGreeting(
          R.string.auth_greeting_nightMessagePersonalized,
          R.string.auth_greeting_nightMessage,
          maybeFirstName);
    }

    @Override
    public void showLunchGreeting(Optional<String> maybeFirstName) {
      renderGreeting(
          R.string.auth_greeting_lunchMessagePersonalized,
          R.string.auth_greeting_lunchMessage,
          maybeFirstName);
    }

    @Override
    public void showEveningGreeting(Optional<String> maybeFirstName) {
      renderGreeting(
          R.string.auth_greeting_eveningMessagePersonalized,
          R.string.auth_greeting_eveningMessage,
          maybeFirstName);
    }


    @Override
    public void showAfternoonGreeting(Optional<String> maybeFirstName) {
      renderGreeting(
          R.string.auth_greeting_afternoonMessagePersonalized,
          R.string.auth_greeting_afternoonMessage,
          maybeFirstName);
    }
  }
}
