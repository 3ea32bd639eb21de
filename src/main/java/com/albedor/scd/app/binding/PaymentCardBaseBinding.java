/*
 * Abstract binding base that exposes the views of a payment-card layout as public final fields, so
 * callers can fill them directly. It declares no binding variables and keeps no state besides
 * these references. A subclass locates the views and passes them to the constructor once; because
 * the fields are final, the references cannot change afterwards.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.albedor.tpmw.core.app.presentation.widget.DividerView;

public abstract class PaymentCardBaseBinding extends ViewDataBinding {

    public final CardView cardView;
    public final TextView creditLabel;
    public final TextView creditValue;
    public final DividerView divider;
    public final ImageView insufficientIcon;
    public final LinearLayout insufficientLayout;
    public final TextView insufficientText;
    public final TextView paymentAmount;
    public final TextView paymentDate;
    public final TextView paymentName;
    public final TextView pointsLabel;
    public final TextView pointsValue;
    public final TextView validToLabel;
    public final TextView validToText;

    /**
     * Takes fourteen views in a fixed order that matches the fields. Most parameters share the
     * TextView type, so a subclass that swaps two of them still compiles but stores the wrong view
     * in each field.
     */
    protected PaymentCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     CardView cardView,
                                     TextView creditLabel,
                                     TextView creditValue,
                                     DividerView divider,
                                     ImageView insufficientIcon,
                                     LinearLayout insufficientLayout,
                                     TextView insufficientText,
                                     TextView paymentAmount,
                                     TextView paymentDate,
                                     TextView paymentName,
                                     TextView pointsLabel,
                                     TextView pointsValue,
                                     TextView validToLabel,
                                     TextView validToText) {
        // _localFieldCount goes straight to ViewDataBinding. PaymentCardBinding passes 0 because
        // it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);

        this.cardView = cardView;
        this.creditLabel = creditLabel;
        this.creditValue = creditValue;
        this.divider = divider;
        this.insufficientIcon = insufficientIcon;
        this.insufficientLayout = insufficientLayout;
        this.insufficientText = insufficientText;
        this.paymentAmount = paymentAmount;
        this.paymentDate = paymentDate;
        this.paymentName = paymentName;
        this.pointsLabel = pointsLabel;
        this.pointsValue = pointsValue;
        this.validToLabel = validToLabel;
        this.validToText = validToText;
    }
}
