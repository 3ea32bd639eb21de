/*
 * Pins the year header of the topmost visible section over the top of the RecyclerView and slides
 * it up as the next section header reaches it. On every onDrawOver it takes the adapter position
 * of the first visible child and walks back to the nearest header position. It binds one reusable
 * inflated header view through adapter.bindHeader, then measures and lays it out to the list
 * width. It draws the header at the top, or shifted up. The measured height is kept in
 * headerHeight, which the touch listener set up in the constructor uses to claim touches in the
 * strip the header covers.
 */
package com.albedor.scd.app.presentation.transaction.statementselection.view;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.swisscard.prod.R;

/**
 * This class is able to display sticky headers in a grouped recyclerview of adapter type
 * {@link StatementSelectionAdapter}.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private StatementSelectionAdapter adapter;
    /**
     * Inflated once on the first draw, then rebound and measured again on every frame.
     */
    private View header;
    /**
     * Stays 0 until the first draw, so until then only touches at y <= 0 are intercepted.
     */
    private int headerHeight;

    StickyHeaderDecoration(RecyclerView recyclerView,
                           StatementSelectionAdapter adapter) {
        this.adapter = adapter;

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Returning true hands the rest of the gesture to onTouchEvent, which does
                // nothing. Taps on rows lying under the pinned header therefore never reach those
                // rows.
                boolean processEvent = e.getY() <= headerHeight;
                return processEvent;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowInterceptTouchEvent) {
            }
        });
    }

    private void drawHeader(Canvas c, View header) {
        c.save();
        {
            // A zero translation leaves the canvas unchanged, so the header is drawn at the top
            // edge.
            c.translate(0f, 0f);
            header.draw(c);
        }
        c.restore();
    }

    private void measureHeader(ViewGroup parentView, View header) {
        // Width is exactly the list width and height is unspecified, so the header takes its
        // natural height. getChildMeasureSpec then takes off the padding, for example 1080 wide
        // minus 32 padding gives exactly 1048 for match_parent.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parentView.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parentView.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parentView.getPaddingLeft() + parentView.getPaddingRight(),
                header.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parentView.getPaddingTop() + parentView.getPaddingBottom(),
                header.getLayoutParams().height);

        header.measure(childWidthSpec, childHeightSpec);
        headerHeight = header.getMeasuredHeight();
        // Laid out at the origin so that getBottom() equals headerHeight, which onDrawOver uses as
        // the probe y.
        header.layout(0, 0, header.getMeasuredWidth(), headerHeight);
    }

    private View findChildAt(RecyclerView recyclerView, int y) {
        View child = null;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View current = recyclerView.getChildAt(i);
            // Top is inclusive and bottom exclusive. A y that falls in a gap between children, or
            // below all of them, gives null.
            if (current.getBottom() > y && current.getTop() <= y) {
                child = current;
                break;
            }
        }

        return child;
    }

    /**
     * Walks back to the nearest header. For example, with items [header, s, s, header, s] and pos
     * 4 it returns 3. If no header is found, or pos is -1, it returns 0.
     */
    private int findHeaderPosition(int pos) {
        for (int i = pos; i >= 0; i--) {
            if (isHeaderType(i)) {
                return i;
            }
        }
        return 0;
    }

    private boolean isHeaderType(int position) {
        return adapter.getItemViewType(position) == 0;
    }

    private void drawPushedHeader(Canvas c, View header, View nextHeader) {
        c.save();
        {
            // Moves the pinned header up so that its bottom meets the next header's top. For
            // example, with height 60 and the next top at 40 it draws at -20, and at a top of 60
            // the offset is 0.
            c.translate(0f, nextHeader.getTop() - header.getHeight());
            header.draw(c);
        }
        c.restore();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // first item visible on screen
        View firstChild = parent.getChildAt(0);
        if (firstChild == null) {
            return;
        }

        // It can be NO_POSITION (-1), for example during item animations. findHeaderPosition then
        // falls back to 0.
        int firstChildPosition = parent.getChildAdapterPosition(firstChild);

        if (header == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            header = inflater.inflate(R.layout.tpmw_layout_statement_section_item, parent, false);
        }

        int headerPosition = findHeaderPosition(firstChildPosition);

        adapter.bindHeader(header, headerPosition);
        measureHeader(parent, header);
        // The child under the pinned header's bottom edge decides whether the header is drawn
        // pushed up or in place.
        View nextHeader = findChildAt(parent, header.getBottom());

        if (nextHeader != null && isHeaderType(parent.getChildAdapterPosition(nextHeader))) {
            drawPushedHeader(c, header, nextHeader);
        } else {
            drawHeader(c, header);
        }
    }
}
