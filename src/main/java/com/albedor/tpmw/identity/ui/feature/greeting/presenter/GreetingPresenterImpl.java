/*
 * Chooses and renders a greeting when the presenter is created. If personalized greetings are
 * enabled, it loads the identity in a background task and greets with the first name when one is
 * found. It falls back to an unnamed greeting when no identity is found and after a load failure,
 * which is logged. showGreeting picks the time-of-day variant from the clock's current hour when
 * time-based greetings are on, and the default variant otherwise. Every render goes through
 * runWithView.
 */
package com.albedor.tpmw.identity.ui.feature.greeting.presenter;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.identity.sdk.api.IdentityProvider;
import com.albedor.tpmw.identity.sdk.model.IdentityModel;
import com.albedor.tpmw.identity.ui.feature.greeting.GreetingPresenter;
import com.albedor.tpmw.identity.ui.feature.greeting.config.GreetingConfig;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Greeting presenter implementation which takes the view and time of day into account to show
 * the corresponding greeting.
 */
public class GreetingPresenterImpl extends GreetingPresenter {

  /**
   * Each period is half-open, from its own start up to the next start: morning 5–9, lunch 10–13,
   * afternoon 14–16, evening 17–19. Night has no upper check and takes 20–23 and 0–4 through the
   * final else.
   */
  private static final int MORNING_BEGINS_AT = 5;
  private static final int LUNCH_BEGINS_AT = 10;
  private static final int AFTERNOON_BEGINS_AT = 14;
  private static final int EVENING_BEGINS_AT = 17;
  private static final int NIGHT_BEGINS_AT = 20;

  private final IdentityProvider identityProvider;
  private final Clock clock;
  private final GreetingConfig config;
  private final Logger logger = LoggerFactory.getLogger(GreetingPresenterImpl.class);

  public GreetingPresenterImpl(IdentityProvider identityProvider,
      Clock clock,
      GreetingConfig config) {
    this.identityProvider = identityProvider;
    this.clock = clock;
    this.config = config;
  }

  private void showGreeting(Optional<String> maybeFirstName) {
    if (config.isShowTimeBasedGreeting()) {
      // HOUR_OF_DAY is 0–23. For example, 9 gives morning, 10 gives lunch, 17 gives evening, and 3
      // matches no range and falls through to night.
      int currentHour = clock.getCurrentTime().get(Calendar.HOUR_OF_DAY);
      if (currentHour >= MORNING_BEGINS_AT && currentHour < LUNCH_BEGINS_AT) {
        runWithView(view -> view.showMorningGreeting(maybeFirstName));
      } else if (currentHour >= LUNCH_BEGINS_AT && currentHour < AFTERNOON_BEGINS_AT) {
        runWithView(view -> view.showLunchGreeting(maybeFirstName));
      } else if (currentHour >= AFTERNOON_BEGINS_AT && currentHour < EVENING_BEGINS_AT) {
        runWithView(view -> view.showAfternoonGreeting(maybeFirstName));
      } else if (currentHour >= EVENING_BEGINS_AT && currentHour < NIGHT_BEGINS_AT) {
        runWithView(view -> view.showEveningGreeting(maybeFirstName));
      } else {
        runWithView(view -> view.showNightGreeting(maybeFirstName));
      }
    } else {
      runWithView(view -> view.showDefaultGreeting(maybeFirstName));
    }
  }

  private void onIdentityLoaded(Optional<IdentityModel> maybeIdentity) {
    if (maybeIdentity.isPresent()) {
      // getFirstName is itself optional, so an identity without a first name still produces the
      // unnamed greeting.
      showGreeting(maybeIdentity.get().getFirstName());
    } else {
      logger.debug("Identity not found.");
      showGreeting(Optional.absent());
    }
  }

  private void onIdentityError(CoreException exception) {
    logger.warn("Error while loading identity.", exception);
    showGreeting(Optional.absent());
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    if (config.isShowPersonalizedGreeting()) {
      BackgroundTask.ofSupplier(identityProvider::get)
          .setCompletedCallback(this::onIdentityLoaded)
          .setFailureCallback(this::onIdentityError)
          .execute();
    } else {
      showGreeting(Optional.absent());
    }
  }

}
