package com.albedor.tpmw.transaction.app.presentation.list.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView Endless scroll listener to load more items
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;
    /**
     * loadingMore blocks repeat requests until onLoadFinished, and paused blocks them until
     * resume.
     */
    private boolean loadingMore;
    private boolean paused = false;
    private LoadMoreListener loadMoreListener;

    public EndlessScrollListener(LinearLayoutManager layoutManager, LoadMoreListener loadMoreListener) {
        this.layoutManager = layoutManager;
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // RecyclerView also reports zero deltas after a layout pass. Because those are ignored, a
        // list shorter than the screen requests nothing until the user actually scrolls.
        if (dx == 0 && dy == 0) {
            // no scrolling occurred
            return;
        }

        // Example: with 20 items at positions 0 to 19, a request fires once the last visible
        // position reaches 16. An empty adapter never triggers a request.
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // Request more items when 5th last item is visible
        if (!loadingMore && (totalItemCount <= lastVisibleItemPosition + 4)
                && totalItemCount != 0 && !paused) {
            loadMoreListener.onLoadMore();
            loadingMore = true;
        }
    }

    /**
     * Resumes the listener so that more items can be requested again.
     */
    public void resume() {
        paused = false;
    }

    /**
     * Notifies the listener that the current load has finished.
     */
    public void onLoadFinished() {
        loadingMore = false;
    }

    /**
     * Pauses the listener so that no more items are requested.
     */
    public void pause() {
        paused = true;
    }

    public interface LoadMoreListener {
        /**
         * Loads more data
         */
        void onLoadMore();
    }
}
