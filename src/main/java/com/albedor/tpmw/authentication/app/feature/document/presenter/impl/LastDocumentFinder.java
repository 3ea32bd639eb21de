/*
 * Finds the signed document with the largest timestamp in one pass.
 */
package com.albedor.tpmw.authentication.app.feature.document.presenter.impl;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.app.presentation.document.signed.view.SignedDocumentViewModel;

import java.util.List;

final class LastDocumentFinder {

    static Optional<SignedDocumentViewModel> findLatest(List<SignedDocumentViewModel> viewModels) {
        SignedDocumentViewModel lastDocument = null;

        for (SignedDocumentViewModel viewModel : viewModels) {
            // The strict comparison keeps the earliest of equal maxima, so 5, 9, 9 yields the
            // first 9; an empty list leaves null, which becomes an absent Optional.
            if (lastDocument == null || viewModel.getTimestamp().getMilliseconds() > lastDocument.getTimestamp()
                    .getMilliseconds()) {
                lastDocument = viewModel;
            }
        }

        return Optional.fromNullable(lastDocument);
    }

}
