/*
 * Binds the document signing layout: a toolbar, a progress bar and a TpmwDocumentSigningView
 * inside a LinearLayout. inflate builds the tree and always calls bind. bind checks the three
 * views in order and returns an immutable holder, or throws naming the first one it could not
 * find.
 */
package com.albedor.tpmw.authentication.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.core.app.presentation.document.signing.view.TpmwDocumentSigningView;

/**
 * View binding of tpmw_fragment_document_signing_auth.xml: the documents to sign.
 */
public final class FragmentDocumentSigningAuthBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final ProgressBar progress;

  public final TpmwDocumentSigningView documentsView;

  private FragmentDocumentSigningAuthBinding(LinearLayout rootView, Toolbar toolbar, ProgressBar progress, TpmwDocumentSigningView documentsView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progress = progress;
    this.documentsView = documentsView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This binding has only the three-argument inflate. Callers pass parent themselves, and it may
   * be null only when attachToParent is false.
   */
  public static FragmentDocumentSigningAuthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the returned root the same view whether
    // or not it is attached.
    View root = inflater.inflate(R.layout.tpmw_fragment_document_signing_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is required; the first one missing is named in the exception message.
   */
  public static FragmentDocumentSigningAuthBinding bind(View rootView) {
    int id;
    // id tracks the ID being looked up, so breaking out of this block reports that exact view.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.documentsView;
      TpmwDocumentSigningView documentsView = rootView.findViewById(id);
      if (documentsView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentDocumentSigningAuthBinding((LinearLayout) rootView, toolbar, progress, documentsView);
    }
    // For example, if the toolbar and progress bar are found but documentsView is null, id is
    // R.id.documentsView and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
