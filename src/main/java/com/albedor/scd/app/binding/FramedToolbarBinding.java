/*
 * Gives direct access to a toolbar inside an app bar, with a frame and a text view on each side of
 * it. A subclass supplies the views once through the constructor, and they are kept in final
 * fields.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FramedToolbarBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final FrameLayout leftFrame;
    public final TextView leftText;
    public final FrameLayout rightFrame;
    public final TextView rightText;
    public final Toolbar toolbar;

    /**
     * Parameters run app bar, left frame, left text, right frame, right text, toolbar; swapping
     * the two same-typed frame or text arguments compiles but binds the wrong side.
     */
    protected FramedToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, FrameLayout leftFrame, TextView leftText, FrameLayout rightFrame, TextView rightText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.leftFrame = leftFrame;
        this.leftText = leftText;
        this.rightFrame = rightFrame;
        this.rightText = rightText;
        this.toolbar = toolbar;
    }
}
