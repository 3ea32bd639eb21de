package com.albedor.scd.app.presentation.casehistory.list.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page of cases once the list is scrolled near its end. One request is made at
 * a time: the next one only after resetLoadRequest. While paused it asks for nothing.
 */
public final class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Rows left below the last visible one when the next page is asked for.
     */
    private static final int VISIBLE_THRESHOLD = 5;

    public interface LoadListener {
        void loadMore();
    }

    private final LinearLayoutManager layoutManager;
    private final LoadListener loadListener;
    private boolean loadRequested;
    private boolean paused;

    public EndlessScrollListener(LinearLayoutManager layoutManager, LoadListener loadListener) {
        this.layoutManager = layoutManager;
        this.loadListener = loadListener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (paused || loadRequested || dy <= 0) {
            return;
        }
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (lastVisible + VISIBLE_THRESHOLD >= layoutManager.getItemCount()) {
            loadRequested = true;
            loadListener.loadMore();
        }
    }

    public void resetLoadRequest() {
        loadRequested = false;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
