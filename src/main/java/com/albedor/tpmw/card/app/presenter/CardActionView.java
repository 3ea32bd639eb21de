/*
 * Callbacks a presenter drives. Two of them take a CoreException and one takes a
 * CardListViewModel.
 */
package com.albedor.tpmw.card.app.presenter;

import com.albedor.tpmw.card.app.detail.CardListViewModel;
import com.albedor.tpmw.core.errors.CoreException;

public interface CardActionView {

    void showCard(CoreException error);
    void showDetails(CardListViewModel it);
    void showError(CoreException error);
}
