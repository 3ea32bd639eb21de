/*
 * Gives typed access to the tutorial fragment layout: the page pager, the close button, the tab
 * indicator and the next button. inflate builds the tree and always hands it to bind, which finds
 * the four children by id in that order and casts the root to ConstraintLayout. The first child
 * that cannot be found makes bind throw a NullPointerException naming its resource.
 */
package com.albedor.tpmw.core.app.presentation.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.albedor.tpmw.core.app.presentation.R;

/**
 * Typed handles to the views of tpmw_fragment_tutorial: the page pager, its tab indicator, the close and next buttons.
 */
public final class FragmentTutorialBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 tutorialPager;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Button nextButton;

  private FragmentTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 tutorialPager, @NonNull ImageButton closeButton, @NonNull TabLayout tabLayout, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.tutorialPager = tutorialPager;
    this.closeButton = closeButton;
    this.tabLayout = tabLayout;
    this.nextButton = nextButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being attached; a true attachToParent then
    // adds it with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tpmw_fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    // The first view missing from the layout is reported by its resource name.
    int id;
    // Each null result breaks out with id left at the failing lookup. Example: pager found,
    // closeButton absent, so id is R.id.closeButton and tabLayout and nextButton are never looked
    // up.
    missingId: {
      id = R.id.tutorialPager;
      // Assigning the generic findViewById result casts it, so a view with this id of another
      // class throws ClassCastException instead of being reported as missing.
      ViewPager2 tutorialPager = rootView.findViewById(id);
      if (tutorialPager == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the root cast fails for a root that is
      // not a ConstraintLayout.
      return new FragmentTutorialBinding((ConstraintLayout) rootView, tutorialPager, closeButton, tabLayout, nextButton);
    }
    // getResourceName returns the full package:type/entry name of the id, which makes the message
    // point at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
