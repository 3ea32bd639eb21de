/*
 * Holds typed references to a detail layout of eleven text views grouped into three linear-layout
 * sections, plus an action button and a divider. Subclasses pass the views to the constructor,
 * which stores each one in a public final field. The class declares no binding variables and no
 * binding logic.
 */
package com.albedor.scd.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DetailsBinding extends ViewDataBinding {

    public final android.widget.TextView firstText;
    public final android.widget.TextView secondText;
    public final android.widget.TextView thirdText;
    public final android.widget.TextView fourthText;
    public final android.widget.TextView fifthText;
    public final android.widget.Button actionButton;
    public final android.widget.LinearLayout firstSection;
    public final android.widget.TextView sixthText;
    public final android.widget.TextView seventhText;
    public final android.widget.LinearLayout secondSection;
    public final android.widget.TextView eighthText;
    /**
     * Declared as a plain View, so no widget-specific calls are available on it without a cast.
     */
    public final android.view.View divider;
    public final android.widget.TextView ninthText;
    public final android.widget.LinearLayout thirdSection;
    public final android.widget.TextView tenthText;
    public final android.widget.TextView eleventhText;

    /**
     * Long runs of TextView arguments mean that a subclass passing two of them in swapped order
     * still compiles and silently binds the wrong view to a field. Checking each argument against
     * its position is the only guard.
     */
    protected DetailsBinding(Object data, View root, int localFieldCount
            , android.widget.TextView firstText
            , android.widget.TextView secondText
            , android.widget.TextView thirdText
            , android.widget.TextView fourthText
            , android.widget.TextView fifthText
            , android.widget.Button actionButton
            , android.widget.LinearLayout firstSection
            , android.widget.TextView sixthText
            , android.widget.TextView seventhText
            , android.widget.LinearLayout secondSection
            , android.widget.TextView eighthText
            , android.view.View divider
            , android.widget.TextView ninthText
            , android.widget.LinearLayout thirdSection
            , android.widget.TextView tenthText
            , android.widget.TextView eleventhText) {
        super(data, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.actionButton = actionButton;
        this.firstSection = firstSection;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.secondSection = secondSection;
        this.eighthText = eighthText;
        this.divider = divider;
        this.ninthText = ninthText;
        this.thirdSection = thirdSection;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
    }

}
