/*
 * Gives typed access to the help screen layout: the toolbar, title and two description texts, a
 * divider, the contact section with phone and email icons and buttons, and a link text. inflate
 * builds the tree and always hands it to bind, which looks up all eleven children by id in field
 * order and casts the root to LinearLayout. The first child that cannot be found makes bind throw
 * a NullPointerException naming its id. A found view of an unexpected class fails with
 * ClassCastException.
 */
package com.albedor.tpmw.core.app.presentation.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.albedor.tpmw.core.app.presentation.R;

/**
 * Typed handles to the views of tpmw_activity_help: texts, the contact actions and the support link.
 */
public final class HelpBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topDescription;

  @NonNull
  public final View lineDividerTop;

  @NonNull
  public final LinearLayout contactSection;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final Button phoneButton;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final Button emailButton;

  @NonNull
  public final TextView bottomDescription;

  @NonNull
  public final TextView link;

  private HelpBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView title, @NonNull TextView topDescription, @NonNull View lineDividerTop, @NonNull LinearLayout contactSection, @NonNull ImageView phoneIcon, @NonNull Button phoneButton, @NonNull ImageView emailIcon, @NonNull Button emailButton, @NonNull TextView bottomDescription, @NonNull TextView link) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.topDescription = topDescription;
    this.lineDividerTop = lineDividerTop;
    this.contactSection = contactSection;
    this.phoneIcon = phoneIcon;
    this.phoneButton = phoneButton;
    this.emailIcon = emailIcon;
    this.emailButton = emailButton;
    this.bottomDescription = bottomDescription;
    this.link = link;
  }

  /**
   * Returns the same root that bind received, already cast to LinearLayout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is added only by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tpmw_activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpBinding bind(@NonNull View rootView) {
    // The first view missing from the layout is reported by its resource name.
    int id;
    // Each null lookup breaks out with id left at that view and skips the constructor. Example:
    // toolbar, title and topDescription found, lineDividerTop absent, so the message names
    // R.id.lineDividerTop and the seven later lookups never run.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topDescription;
      TextView topDescription = rootView.findViewById(id);
      if (topDescription == null) {
        break missingId;
      }

      // Typed as plain View, so any view class with this id is accepted and only its absence can
      // fail here.
      id = R.id.lineDividerTop;
      View lineDividerTop = rootView.findViewById(id);
      if (lineDividerTop == null) {
        break missingId;
      }

      id = R.id.contactSection;
      LinearLayout contactSection = rootView.findViewById(id);
      if (contactSection == null) {
        break missingId;
      }

      id = R.id.phoneIcon;
      ImageView phoneIcon = rootView.findViewById(id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phoneButton;
      Button phoneButton = rootView.findViewById(id);
      if (phoneButton == null) {
        break missingId;
      }

      id = R.id.emailIcon;
      ImageView emailIcon = rootView.findViewById(id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.emailButton;
      Button emailButton = rootView.findViewById(id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.bottomDescription;
      TextView bottomDescription = rootView.findViewById(id);
      if (bottomDescription == null) {
        break missingId;
      }

      // Last lookup; passing it means all eleven children exist.
      id = R.id.link;
      TextView link = rootView.findViewById(id);
      if (link == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout fails here even when
      // every child was found.
      return new HelpBinding((LinearLayout) rootView, toolbar, title, topDescription, lineDividerTop, contactSection, phoneIcon, phoneButton, emailIcon, emailButton, bottomDescription, link);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
