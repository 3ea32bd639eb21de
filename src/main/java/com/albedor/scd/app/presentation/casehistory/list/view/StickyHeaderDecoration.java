/*
 * Draws a pinned month header over the case history list after its rows are drawn. One section row
 * binding is inflated once and reused on every frame. The adapter supplies the section of the
 * topmost visible row, the binding takes that section's date, and the view is measured and laid
 * out by hand because it is never attached to the list. Nothing is drawn when the list has no
 * children, the top row has no adapter position, or no section lies at or above it.
 */
package com.albedor.scd.app.presentation.casehistory.list.view;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.scd.app.binding.CaseHistorySectionItemBinding;
import com.albedor.scd.app.casehistory.SectionItem;

/**
 * Keeps the month section of the topmost visible case drawn at the top of the list. The next
 * section pushes it up as it scrolls in.
 */
public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final CaseHistoryAdapter adapter;
    /**
     * Never added to the view hierarchy; it is only drawn onto the canvas.
     */
    private final CaseHistorySectionItemBinding header;

    public StickyHeaderDecoration(RecyclerView recyclerView, CaseHistoryAdapter adapter) {
        this.adapter = adapter;
        // Inflated with the list as parent so its layout params suit the list, but it is not
        // attached.
        this.header = CaseHistorySectionItemBinding.inflate(
                LayoutInflater.from(recyclerView.getContext()), recyclerView, false);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The first child is the topmost row on screen, and its adapter position picks the
        // section.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topPosition = parent.getChildAdapterPosition(topChild);
        if (topPosition == RecyclerView.NO_POSITION) {
            return;
        }
        SectionItem section = adapter.getSectionFor(topPosition);
        if (section == null) {
            return;
        }
        View headerView = header.getRoot();
        header.sectionText.setText(section.getDate());
        // Measured on every frame because the date text, and so the height, can change.
        measure(parent, headerView);

        // The next section's row pushes the drawn header up once they meet.
        float offset = 0;
        // Scans the rows below the top one for the first section row, since only that row can
        // reach the header. E.g. a header height of 48 and a next section top of 30 give an offset
        // of -18, drawing the header 18 px higher; a top of 60 leaves it at 0.
        for (int index = 1; index < parent.getChildCount(); index++) {
            View child = parent.getChildAt(index);
            if (adapter.isSection(parent.getChildAdapterPosition(child))) {
                if (child.getTop() < headerView.getHeight()) {
                    offset = child.getTop() - headerView.getHeight();
                }
                break;
            }
        }
        // save and restore keep the translation from affecting later drawing.
        canvas.save();
        canvas.translate(0, offset);
        headerView.draw(canvas);
        canvas.restore();
    }

    /**
     * Width is exactly the list width, and height is unbounded so the header takes its natural
     * height; the list's padding is subtracted from both. Without layout params, the header fills
     * the width and wraps its height.
     */
    private static void measure(RecyclerView parent, View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(),
                params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(),
                params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height);
        view.measure(childWidth, childHeight);
        // Layout at the origin gives the view the size that getHeight reads in onDrawOver.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
