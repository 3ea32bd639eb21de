/*
 * Binds the documents list layout: a SwipeRefreshLayout and a TpmwDocumentSigningView under a
 * FrameLayout root. inflate builds the tree and passes it to bind. bind looks up the refresh
 * layout first, then the documents view, and returns an immutable holder or throws on the first
 * view it cannot find.
 */
package com.albedor.tpmw.authentication.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.core.app.presentation.document.signing.view.TpmwDocumentSigningView;

/**
 * View binding of tpmw_fragment_documents.xml: the signed documents list under a pull to refresh.
 */
public final class FragmentDocumentsBinding {
  private final FrameLayout rootView;

  public final SwipeRefreshLayout swipeRefresh;

  public final TpmwDocumentSigningView documentsView;

  private FragmentDocumentsBinding(FrameLayout rootView, SwipeRefreshLayout swipeRefresh, TpmwDocumentSigningView documentsView) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.documentsView = documentsView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument inflate exists here. parent may be null only when attachToParent is
   * false, since addView is called on it otherwise.
   */
  public static FragmentDocumentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tpmw_fragment_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is required; the first one missing is named in the exception message.
   */
  public static FragmentDocumentsBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was null.
    missingId: {
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.documentsView;
      // findViewById searches the whole subtree of the root, so this view is found wherever it
      // sits in the layout.
      TpmwDocumentSigningView documentsView = rootView.findViewById(id);
      if (documentsView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentDocumentsBinding((FrameLayout) rootView, swipeRefresh, documentsView);
    }
    // For example, a layout with swipeRefresh but no documentsView breaks at the second check and
    // reports R.id.documentsView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
