package com.mikepenz.fastadapter.identifier;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.k;

import f.b0.c.l;

public interface h_2 {
    public static final a b = new a(null);
    /**
     * The default transform is the identity function, which leaves items unchanged.
     */
    public static final l<k<? extends RecyclerView.d0>, k<? extends RecyclerView.d0>> a = h_2$1.b;

    public static final class a {
        private a() {
        }

        public a(f.b0.d.g_2 marker) {
            this();
        }
    }
}
