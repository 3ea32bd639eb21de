/*
 * Declares two shared constants: b, an instance of the nested class a, and a, the identity
 * function held in h_2$1.b.
 */
package com.mikepenz.fastadapter.identifier;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IItem;

import kotlin.jvm.functions.Function1;

public interface h_2 {
    public static final a b = new a(null);
    public static final Function1<IItem<? extends RecyclerView.ViewHolder>, IItem<? extends RecyclerView.ViewHolder>> a = h_2$1.b;

    public static final class a {
        private a() {
        }

        /**
         * The marker argument is unused; it only forwards to the private constructor.
         */
        public a(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
