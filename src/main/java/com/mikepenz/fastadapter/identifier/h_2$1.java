/*
 * A stateless function built once as the shared instance b, which h_2 exposes as its field a, so
 * callers reuse one object.
 */
package com.mikepenz.fastadapter.identifier;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Identity transform: returns the item unchanged.
final class h_2$1 extends Lambda<IItem<? extends RecyclerView.ViewHolder>> implements Function1<IItem<? extends RecyclerView.ViewHolder>, IItem<? extends RecyclerView.ViewHolder>> {
    public static final h_2$1 b = new h_2$1();

    h_2$1() {
        // super(1) gives the function's arity: one argument.
        super(1);
    }

    @Override
    public final IItem<? extends RecyclerView.ViewHolder> invoke(IItem<? extends RecyclerView.ViewHolder> it) {
        return it;
    }
}
