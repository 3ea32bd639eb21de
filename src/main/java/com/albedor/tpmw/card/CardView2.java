package com.albedor.tpmw.card;

import com.albedor.tpmw.core.common.observer.ObserverRegistry;

/**
 * Observable MVP view to communicate updates to the outside.
 */
public interface CardView2 extends ObserverRegistry<CardView2.Listener> {

    /**
     * Listener interface to be informed about changes.
     */
    public interface Listener {

        /**
         * CardViewImpl calls this on every onUpdate.
         */
        void onShow();

        /**
         * CardViewImpl calls this on every notifyEntitiesChanged.
         */
        void onHide();

    }

}
