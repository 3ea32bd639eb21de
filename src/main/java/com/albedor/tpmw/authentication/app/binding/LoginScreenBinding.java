/*
 * Binds a login screen that is already inflated: bind takes its ConstraintLayout root and finds
 * six required children, from the additional buttons layout to the top-right icon, and stores them
 * in public final fields. Only bind creates instances, so the caller supplies the view and the
 * binding only keeps references. Each lookup stores its ID in id before searching, so a failed
 * search leaves the labelled block and reports exactly that view.
 */
package com.albedor.tpmw.authentication.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;

public final class LoginScreenBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout additionalButtons;

  public final ProgressButton loginButton;

  public final ImageView loginImage;

  public final FrameLayout loginStateLayout;

  public final ScrollView scrollView;

  public final ImageButton topRightIcon;

  private LoginScreenBinding(ConstraintLayout rootView, LinearLayout additionalButtons,
      ProgressButton loginButton, ImageView loginImage, FrameLayout loginStateLayout,
      ScrollView scrollView, ImageButton topRightIcon) {
    this.rootView = rootView;
    this.additionalButtons = additionalButtons;
    this.loginButton = loginButton;
    this.loginImage = loginImage;
    this.loginStateLayout = loginStateLayout;
    this.scrollView = scrollView;
    this.topRightIcon = topRightIcon;
  }

  public static LoginScreenBinding bind(View rootView) {
    int id;
    missingId: {
      // The field is named additionalButtons while its ID is additionalButtonsLayout; the error
      // message uses the ID name.
      id = R.id.additionalButtonsLayout;
      LinearLayout additionalButtons = rootView.findViewById(id);
      if (additionalButtons == null) {
        break missingId;
      }

      id = R.id.loginButton;
      ProgressButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginImage;
      ImageView loginImage = rootView.findViewById(id);
      if (loginImage == null) {
        break missingId;
      }

      id = R.id.loginStateLayout;
      FrameLayout loginStateLayout = rootView.findViewById(id);
      if (loginStateLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topRightIcon;
      ImageButton topRightIcon = rootView.findViewById(id);
      if (topRightIcon == null) {
        break missingId;
      }

      // The root cast comes last, after every child is found, so a missing child is reported
      // before a wrong root type raises ClassCastException.
      return new LoginScreenBinding((ConstraintLayout) rootView, additionalButtons, loginButton,
          loginImage, loginStateLayout, scrollView, topRightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
