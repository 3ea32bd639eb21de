package com.albedor.tpmw.card.app.ui.block;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * Describes the UI elements required by the presenter to show card blocking status.
 *
 */
public interface CardBlockView {

    /**
     * Presents a progress, while the card is getting blocked.
     */
    void showBlocking();

    /**
     * Presents a view that indicates the card was successfully blocked.
     */
    void showBlocked();

    /**
     * Presents the error that occurred while blocking the card.
     */
    void showError(CoreException error);
}
