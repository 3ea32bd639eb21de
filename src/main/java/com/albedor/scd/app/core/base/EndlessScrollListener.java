/*
 * Asks a LoadListener for another page when a linear list is scrolled to within visibleThreshold
 * items of its end. loadRequested latches after each request so later scroll events do not repeat
 * it; the owner must call clearLoadRequested once the page has arrived. pause and resume suppress
 * and re-enable requests without touching the latch.
 */
package com.albedor.scd.app.core.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public static final EndlessScrollListener.Companion companion = new EndlessScrollListener.Companion();
    private final int visibleThreshold;
    private final LinearLayoutManager layoutManager;
    private final EndlessScrollListener.LoadListener loadListener;
    private boolean loadRequested;
    private boolean paused;

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager, EndlessScrollListener.LoadListener loadListener, int visibleThreshold) {
        super();
        this.layoutManager = linearLayoutManager;
        this.loadListener = loadListener;
        this.visibleThreshold = visibleThreshold;
    }

    // Uses a threshold of 4 when bit 4 of the mask marks the argument as omitted.
    public EndlessScrollListener(LinearLayoutManager linearLayoutManager, EndlessScrollListener.LoadListener loadListener, int visibleThreshold, int defaultMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(linearLayoutManager, loadListener, (defaultMask & 4) != 0 ? 4 : visibleThreshold);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Scroll callbacks with zero movement, such as those sent after a layout pass, never
        // trigger a load.
        if (dx != 0 || dy != 0) {
            int totalItemCount = this.layoutManager.getItemCount();
            // Example: with 20 items and a threshold of 4, this becomes true once the last visible position reaches 16.
            boolean lastItemVisible = totalItemCount <= this.layoutManager.findLastVisibleItemPosition() + this.visibleThreshold;

            // The empty-list check matters: with no items the last visible position is -1, so 0 <=
            // -1 + 4 would otherwise request a load.
            if (!this.loadRequested && lastItemVisible && totalItemCount != 0 && !this.paused) {
                this.loadListener.loadMore();
                // Latched until clearLoadRequested, so one near-end scroll yields exactly one
                // loadMore call.
                this.loadRequested = true;
            }

        }
    }

    public final boolean isLoadRequested() {
        return this.loadRequested;
    }

    public final void resume() {
        this.paused = false;
    }

    /**
     * Must be called after a page finishes loading, or no further loads are requested.
     */
    public final void clearLoadRequested() {
        this.loadRequested = false;
    }

    public final void pause() {
        this.paused = true;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public interface LoadListener {
        void loadMore();
    }
}
