/*
 * Builds its own child views in code: a description, a list of document rows, a consent checkbox,
 * a sign button and a progress bar. The checkbox's state drives whether the button is enabled. A
 * tap on the button only notifies the listener. setDocuments, hideDocuments and startSigning move
 * the view between listing, empty and in-progress states.
 */
package com.albedor.tpmw.core.app.presentation.document.signing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.content.DocumentPresentation;
import com.albedor.tpmw.core.app.presentation.viewer.DocumentOpener;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import java.util.List;

/**
 * Lists the documents to sign, each opening when tapped, and signs them once the user has accepted
 * them.
 */
public class TpmwDocumentSigningView extends LinearLayout {

    private final TextView description;
    private final LinearLayout documents;
    private final CheckBox accept;
    private final Button signButton;
    private final ProgressBar progress;
    /**
     * May stay null. A tap on the sign button then does nothing.
     */
    private OnSignListener listener;

    public TpmwDocumentSigningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        description = new TextView(context);
        documents = new LinearLayout(context);
        documents.setOrientation(VERTICAL);
        accept = new CheckBox(context);
        accept.setText(Localization.getString(R.string.auth_document_signing_message));
        signButton = new Button(context);
        signButton.setText(Localization.getString(R.string.general_action_confirm));
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        // Children are stacked vertically in this order.
        addView(description);
        addView(documents);
        addView(accept);
        addView(signButton);
        addView(progress);
        // Signing needs the user's consent first.
        signButton.setEnabled(false);
        // The button follows the box on every change: checking it enables signing, unchecking
        // disables it.
        accept.setOnCheckedChangeListener((box, checked) -> signButton.setEnabled(checked));
        signButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSign();
            }
        });
    }

    public void setDescription(@StringRes int descriptionResId) {
        description.setText(Localization.getString(descriptionResId));
    }

    public void setSigningFinishedListener(OnSignListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the documents in the order given, each as a row that opens it.
     */
    public void setDocuments(List<? extends DocumentPresentation> documentList) {
        // Rows from an earlier call are removed, so repeated calls replace the list instead of
        // appending.
        documents.removeAllViews();
        for (DocumentPresentation document : documentList) {
            TextView row = new TextView(getContext());
            row.setText(document.getTitle());
            // Each listener captures its own document, so a row always opens the document it
            // shows.
            row.setOnClickListener(view -> DocumentOpener.open(getContext(), document));
            documents.addView(row);
        }
        // Consent is cleared for the new list. If the box was checked, the change listener also
        // disables the button. Re-enabling the box undoes startSigning's lock.
        accept.setChecked(false);
        accept.setEnabled(true);
        progress.setVisibility(GONE);
    }

    public void hideDocuments() {
        documents.removeAllViews();
        progress.setVisibility(GONE);
        // The button follows the box again. Without this, a button disabled by startSigning would
        // stay disabled while the box is still checked.
        signButton.setEnabled(accept.isChecked());
    }

    /**
     * Shows the progress while the signature is made; the documents cannot be signed twice.
     */
    public void startSigning() {
        // The box is also disabled, so it cannot re-enable the button through its listener until
        // setDocuments or hideDocuments runs.
        signButton.setEnabled(false);
        accept.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Told when the user signs the documents shown.
     */
    public interface OnSignListener {
        void onSign();
    }
}
