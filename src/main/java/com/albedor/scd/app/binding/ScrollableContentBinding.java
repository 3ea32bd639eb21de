/*
 * Holds typed references to a scrolling screen: a header image, an app bar with toolbar, a nested
 * scroll view, a recycler view, a toggle switch, two progress buttons, title and subtitle texts,
 * three rows and a set of icons and labels. It declares no binding variables. Subclasses find the
 * views and pass them to the constructor, which stores each one in a public final field.
 */
package com.albedor.scd.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollableContentBinding extends ViewDataBinding {

    public final android.widget.ImageView headerImage;
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    /**
     * Typed as ProgressButton from the core module, so a subclass must cast its slot to that
     * class.
     */
    public final com.albedor.tpmw.core.app.presentation.progress.ProgressButton firstProgressButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * A plain android.widget.Switch, not a Material or AppCompat switch, so the layout's view must
     * be that class or one of its subclasses.
     */
    public final android.widget.Switch toggleSwitch;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.ImageView firstIcon;
    public final android.widget.ImageView secondIcon;
    public final android.widget.ImageView thirdIcon;
    public final android.widget.TextView firstLabel;
    public final android.widget.ImageView fourthIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout firstRow;
    public final android.widget.TextView secondLabel;
    public final androidx.constraintlayout.widget.ConstraintLayout secondRow;
    /**
     * Same type as firstProgressButton, so the two can be swapped in a constructor call without
     * any compile error.
     */
    public final com.albedor.tpmw.core.app.presentation.progress.ProgressButton secondProgressButton;
    /**
     * Declared alongside recyclerView; nothing here prescribes how the two scroll together.
     */
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    public final android.widget.ImageView fifthIcon;
    public final android.widget.ImageView sixthIcon;
    public final android.widget.ImageView seventhIcon;
    public final android.widget.ImageView eighthIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout thirdRow;
    public final android.widget.TextView thirdLabel;
    public final android.widget.TextView fourthLabel;
    public final android.widget.TextView fifthLabel;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView sixthLabel;

    /**
     * Takes twenty-eight views in a fixed order that matches none of the layout's slot numbers.
     * Same-typed runs are common: firstIcon to thirdIcon and fifthIcon to eighthIcon are
     * consecutive ImageViews, thirdLabel to fifthLabel are consecutive TextViews, and there are
     * three ConstraintLayout rows. A subclass that swaps two arguments of the same type compiles
     * but binds the wrong view to a field, so each position must be checked against this list.
     */
    protected ScrollableContentBinding(Object data, View root, int localFieldCount
            , android.widget.ImageView headerImage
            , com.google.android.material.appbar.AppBarLayout appBarLayout
            , com.albedor.tpmw.core.app.presentation.progress.ProgressButton firstProgressButton
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , android.widget.Switch toggleSwitch
            , android.widget.TextView titleText
            , android.widget.TextView subtitleText
            , android.widget.ImageView firstIcon
            , android.widget.ImageView secondIcon
            , android.widget.ImageView thirdIcon
            , android.widget.TextView firstLabel
            , android.widget.ImageView fourthIcon
            , androidx.constraintlayout.widget.ConstraintLayout firstRow
            , android.widget.TextView secondLabel
            , androidx.constraintlayout.widget.ConstraintLayout secondRow
            , com.albedor.tpmw.core.app.presentation.progress.ProgressButton secondProgressButton
            , androidx.core.widget.NestedScrollView nestedScrollView
            , android.widget.ImageView fifthIcon
            , android.widget.ImageView sixthIcon
            , android.widget.ImageView seventhIcon
            , android.widget.ImageView eighthIcon
            , androidx.constraintlayout.widget.ConstraintLayout thirdRow
            , android.widget.TextView thirdLabel
            , android.widget.TextView fourthLabel
            , android.widget.TextView fifthLabel
            , androidx.appcompat.widget.Toolbar toolbar
            , android.widget.TextView sixthLabel) {
        // data, root and localFieldCount go to ViewDataBinding before any view field is assigned.
        super(data, root, localFieldCount);
        this.headerImage = headerImage;
        this.appBarLayout = appBarLayout;
        this.firstProgressButton = firstProgressButton;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstLabel = firstLabel;
        this.fourthIcon = fourthIcon;
        this.firstRow = firstRow;
        this.secondLabel = secondLabel;
        this.secondRow = secondRow;
        this.secondProgressButton = secondProgressButton;
        this.nestedScrollView = nestedScrollView;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
        this.seventhIcon = seventhIcon;
        this.eighthIcon = eighthIcon;
        this.thirdRow = thirdRow;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.toolbar = toolbar;
        this.sixthLabel = sixthLabel;
    }

}
