/*
 * Binds the home screen to typed, final references for its background, bank logo, help button,
 * service name, status container, scroll view and version view. It also holds two nested bindings,
 * one for the registered section and one for the not-registered section. inflate builds
 * R.layout.activity_home and hands the root to bind. For the two section ids, bind finds the
 * container view and then delegates to that section's own bind, which checks its own children. Any
 * failed lookup ends in an exception, so a returned object is complete.
 */
package com.albedor.tpmw.threeds.auth.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.albedor.tpmw.core.app.presentation.visualversion.view.VisualVersionView;
import com.albedor.tpmw.threeds.auth.ui.R;

public final class HomeBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView homeBackground;

  @NonNull
  public final ImageView homeBankLogo;

  @NonNull
  public final ImageButton homeHelpButton;

  @NonNull
  public final HomeNotRegisteredBinding notRegisteredLayout;

  @NonNull
  public final HomeRegisteredBinding registeredLayout;

  @NonNull
  public final FrameLayout registrationStatusContainer;

  @NonNull
  public final TextView serviceNameText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final VisualVersionView versionName;

  private HomeBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView homeBackground,
      @NonNull ImageView homeBankLogo, @NonNull ImageButton homeHelpButton,
      @NonNull HomeNotRegisteredBinding notRegisteredLayout,
      @NonNull HomeRegisteredBinding registeredLayout,
      @NonNull FrameLayout registrationStatusContainer, @NonNull TextView serviceNameText,
      @NonNull ScrollView scrollView, @NonNull VisualVersionView versionName) {
    this.rootView = rootView;
    this.homeBackground = homeBackground;
    this.homeBankLogo = homeBankLogo;
    this.homeHelpButton = homeHelpButton;
    this.notRegisteredLayout = notRegisteredLayout;
    this.registeredLayout = registeredLayout;
    this.registrationStatusContainer = registrationStatusContainer;
    this.serviceNameText = serviceNameText;
    this.scrollView = scrollView;
    this.versionName = versionName;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is forced off in the inflater so the returned root is the layout's own; a
    // non-null parent only provides layout params until the optional addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.homeBackground;
      ImageView homeBackground = rootView.findViewById(id);
      if (homeBackground == null) {
        break missingId;
      }

      id = R.id.homeBankLogo;
      ImageView homeBankLogo = rootView.findViewById(id);
      if (homeBankLogo == null) {
        break missingId;
      }

      id = R.id.homeHelpButton;
      ImageButton homeHelpButton = rootView.findViewById(id);
      if (homeHelpButton == null) {
        break missingId;
      }

      id = R.id.homeNotRegisteredLayout;
      View homeNotRegisteredLayout = rootView.findViewById(id);
      if (homeNotRegisteredLayout == null) {
        break missingId;
      }
      // Delegates to the section binding, which searches only this container and its descendants
      // and casts the container to ConstraintLayout. A missing child there throws from that bind
      // with the child's id, not with the id held here, and the remaining home lookups are
      // skipped.
      HomeNotRegisteredBinding notRegisteredLayout = HomeNotRegisteredBinding.bind(homeNotRegisteredLayout);

      id = R.id.homeRegisteredLayout;
      View homeRegisteredLayout = rootView.findViewById(id);
      if (homeRegisteredLayout == null) {
        break missingId;
      }
      HomeRegisteredBinding registeredLayout = HomeRegisteredBinding.bind(homeRegisteredLayout);

      // Field names drop the home prefix of their ids here and for homeServiceNameText, so the id,
      // not the field name, is what the layout must declare.
      id = R.id.homeRegistrationStatusContainer;
      FrameLayout registrationStatusContainer = rootView.findViewById(id);
      if (registrationStatusContainer == null) {
        break missingId;
      }

      id = R.id.homeServiceNameText;
      TextView serviceNameText = rootView.findViewById(id);
      if (serviceNameText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Typed as android.widget.ScrollView, so the view with this id must be that class or a
      // subclass, or the assignment throws ClassCastException.
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.versionName;
      VisualVersionView versionName = rootView.findViewById(id);
      if (versionName == null) {
        break missingId;
      }

      // Reaching here means all nine lookups and both nested binds succeeded; the cast still
      // requires the root passed to bind to be a CoordinatorLayout.
      return new HomeBinding((CoordinatorLayout) rootView, homeBackground, homeBankLogo,
          homeHelpButton, notRegisteredLayout, registeredLayout, registrationStatusContainer,
          serviceNameText, scrollView, versionName);
    }
    // Turns the failed id into its full package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
