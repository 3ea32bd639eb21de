/*
 * Asks for the next page when a RecyclerView scrolls near its end. A loading flag blocks further
 * requests until the owner calls resetLoading after a page arrives or fails. disable stops
 * requests for good once no further pages exist.
 */
package com.albedor.scd.app.presentation.transaction.result.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;
    private LoadMoreCallback listener;
    private boolean loading;
    private boolean disabled = false;


    interface LoadMoreCallback {
        void loadMore();

    }

    LoadMoreScrollListener(LinearLayoutManager layoutManager, LoadMoreCallback listener) {
        this.layoutManager = layoutManager;
        this.listener = listener;
    }


    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Skips callbacks with no movement, such as the one RecyclerView sends after a layout
        // pass, so a new layout alone does not start a load.
        if (dx == 0 && dy == 0) {
            return;
        }
        final int totalItemCount = layoutManager.getItemCount();
        final int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // Request the next page once the last visible item is within four items of the end.
        if (!loading && totalItemCount <= (lastVisibleItem + 4) && totalItemCount != 0 && !disabled) {
            // Example: with 20 items and the last visible item at position 16, 20 <= 20 holds and
            // one request is sent, with loading staying true until resetLoading. An empty list
            // never triggers a request.
            listener.loadMore();
            loading = true;
        }
    }

    void resetLoading() {
        loading = false;
    }

    void disable() {
        disabled = true;
    }
}
