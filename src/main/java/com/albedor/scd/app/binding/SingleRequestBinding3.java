/*
 * Abstract binding for the single-request layout. It holds public references to that layout's
 * views and a SingleRequestViewModel field. Its static inflate methods create the concrete binding
 * through ViewDataBinding.inflateInternal for scd_layout_single_request. The three-argument
 * inflate supplies the default binding component and delegates to the four-argument form, which
 * casts the result to this type.
 */
package com.albedor.scd.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.customviews.BottomElevationView;
import com.albedor.scd.app.presentation.customviews.singlerequest.SingleRequestViewModel;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;

public abstract class SingleRequestBinding3 extends ViewDataBinding {

    public final TextView title;
    public final BottomElevationView bottomElevation;
    public final ImageButton closeButton;
    public final ScrollView scrollView;
    public final CardView topCard;
    public final ImageView logo;
    public final ProgressButton progressButton;
    public final ConstraintLayout rootLayout;
    public final Button submitButton;
    public final CardView bottomCard;
    public final TextView subtitle;
    public final TextView footnote;

    /**
     * Protected so that concrete bindings can assign and read it; nothing in this class touches
     * it.
     */
    protected SingleRequestViewModel mViewModel;

    /**
     * Takes twelve views in a fixed order. Several share the TextView or CardView type, so swapped
     * arguments still compile but land in the wrong fields.
     */
    protected SingleRequestBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView title,
                                    BottomElevationView bottomElevation,
                                    ImageButton closeButton,
                                    ScrollView scrollView,
                                    CardView topCard,
                                    ImageView logo,
                                    ProgressButton progressButton,
                                    ConstraintLayout rootLayout,
                                    Button submitButton,
                                    CardView bottomCard,
                                    TextView subtitle,
                                    TextView footnote) {
        super(_bindingComponent, _root, _localFieldCount);

        this.title = title;
        this.bottomElevation = bottomElevation;
        this.closeButton = closeButton;
        this.scrollView = scrollView;
        this.topCard = topCard;
        this.logo = logo;
        this.progressButton = progressButton;
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.bottomCard = bottomCard;
        this.subtitle = subtitle;
        this.footnote = footnote;
    }

    /**
     * root and attachToRoot are passed on unchanged, so when attachToRoot is true the inflated
     * view is added to root.
     */
    public static SingleRequestBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SingleRequestBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the binding created for this layout is not a
        // subclass of SingleRequestBinding3.
        return (SingleRequestBinding3) ViewDataBinding.inflateInternal(
                inflater, com.swisscard.prod.R.layout.scd_layout_single_request, root, attachToRoot, component
        );
    }
}
