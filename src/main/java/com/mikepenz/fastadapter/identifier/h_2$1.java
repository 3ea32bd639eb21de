package com.mikepenz.fastadapter.identifier;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.k;

import f.b0.c.l;
import f.b0.d.m;

// Identity transform: returns the item unchanged.
final class h_2$1 extends m<k<? extends RecyclerView.d0>> implements l<k<? extends RecyclerView.d0>, k<? extends RecyclerView.d0>> {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final h_2$1 b = new h_2$1();

    h_2$1() {
        super(1);
    }

    @Override
    public final k<? extends RecyclerView.d0> f(k<? extends RecyclerView.d0> it) {
        // The same reference comes back. No copy is made, and null passes straight through.
        return it;
    }
}
