/*
 * Binds one row of a card selection list: the card's display name or name, its last digits, a
 * status colour and icon, and a check icon driven by a blocked flag. Setters store a value, set
 * its dirty bit and request a rebind; executeBindings later takes and clears the bits under the
 * lock and updates only the views whose inputs changed. A tap on the row goes through mCallback to
 * onItemClick, which passes the current card to the selection handler.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.common.base.Optional;
import com.albedor.scd.app.core.util.ViewBindings;
import com.albedor.scd.app.presentation.card.selection.view.CardSelectionAdapter;
import com.albedor.scd.app.ui.listener.PositionClickListener;
import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.card.TpmwCard.CardState;

public class CardSelectionItemBinding2 extends CardSelectionItemBinding implements PositionClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // Dirty bits: 0x1 card data, 0x2 blocked, 0x4 selection handler, 0x8 initial bind
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Built once with this binding as its callback and id 1; it is attached to the root only on
     * the initial bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public CardSelectionItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardSelectionItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.checkIcon.setTag(null);
        this.cardNameText.setTag(null);
        this.cardIcon.setTag(null);
        this.cardDescriptionText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        mCallback = new com.albedor.scd.app.ui.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone means a full rebind: every mask in executeBindings includes it, so all
                // views are set.
                mDirtyFlags = 0x8l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2, 4 and 1 route to the setters; any other id leaves state alone and returns false.
        if (2 == variableId) {
            setCardData((CardViewModel) variable);
        }
        else if (4 == variableId) {
            setBlocked((Boolean) variable);
        }
        else if (1 == variableId) {
            setSelectionHandler((CardSelectionAdapter.OnCardClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only sets bit 0x4, which no view mask tests; the handler is read when a row is tapped.
     */
    public void setSelectionHandler(@Nullable CardSelectionAdapter.OnCardClickListener SelectionHandler) {
        this.cardSelectionHeader = SelectionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setCardData(@Nullable CardViewModel CardData) {
        this.cardSelection = CardData;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Stored in the field selected; the value feeds both the check icon and the status colours.
     */
    public void setBlocked(boolean Blocked) {
        this.selected = Blocked;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under one lock means a setter that runs during the bind is
        // kept for the next pass instead of lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardViewModel cardData = cardSelection;
        boolean blocked = selected;
        // 0xb joins card data (0x1), blocked (0x2) and initial bind (0x8); a change of only the
        // selection handler skips every view update.
        long cardDataOrBlockedDirty = dirtyFlags & 0xbL;
        CardState cardState = null;
        String cardNumberLast4;
        String cardName;
        String cardDisplayName;

        if (cardDataOrBlockedDirty != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                Optional<String> cardNameOptional;
                Optional<String> cardDisplayNameOptional;
                if (cardData != null) {
                    cardNameOptional = cardData.getTpmwCard().getName();
                    // Guava's Optional.of throws on null, so getDisplayName must return a value
                    // whenever a card is set.
                    cardDisplayNameOptional = Optional.of(cardData.getDisplayName());
                    cardNumberLast4 = cardData.getLastDigits().orNull();
                } else {
                    cardNameOptional = null;
                    cardDisplayNameOptional = null;
                    cardNumberLast4 = null;
                }
                cardName = cardNameOptional != null ? cardNameOptional.orNull() : null;
                cardDisplayName = cardDisplayNameOptional != null ? cardDisplayNameOptional.orNull() : null;
            } else {
                cardName = null;
                cardDisplayName = null;
                cardNumberLast4 = null;
            }
            // The state is read whenever 0xb is dirty, even if only blocked changed, because the
            // colour calls below need it too.
            if (cardData != null) {
                cardState = cardData.getState();
            }
        } else {
            cardName = null;
            cardDisplayName = null;
            cardNumberLast4 = null;
        }
        // Example: setBlocked(true) after the first bind leaves only 0x2 set, so this icon and the
        // colours update while the texts, tested with 0x9, are left as they were.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindings.setInfoOrChevronIcon(this.checkIcon, blocked);
        }
        // Without a card there is no state to colour by.
        if (cardDataOrBlockedDirty != 0 && cardState != null) {
            ViewBindings.setCardStatusTextColor(this.cardNameText, cardState, blocked, true);
            ViewBindings.setCardStatusTint(this.cardIcon, cardState, blocked);
            ViewBindings.setCardStatusTextColor(this.cardDescriptionText, cardState, blocked, false);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // A display name wins over the card's own name; with no card both are null and null is
            // passed.
            TextViewBindingAdapter.setText(this.cardNameText, cardDisplayName != null ? cardDisplayName : cardName);
            if (cardState != null) {
                // The status icon is left unchanged when there is no card, since cardState is null
                // then.
                ViewBindings.setCardStatusIcon(this.cardIcon, cardState);
            }
            TextViewBindingAdapter.setText(this.cardDescriptionText, cardNumberLast4);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(mCallback);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        CardViewModel cardData = cardSelection;
        CardSelectionAdapter.OnCardClickListener selectionHandler = cardSelectionHeader;

        // A null handler makes the tap do nothing; a null card is still passed to the handler.
        if (selectionHandler != null) {
            selectionHandler.onCardClick(cardData);
        }
    }
}
