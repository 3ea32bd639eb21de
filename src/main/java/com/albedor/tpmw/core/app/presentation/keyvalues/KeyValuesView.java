/*
 * Shows a list of KeyValueElement as a vertical stack of child views. setItems clears the current
 * children and then asks each element's own factory for a view, adding the views in list order. It
 * knows three element kinds: rows, sections and ViewItem.
 */
package com.albedor.tpmw.core.app.presentation.keyvalues;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A custom view which can display list of {@link KeyValueElement}.
 */
public class KeyValuesView extends LinearLayout {

    /**
     * A constructor for this view.
     *
     * @param context The context.
     * @param attrs   The attributes.
     */
    public KeyValuesView(Context context, AttributeSet attrs) {
        // This two-argument form is the one used for XML inflation. It delegates with defStyleAttr
        // 0, so the vertical orientation is set in one place.
        this(context, attrs, 0);
    }

    public KeyValuesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void clear() {
        removeAllViews();
    }

    public void setItems(List<KeyValueElement> items) {
        // Clearing first makes each call replace the shown list rather than append to it.
        clear();
        for (KeyValueElement item : items) {
            if (item instanceof KeyValueItem) {
                KeyValueItem keyValueItem = (KeyValueItem) item;
                // The view is passed this layout as parent but is added here, so children appear
                // in the same order as the list.
                addView(keyValueItem.getFactory().createView(this, keyValueItem));
            } else if (item instanceof KeyValueSection) {
                KeyValueSection section = (KeyValueSection) item;
                addView(section.getFactory().createView(this, section));
            } else if (item instanceof ViewItem) {
                addView(((ViewItem) item).getFactory().createView(this));
            } else {
                // Any other KeyValueElement implementation throws, leaving the views added before
                // it in place. A null element also ends here, and item.getClass then throws
                // NullPointerException.
                throw new IllegalArgumentException(String.format("Unknown item: %s.", item.getClass()));
            }
        }
    }

}
