package com.albedor.tpmw.core.app.presentation.keyvalues;

import android.view.View;
import android.view.ViewGroup;

/**
 * A key-value list item which creates its own view.
 */
public abstract class ViewItem implements KeyValueElement {

    /**
     * The creator builds the whole row from the parent alone. It receives no item data.
     * KeyValuesView adds the result itself.
     */
    public abstract ViewCreator getFactory();

    /**
     * Interface for creating a view for {@link ViewItem}.
     */
    public interface ViewCreator {

        /**
         * Creates a view for {@link ViewItem}.
         *
         * @param view The parent layout.
         * @return The created view.
         */
        View createView(ViewGroup view);

    }

}
