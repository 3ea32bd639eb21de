package com.albedor.tpmw.core.f.repository;

/**
 * Provides notifications about changes in the underlying entity store.
 */
public interface ChangeListener {
    /**
     * Called when entities in the store have been changed.
     */
    void notifyEntitiesChanged();


    /**
     *  Generic callback used to notify observers about a change in general
     */
    void onUpdate();
}
