/*
 * Sorts signed document view models newest first by their timestamp in milliseconds.
 */
package com.albedor.tpmw.authentication.app.feature.document.presenter.impl;

import com.albedor.tpmw.core.app.presentation.document.signed.view.SignedDocumentViewModel;
import com.albedor.tpmw.core.common.Timestamp;

import java.util.Collections;
import java.util.List;

class DocumentSorter {

    List<SignedDocumentViewModel> sort(List<SignedDocumentViewModel> viewModelList) {
        // Sorts the passed list in place and returns the same instance; Long.compare with the
        // arguments swapped gives descending order, so 1000, 3000, 2000 becomes 3000, 2000, 1000.
        Collections.sort(viewModelList, (viewModel1, viewModel2) -> {
            Timestamp timestamp1 = viewModel1.getTimestamp();
            Timestamp timestamp2 = viewModel2.getTimestamp();
            return Long.compare(timestamp2.getMilliseconds(), timestamp1.getMilliseconds());
        });

        return viewModelList;
    }

}
