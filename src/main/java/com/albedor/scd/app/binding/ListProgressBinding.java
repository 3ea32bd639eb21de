package com.albedor.scd.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the card selection fragment: the card list and its progress bar. Its layout has the shape
 * of the loyalty offers one (a frame over the recycler in slot 1 and the progress bar in slot 2),
 * so RecyclerProgressBinding binds it; the mapper knows it under this name.
 */
public class ListProgressBinding extends RecyclerProgressBinding {

    public ListProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
