package com.albedor.tpmw.core.app.presentation.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

/**
 * A behavior for a child view of a {@link CoordinatorLayout}. A child with a match-parent height is
 * measured with at most the parent's height minus the height of the {@link AppBarLayout}, plus the
 * app bar's total scroll range.
 */
public class ResizingScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {
    /**
     * Constructor for inflating views from XML.
     */
    public ResizingScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onMeasureChild(
            CoordinatorLayout parent,
            View child,
            int parentWidthMeasureSpec,
            int widthUsed,
            int parentHeightMeasureSpec,
            int heightUsed) {
        // Only match-parent children are resized here; any other height returns false.
        if (child.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
            // Search through the child's dependencies for the AppBarLayout
            List<View> dependencies = parent.getDependencies(child);
            // A child with no dependencies has no app bar to adjust for.
            if (dependencies.isEmpty()) {
                return false;
            }

            // Returns null when no dependency is an AppBarLayout, in which case false is returned.
            AppBarLayout appBarLayout = findAppBarLayout(dependencies);
            if (appBarLayout != null && ViewCompat.isLaidOut(appBarLayout)) {
                if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
                    // If the app bar fits system windows, let the child fit them too
                    child.setFitsSystemWindows(true);
                }
                // The part of the app bar that can scroll away is given back to the child.
                // Example: parent height 1000, app bar 200, scroll range 150 gives at most 950.
                int scrollRange = appBarLayout.getTotalScrollRange();
                int heightSize =
                        View.MeasureSpec.getSize(parentHeightMeasureSpec)
                                - appBarLayout.getMeasuredHeight()
                                + scrollRange;
                // AT_MOST lets the child be shorter than this size.
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.AT_MOST);

                // Now measure the child with this modified height spec
                parent.onMeasureChild(
                        child, parentWidthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
                return true;
            }
        }

        return false;
    }

    /**
     * First AppBarLayout in list order, or null if there is none.
     */
    private static AppBarLayout findAppBarLayout(List<View> views) {
        for (View view : views) {
            if (view instanceof AppBarLayout) {
                return (AppBarLayout) view;
            }
        }
        return null;
    }
}
