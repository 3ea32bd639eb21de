package com.albedor.tpmw.card.app.presentation.cardswitcher.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    /**
     * Creates a {@link RecyclerView.ItemDecoration} that adds {@code spacing} on the left and
     * right of each item.
     *
     * @param spacing the offset on each side of an item in pixels
     */
    SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        if (outRect != null) {
            // Spacing goes on both sides and top and bottom are untouched. Adjacent items are
            // therefore twice the spacing apart, e.g. 8 px gives 16 px.
            outRect.left = outRect.right = spacing;
        }
    }
}
