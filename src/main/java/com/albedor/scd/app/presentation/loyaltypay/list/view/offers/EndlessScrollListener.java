/*
 * Requests the next page when scrolling brings the last visible row within four rows of the end of
 * a linear list. A latch stops repeated requests. After one onLoadMore call, no further call is
 * made until allowLoadMore clears the latch. pauseScrolling and resumeScrolling separately block
 * and reopen triggering.
 */
package com.albedor.scd.app.presentation.loyaltypay.list.view.offers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * OnScrollListener for paging of Loyalty Pay items.
 * A new page is requested a few items before the end of the list is reached.
 */
public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
  public static final Companion Companion = new Companion(null);
  private final LinearLayoutManager layoutManager;
  private final LoadMoreListener listener;
  private boolean loadMoreTriggered;
  private boolean scrollPaused;

  public EndlessScrollListener(LinearLayoutManager linearLayoutManager, LoadMoreListener listener) {
    this.layoutManager = linearLayoutManager;
    this.listener = listener;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    // Zero-delta callbacks, such as the one RecyclerView sends after a layout pass, do not count
    // as scrolling and never trigger a request.
    if(dx == 0 && dy == 0) {
      return;
    }

    int totalItemCount = this.layoutManager.getItemCount();
    int lastVisibleItemPosition = this.layoutManager.findLastVisibleItemPosition();
    if(!this.loadMoreTriggered) {
      // Example: with 20 items and row 16 last visible, 16 + 4 gives 20 <= 20 and the request
      // fires. With row 15 it gives 19 and waits. An empty list never fires.
      lastVisibleItemPosition += 4;
      if((totalItemCount <= lastVisibleItemPosition) && (totalItemCount != 0) && !this.scrollPaused) {
        this.listener.onLoadMore();
        this.loadMoreTriggered = true;
      }
    }

  }

  public final void resumeScrolling() {
    this.scrollPaused = false;
  }

  public final void allowLoadMore() {
    this.loadMoreTriggered = false;
  }

  public final void pauseScrolling() {
    this.scrollPaused = true;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * Listener for onLoadMore event.
   */
  public interface LoadMoreListener {
    void onLoadMore();
  }
}
