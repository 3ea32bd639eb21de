/*
 * Turns repository change callbacks into view events: onUpdate notifies registered CardView2
 * listeners with onShow, and notifyEntitiesChanged notifies them with onHide, through the Subject
 * base class.
 */
package com.albedor.tpmw.card;

import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.core.f.repository.ChangeListener;

/**
 * A view that notifies listeners about its shows and hides.
 */
public final class CardViewImpl
        extends Subject<CardView2.Listener>
        implements CardView2, ChangeListener {

    /**
     * Constructor.
     */
    public CardViewImpl() {
    }

    @Override
    public void onUpdate() {
        notifyObservers(CardView2.Listener::onShow);
    }

    @Override
    public void notifyEntitiesChanged() {
        notifyObservers(CardView2.Listener::onHide);
    }
}
