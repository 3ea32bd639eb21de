/*
 * Holds typed references to a recycler view, a card view, a progress bar and a constraint root;
 * subclasses pass them to the constructor in this order.
 */
package com.albedor.scd.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CardRecyclerBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.ProgressBar progressBar;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    /**
     * Each argument is stored as given; localFieldCount goes to ViewDataBinding together with data
     * and root.
     */
    protected CardRecyclerBinding(Object data, View root, int localFieldCount
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.cardview.widget.CardView cardView
            , android.widget.ProgressBar progressBar
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout) {
        super(data, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.cardView = cardView;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
    }

}
