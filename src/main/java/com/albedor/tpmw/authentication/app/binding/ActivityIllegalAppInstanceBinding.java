/*
 * Binds the illegal app instance layout: a title, a description and a ProgressButton action inside
 * a LinearLayout. inflate builds the tree and always passes it to bind. bind looks up the three
 * views in order and returns an immutable holder, or stops at the first view it cannot find.
 */
package com.albedor.tpmw.authentication.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;

/**
 * View binding of tpmw_activity_illegal_app_instance.xml: a message with one action.
 */
public final class ActivityIllegalAppInstanceBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final TextView description;

  public final ProgressButton actionButton;

  private ActivityIllegalAppInstanceBinding(LinearLayout rootView, TextView title, TextView description, ProgressButton actionButton) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.actionButton = actionButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityIllegalAppInstanceBinding inflate(LayoutInflater inflater) {
    // The single-argument form inflates without a parent and never attaches.
    return inflate(inflater, null, false);
  }

  public static ActivityIllegalAppInstanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and addView is done only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.tpmw_activity_illegal_app_instance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is required; the first one missing is named in the exception message.
   */
  public static ActivityIllegalAppInstanceBinding bind(View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it on the first ID whose view was null.
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.actionButton;
      ProgressButton actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      // title and description are both TextViews, so swapping them in this call would still
      // compile. The argument order must match the constructor.
      return new ActivityIllegalAppInstanceBinding((LinearLayout) rootView, title, description, actionButton);
    }
    // Only a break reaches this line. For example, if title and description are found but
    // actionButton is not, id is R.id.actionButton and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
