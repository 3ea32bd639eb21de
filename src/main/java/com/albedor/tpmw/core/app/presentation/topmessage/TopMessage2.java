package com.albedor.tpmw.core.app.presentation.topmessage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.albedor.tpmw.branding.colors.ThemeColors;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.binding.TopMessageBinding;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * Small dialog sheet that is displayed at the top of the screen.<br>
 * Has the possibility to add a title, message and 2 buttons. Both the buttons and
 * the container view are clickable by default.
 *
 * <p>How to use:</p>
 *
 * <p>Create a new builder object using the appropriate builder method:</p>
 *
 * <pre><code>
 *   TopMessage2.createError(view).build().show();
 * </code></pre>
 * <pre><code>
 *   TopMessage2.createInfo(view).build().show();
 * </code></pre>
 *
 * <p>All builder objects contain the following configuration:</p>
 *
 * <pre><code>
 *   TopMessage2.createInfo(view)
 *     .setTitle("Title")
 *     .setMessage("Message")
 *     .setDurationSeconds(5)
 *     .setDismissOnClick(true)
 *     .setPrimaryAction(Optional.of(action_1))
 *     .setSecondaryAction(Optional.of(action_2))
 *     .build()
 *     .show();
 * </code></pre>
 *
 * Define actions in the following way
 * <pre><code>
 *   TopMessage2.Action.newBuilder(context)
 *   .setText("action_text")
 *   .setAction(() -> doSomething()) // e.g onActionClicked
 *   .build()
 * </code></pre>
 */
public final class TopMessage2 {

  /**
   * Shared absent value, used as the default for both builder actions so that an unset action
   * hides its button.
   */
  static final Optional<Action> NO_ACTION = Optional.absent();

  /**
   * Create a new builder object to create a new error {@link TopMessage2} object.
   *
   * @param view Mandatory parameter. To be used to search for the container of the {@link TopMessage2}
   */
  @Deprecated
  public static ViewBuilder createError(@NonNull View view) {
    // Error style uses the error icon, with background and text colours resolved from the theme's
    // error attributes when build runs.
    return new ViewBuilder(view, R.drawable.tpmw_ic_error, R.attr.tpmwColorError, R.attr.tpmwColorOnError);
  }

  /**
   * Create a new builder object to create a new info {@link TopMessage2} object.
   *
   * @param view Mandatory parameter. To be used to search for the container of the {@link TopMessage2}
   */
  @Deprecated
  public static ViewBuilder createInfo(@NonNull View view) {
    // Same as the error builder, but with the info icon and the theme's info colour attributes.
    return new ViewBuilder(view, R.drawable.tpmw_ic_info, R.attr.tpmwColorInfo, R.attr.tpmwColorOnInfo);
  }

  private final View view;
  private final ViewGroup container;
  private final boolean dismissOnClick;
  private int durationSeconds;
  /**
   * Set by show and cleared by dismiss before the slide-out ends, so it reads false while the view
   * is still animating away.
   */
  private boolean shown = false;

  private TopMessage2(final View parentView, @NonNull View viewToDisplay, int durationSeconds,
      boolean dismissOnClick) {
    // Looked up again from the same parent view that create inflated against, so both resolve to
    // the same ViewGroup while the hierarchy is unchanged.
    container = findContainer(parentView);
    view = viewToDisplay;
    this.durationSeconds = durationSeconds;
    this.dismissOnClick = dismissOnClick;
  }

  /**
   * Function responsible to show top message dialog with animation
   */
  private void slideIn() {
    // Starts one full view height above its resting place so it slides down from the top edge.
    // With a height of zero it would not move, which is why show waits for layout.
    view.setTranslationY(-view.getHeight());
    ObjectAnimator slideAnimator =
        ObjectAnimator.ofFloat(view, "translationY", 0);
    // Slides in over 250 ms and out over 180 ms.
    slideAnimator.setDuration(250);
    slideAnimator.setInterpolator(new FastOutSlowInInterpolator());
    slideAnimator.start();
  }

  /**
   * Function responsible to dismiss top message dialog
   */
  private void slideOut() {
    ObjectAnimator slideAnimator =
        ObjectAnimator.ofFloat(view, "translationY", -view.getHeight());
    slideAnimator.setDuration(180);
    slideAnimator.setInterpolator(new FastOutSlowInInterpolator());
    slideAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Removed only after the slide-out ends, so the view stays attached while it animates.
        container.removeView(view);
      }
    });
    slideAnimator.start();
  }

  /**
   * Create top message dialog view and its content. Also apply chosen configuration.
   *
   * @param topMessageBuilder builder holding the configuration of the top message
   * @return created top message dialog reference
   */
  private static TopMessage2 create(ViewBuilder topMessageBuilder) {
    // Fails with a NullPointerException before the context is read from the parent view.
    Preconditions.checkNotNull(topMessageBuilder.view, "parentView must not be null!");
    Context context = topMessageBuilder.view.getContext();
    // Inflated against the container so its layout params suit it, but not attached; show adds it.
    TopMessageBinding b = TopMessageBinding.inflate(LayoutInflater.from(context),
        findContainer(topMessageBuilder.view), false);
    // Colours are resolved once here, so a message that is already built keeps them.
    int backgroundColor = ThemeColors.resolveAttr(context, topMessageBuilder.backgroundColorAttr);
    int textColor = ThemeColors.resolveAttr(context, topMessageBuilder.textColorAttr);

    // set and resolve title
    if (StringUtils.isNotBlank(topMessageBuilder.title)) {
      b.topMessageTitle.setText(topMessageBuilder.title);
      b.topMessageTitle.setTextColor(textColor);
    } else {
      b.topMessageTitle.setVisibility(View.GONE);
    }

    // set and resolve message
    if (StringUtils.isNotBlank(topMessageBuilder.message)) {
      b.topMessageDescription.setText(topMessageBuilder.message);
      b.topMessageDescription.setTextColor(textColor);
    } else {
      b.topMessageDescription.setVisibility(View.GONE);
    }

    // set and resolve primary action
    if (topMessageBuilder.primaryAction.isPresent()) {
      b.primaryButton.setTextColor(textColor);
      b.primaryButton.setText(topMessageBuilder.primaryAction.get().getText());
      // The action is read from the builder at click time, not at build time, so later changes to
      // the builder change what runs.
      b.primaryButton.setOnClickListener(v -> topMessageBuilder.primaryAction.get().getAction().execute());
      b.primaryButton.setVisibility(View.VISIBLE);
    } else {
      b.primaryButton.setVisibility(View.GONE);
    }

    // set and resolve secondary action
    if (topMessageBuilder.secondaryAction.isPresent()) {
      b.secondaryButton.setTextColor(textColor);
      b.secondaryButton.setText(topMessageBuilder.secondaryAction.get().getText());
      // Same as the primary button: the builder's secondary action is read when clicked.
      b.secondaryButton.setOnClickListener(v -> topMessageBuilder.secondaryAction.get().getAction().execute());
      b.secondaryButton.setVisibility(View.VISIBLE);
    } else {
      b.secondaryButton.setVisibility(View.GONE);
    }

    // set and resolve icon
    b.topMessageImage.setImageResource(topMessageBuilder.iconRes);
    // The icon is tinted with the text colour so it matches the title and message on the themed
    // background.
    b.topMessageImage.setColorFilter(textColor);

    // set and resolve background color
    b.container.setBackgroundColor(backgroundColor);

    // set foreground gravity
    b.getRootView().setForegroundGravity(Gravity.TOP);

    // Duration and the click flag are copied, so changing the builder after build does not affect
    // this instance.
    return new TopMessage2(topMessageBuilder.view, b.getRootView(), topMessageBuilder.durationSeconds,
        topMessageBuilder.dismissOnClick);
  }

  /**
   * To be used to search for the topMessage container.
   */
  private static ViewGroup findContainer(View view) {
    // Walks up the parents. It returns null when the chain holds neither a CoordinatorLayout nor a
    // FrameLayout.
    ViewGroup frameLayout = null;
    do {
      if (view instanceof CoordinatorLayout) {
        // a coordinator layout is returned as soon as it is found
        return (ViewGroup) view;
      } else if (view instanceof FrameLayout) {
        if (view.getId() == android.R.id.content) {
          // the content root of the activity has been reached
          return (ViewGroup) view;
        } else {
          // let's save the last frame layout up the chain in case we don't find a coordinator layout or reach the root
          frameLayout = (ViewGroup) view;
        }
      }
      // The null check covers a null starting view. A parent that is not a View ends the walk.
      if (view != null) {
        ViewParent viewParent = view.getParent();
        view = viewParent instanceof View ? (View) viewParent : null;
      }
    } while (view != null);
    // this is our best guess: the last frame layout we encountered
    return frameLayout;
  }

  /**
   * Dismiss the top-message.
   */
  public void dismiss() {
    // Cleared before the animation starts, so isShown is false during the slide-out.
    shown = false;
    slideOut();
  }

  public boolean isShown() {
    return shown;
  }

  /**
   * Show the built TopMessage2. Displays the view for the specified duration.
   *
   * @return a reference to itself
   */
  public TopMessage2 show() {
    shown = true;
    // Attached first, because slideIn needs the laid-out height and slideOut removes the view from
    // this same container.
    container.addView(view);
    // listen for click event so dialog can be dismissed
    if (dismissOnClick) {
      // With dismissOnClick off, no listener is set here and clicks on the container do not
      // dismiss.
      view.setOnClickListener(this::onViewClicked);
    }

    // Timer responsible to remove top message dialog
    if (durationSeconds > 0) {
      // The interval equals the total, e.g. 5 seconds gives 5000 ms for both, so onTick does
      // nothing useful and onFinish fires once after 5000 ms.
      new CountDownTimer(durationSeconds * 1000, durationSeconds * 1000) {

        public void onTick(long millisUntilFinished) {
          // not needed
        }

        public void onFinish() {
          dismiss();
        }
      }.start();
    }
    // When the check passes, the view slides in at once. Otherwise its height could still read
    // zero and the start offset would be lost.
    if (ViewCompat.isLaidOut(view)) {
      slideIn();
    } else {
      // in case view is not fully laid out at this point: slide in only when that update will have happened
      view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
          slideIn();
          // Removed after the first call so later layout changes do not replay the slide-in.
          v.removeOnLayoutChangeListener(this);
        }
      });
    }
    return this;
  }

  /**
   * Listener that dismisses the top message dialog when the view is clicked
   *
   * @param v viewClicked
   */
  private void onViewClicked(View v) {
    dismiss();
  }

  /**
   * dismissOnClick defaults to true and durationSeconds to 0, which means no auto-dismiss. Title
   * and message stay null unless set.
   */
  public static final class ViewBuilder {

    private View view;
    private int iconRes;
    private int textColorAttr;
    private int backgroundColorAttr;
    private String title;
    private String message;
    private boolean dismissOnClick = true;
    private int durationSeconds;
    private Optional<Action> primaryAction = NO_ACTION;
    private Optional<Action> secondaryAction = NO_ACTION;

    ViewBuilder(@NonNull View view, @DrawableRes int iconRes, int backgroundColorAttr, int textColorAttr) {
      this.view = view;
      this.iconRes = iconRes;
      this.textColorAttr = textColorAttr;
      this.backgroundColorAttr = backgroundColorAttr;
    }

    public TopMessage2 build() {
      return TopMessage2.create(this);
    }

    public ViewBuilder setDismissOnClick(boolean dismissOnClick) {
      this.dismissOnClick = dismissOnClick;
      return this;
    }

    public ViewBuilder setDurationSeconds(int durationSeconds) {
      this.durationSeconds = durationSeconds;
      return this;
    }

    public ViewBuilder setMessage(String message) {
      this.message = message;
      return this;
    }

    /**
     * Sets the primary action of the TopMessage. If present, this will display a button that executes
     * the provided callback when clicked.
     * @param action The action which is executed when the button is clicked.
     */
    public ViewBuilder setPrimaryAction(Optional<Action> action) {
      this.primaryAction = action;
      return this;
    }

    /**
     * Sets the secondary action of the {@link TopMessage2}. If present, this will display a button that executes
     * the provided callback when clicked.
     * @param action The action which is executed when the button is clicked.
     */
    public ViewBuilder setSecondaryAction(Optional<Action> action) {
      this.secondaryAction = action;
      return this;
    }

    public ViewBuilder setTitle(String title) {
      this.title = title;
      return this;
    }
  }

  /**
   * Specifies an action which has a text and can be associated to a button and an action which should
   * be executed when the button is pressed. Use {@link ActionBuilder} to build instances of this
   * class.
   *
   * @see TopMessage2
   */
  public static class Action {

    private final String text;
    private final Callback action;

    /**
     * Stores text and callback as given. Only the builder setters pass their arguments through
     * Validate.notNull.
     */
    public Action(String text, Callback action) {
      this.text = text;
      this.action = action;
    }

    public static class ActionBuilder {

      private final Context context;
      private String text;
      private Callback action;

      public ActionBuilder(Context context) {
        this.context = context;
      }

      public ActionBuilder setAction(Callback action) {
        Validate.notNull(action);
        this.action = action;
        return this;
      }

      /**
       * Text and action stay null if their setters were never called.
       */
      public Action build() {
        return new Action(text, action);
      }

      public ActionBuilder setText(@NonNull String newText) {
        Validate.notNull(newText);
        text = newText;
        return this;
      }
    }

    public static ActionBuilder newBuilder(Context context) {
      return new ActionBuilder(context);
    }

    public Callback getAction() {
      return action;
    }

    public String getText() {
      return text;
    }
  }

  /**
   * Callback / functional interface that the Action can use to assign an action.
   */
  public interface Callback {
    void execute();
  }
}
