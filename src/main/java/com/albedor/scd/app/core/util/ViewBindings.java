package com.albedor.scd.app.core.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.card.TpmwCard.CardState;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;
import com.swisscard.prod.R;

/**
 * FieldBindings for data binding.
 */
public final class ViewBindings {

    /**
     * Sets the visibility flag for a view.
     *
     * @param view    The view
     * @param visible If this is set to true, the view is will be visible, gone otherwise
     */
    public static void setVisible(View view, boolean visible) {
        // Hidden views use GONE, so they take no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private static int cardStatusColor(Context context, CardState cardState, boolean active) {
        // Returns 0, which is a fully transparent color, when there is no context.
        if (context == null) {
            return 0;
        }

        switch (cardState) {
            case BLOCKED_BY_ISSUER:
                return BrandingColors.getBlockedColor(context);
            case BLOCKED_BY_CARDHOLDER:
                return ContextCompat.getColor(context, R.color
                        .color_card_blocked_by_cardholder);
            // Any other state falls back to the active or inactive branding color.
            default: {
                return active ? BrandingColors.getActiveColor(context)
                        : BrandingColors.getInactiveColor(context);
            }
        }
    }

    private static Drawable loadDrawable(Context context, @DrawableRes int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * Sets the drawable of the image view from the given "if".
     *
     * @param view  The view to set the drawable for
     * @param value If true, the info icon will be loaded - the chevron icon otherwise
     */
    public static void setInfoOrChevronIcon(ImageView view, boolean value) {
        Context context = view.getContext();

        view.setImageDrawable(value
                ? loadDrawable(context, R.drawable.scd_ic_info)
                : loadDrawable(context, R.drawable.scd_ic_chevron_right));
    }

    /**
     * Sets the error text for a text input layout.
     *
     * @param view        The view
     * @param errorText   The text
     * @param showMessage If this is set to true, the error text will be displayed
     */
    public static void setErrorText(TextInputLayout view, String errorText, boolean showMessage) {
        if (errorText == null || errorText.isEmpty()) {
            // A null or empty error becomes a single space, so the layout always gets a non-empty
            // error text when showMessage is true.
            errorText = " ";
        }
        // Passing an empty string when showMessage is false removes any error text already shown.
        view.setError(showMessage ? errorText : "");
    }

    /**
     * Sets the icon resource on an ImageView
     *
     * @param imageView The image view
     * @param resource  The resource value
     */
    public static void setIconResource(ImageView imageView, @Nullable Integer resource) {
        // A null resource hides the view and keeps the image it already had.
        imageView.setVisibility(resource != null ? View.VISIBLE : View.GONE);
        if (resource != null) {
            imageView.setImageResource(resource);
        }
    }

    /**
     * Sets the icon resource on an ImageView if it is not 0. If it is, the imageView will be hidden.
     *
     * @param imageView The image view
     * @param resource  The resource value
     */
    public static void setIconResourceOrHide(ImageView imageView, @Nullable Integer resource) {
        // Unlike setIconResource, a 0 resource hides the view as well.
        if (resource == null || resource == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(resource);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets a maximum length to an input field.
     *
     * @param field  The field
     * @param length The max length
     */
    public static void setMaxLength(TextInputEditText field, int length) {
        // The existing filters are kept and the length filter is added at the end. For example, 2
        // existing filters give an array of 3 with the length filter at index 2. Each call adds
        // one more length filter, and earlier ones stay in place.
        InputFilter[] preFilters = field.getFilters();
        int newLength = preFilters.length + 1;
        InputFilter lengthFilter = new InputFilter.LengthFilter(length);
        InputFilter[] newFilters = new InputFilter[newLength];
        for (int i = 0; i < newLength; i++) {
            newFilters[i] = i < preFilters.length ? preFilters[i] : lengthFilter;
        }
        field.setFilters(newFilters);
    }

    /**
     * Sets the color of a given card status as color filter of the image view.
     *
     * @param view      The view
     * @param cardState The card state
     * @param active    If true, then the card is considered active, inactive otherwise
     */
    public static void setCardStatusTint(ImageView view, CardState cardState, boolean active) {
        view.setColorFilter(cardStatusColor(view.getContext(), cardState, active));
    }

    /**
     * Sets the text color based on the given card status.
     *
     * @param view              The view
     * @param cardState         The card status
     * @param active            If active, then the card is considered active
     * @param usePrimaryVariant If set to true, the card is considered active as well
     */
    public static void setCardStatusTextColor(TextView view, CardState cardState, boolean active, boolean usePrimaryVariant) {
        // usePrimaryVariant forces the active color even for an inactive card.
        boolean isActive = active || usePrimaryVariant;
        view.setTextColor(cardStatusColor(view.getContext(), cardState, isActive));
    }

    /**
     * Sets the card status icon based on a given card state to an image view.
     *
     * @param imageView The image view
     * @param cardState The card state
     */
    public static void setCardStatusIcon(ImageView imageView, CardState cardState) {

        Context context = imageView.getContext();

        Drawable drawable;
        // Blocked states have their own icons; every other state uses the plain card icon.
        switch (cardState) {
            case BLOCKED_BY_ISSUER:
                drawable = loadDrawable(context, R.drawable.scd_ic_card_blocked_by_issuer);
                break;
            case BLOCKED_BY_CARDHOLDER:
                drawable = loadDrawable(context, R.drawable.scd_ic_card_blocked_by_holder);
                break;
            default:
                drawable = loadDrawable(context, R.drawable.scd_ic_card_in_list);
                break;
        }
        imageView.setImageDrawable(drawable);
    }

    /**
     * Joins two strings and sets that resulting string as text of a text view.
     * Nothing is set if both strings are null.
     *
     * @param view   The view
     * @param first  The first string to be joined
     * @param second The second string to be joined
     */
    public static void setJoinedText(TextView view, @Nullable String first, @Nullable String second) {
        // When both are null the view keeps its previous text. When only one is null, it is still
        // passed to the formatter.
        if (first == null && second == null) {
            return;
        }
        view.setText(CardTextFormatter.maskedCardLabel(first, second));
    }

    /**
     * Enables / disables strike through for a text view.
     *
     * @param view    The view
     * @param enabled If set to true, strike through will be enabled, disabled otherwise
     */
    public static void setStrikeThrough(TextView view, boolean enabled) {
        if (enabled) {
            // Only the strike-through bit is changed; other paint flags are kept.
            view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            view.setPaintFlags(view.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Sets the resolved text (string resource).
     *
     * @param view         The view
     * @param stringResRef The res value
     */
    public static void setButtonTextRes(Button view, @Nullable Integer stringResRef) {
        view.setVisibility(stringResRef != null ? View.VISIBLE : View.GONE);
        if (stringResRef != null) {
            view.setText(stringResRef);
        }
    }

    /**
     * Sets the text (string resource) of the view.
     *
     * @param view         The view
     * @param stringResRef The res value
     */
    public static void setTextRes(TextView view, @Nullable Integer stringResRef) {
        view.setVisibility(stringResRef != null ? View.VISIBLE : View.GONE);
        if (stringResRef != null) {
            view.setText(stringResRef);
        }
    }

    /**
     * Sets the text (string resource) of the view.
     *
     * @param view           The view
     * @param stringResource The res value
     * @param isHidden       If set to true, the view is left unchanged
     */
    public static void setTextResUnlessHidden(
            @NonNull TextView view,
            @Nullable Integer stringResource,
            boolean isHidden) {

        // A hidden view keeps both its current visibility and its current text.
        if (isHidden) {
            return;
        }

        view.setVisibility(stringResource != null ? View.VISIBLE : View.GONE);
        if (stringResource != null) {
            view.setText(stringResource);
        }
    }

    /**
     * Sets the text of the view. When the text is empty, the view is hidden.
     *
     * @param view The view
     * @param text The text
     */
    public static void setTextOrHide(TextView view, @Nullable String text) {

        // Both null and "" count as empty and hide the view.
        boolean isEmpty = TextUtils.isEmpty(text);

        view.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (!isEmpty) {
            view.setText(text);
        }
    }

    /**
     * Sets the resolved text (string res).
     *
     * @param view         The view
     * @param stringResRef The string resource
     */
    public static void setProgressButtonTextRes(ProgressButton view, @Nullable Integer stringResRef) {
        view.setVisibility(stringResRef != null ? View.VISIBLE : View.GONE);
        if (stringResRef != null) {
            view.setText(stringResRef);
        }
    }

    /**
     * Sets the text style.
     *
     * @param view  The view
     * @param style The style flags
     */
    public static void setTextStyle(TextView view, int style) {
        // A null typeface keeps the default font family and applies only the style flags.
        view.setTypeface(null, style);
    }
}
