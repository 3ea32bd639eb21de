/*
 * Binds an AddressFormViewModel to a form of seven text inputs and a country dropdown, in both
 * directions. Model changes come in through onFieldChange and setViewModel, which set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes those bits and re-reads, then
 * pushes to the views, only the value groups whose masks they hit. The seven
 * InverseBindingListener fields carry edits the other way, copying a view's text into the matching
 * TextFieldModel. The presenter and the view fields live in FormLayoutBinding, and the flag word
 * is the state shared across threads, guarded by synchronizing on this.
 */
package com.albedor.scd.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.albedor.scd.app.presentation.customviews.textfield.TextFieldModel;
import com.albedor.scd.app.presentation.customviews.textfield.InputType;
import com.albedor.scd.app.presentation.selfservices.address.AddressFormViewModel;

/**
 * Holds no view references of its own: every view handed over in the constructor is stored by
 * FormLayoutBinding, and this class only decides when and what to write into them.
 */
public class SelfServicesFormBinding extends FormLayoutBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives array slots to views that have an id but take no bound values. Slots 16 to 20 come
     * after the bound views in slots 0 to 15, and executeBindings never writes to them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.swisscard.prod.R.id.mainConstraintLayout, 16);
        sViewsWithIds.put(com.swisscard.prod.R.id.customerServiceNoteTextView, 17);
        sViewsWithIds.put(com.swisscard.prod.R.id.streetGuideline, 18);
        sViewsWithIds.put(com.swisscard.prod.R.id.zipGuideline, 19);
        sViewsWithIds.put(com.swisscard.prod.R.id.countrySelectionInputLayout, 20);
    }

    /**
     * Reverse path for firstInput: on a text change, its text is written into the presenter's
     * cityField. If the presenter or cityField is null, the edit is dropped without an error. The
     * setText call may in turn make cityField notify this binding, which leads back into
     * onFieldChange.
     */
    private InverseBindingListener firstTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(firstInput);
            // presenter
            AddressFormViewModel presenter = SelfServicesFormBinding.this.mPresenter;
            // presenter.cityField
            TextFieldModel presenterCityField = null;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.cityField != null
            boolean presenterCityFieldJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterCityField = presenter.getCityField();

                presenterCityFieldJavaLangObjectNull = (presenterCityField) != (null);
                if (presenterCityFieldJavaLangObjectNull) {




                    presenterCityField.setText(callbackArg_0);
                }
            }
        }
    };
    /**
     * Reverse path for secondInput into the presenter's dateField. It follows the same null checks
     * as firstTextListener, so an edit made with no presenter, or no dateField, is lost.
     */
    private InverseBindingListener secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(secondInput);
            // presenter.dateField
            TextFieldModel presenterDateField = null;
            // presenter
            AddressFormViewModel presenter = SelfServicesFormBinding.this.mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.dateField != null
            boolean presenterDateFieldJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterDateField = presenter.getDateField();

                presenterDateFieldJavaLangObjectNull = (presenterDateField) != (null);
                if (presenterDateFieldJavaLangObjectNull) {




                    presenterDateField.setText(callbackArg_0);
                }
            }
        }
    };
    /**
     * Reverse path for thirdInput into firstAddressLineField, with the same two null checks before
     * setText.
     */
    private InverseBindingListener thirdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(thirdInput);
            // presenter.firstAddressLineField
            TextFieldModel presenterFirstAddressLineField = null;
            // presenter
            AddressFormViewModel presenter = SelfServicesFormBinding.this.mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.firstAddressLineField != null
            boolean presenterFirstAddressLineFieldJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterFirstAddressLineField = presenter.getFirstAddressLineField();

                presenterFirstAddressLineFieldJavaLangObjectNull = (presenterFirstAddressLineField) != (null);
                if (presenterFirstAddressLineFieldJavaLangObjectNull) {




                    presenterFirstAddressLineField.setText(callbackArg_0);
                }
            }
        }
    };
    /**
     * Reverse path for fourthInput into plzField. The declaration order of the locals differs from
     * the other listeners but has no effect, since each is assigned before use.
     */
    private InverseBindingListener fourthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(fourthInput);
            // presenter.plzField
            TextFieldModel presenterPlzField = null;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.plzField != null
            boolean presenterPlzFieldJavaLangObjectNull = false;
            // presenter
            AddressFormViewModel presenter = SelfServicesFormBinding.this.mPresenter;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterPlzField = presenter.getPlzField();

                presenterPlzFieldJavaLangObjectNull = (presenterPlzField) != (null);
                if (presenterPlzFieldJavaLangObjectNull) {




                    presenterPlzField.setText(callbackArg_0);
                }
            }
        }
    };
    /**
     * Reverse path for fifthInput into secondAddressLineField, with the same null checks.
     */
    private InverseBindingListener fifthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(fifthInput);
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.secondAddressLineField != null
            boolean presenterSecondAddressLineFieldJavaLangObjectNull = false;
            // presenter
            AddressFormViewModel presenter = SelfServicesFormBinding.this.mPresenter;
            // presenter.secondAddressLineField
            TextFieldModel presenterSecondAddressLineField = null;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterSecondAddressLineField = presenter.getSecondAddressLineField();

                presenterSecondAddressLineFieldJavaLangObjectNull = (presenterSecondAddressLineField) != (null);
                if (presenterSecondAddressLineFieldJavaLangObjectNull) {




                    presenterSecondAddressLineField.setText(callbackArg_0);
                }
            }
        }
    };
    /**
     * Reverse path for sixthInput into streetNameField, with the same null checks.
     */
    private InverseBindingListener sixthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(sixthInput);
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter
            AddressFormViewModel presenter = SelfServicesFormBinding.this.mPresenter;
            // presenter.streetNameField != null
            boolean presenterStreetNameFieldJavaLangObjectNull = false;
            // presenter.streetNameField
            TextFieldModel presenterStreetNameField = null;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterStreetNameField = presenter.getStreetNameField();

                presenterStreetNameFieldJavaLangObjectNull = (presenterStreetNameField) != (null);
                if (presenterStreetNameFieldJavaLangObjectNull) {




                    presenterStreetNameField.setText(callbackArg_0);
                }
            }
        }
    };
    /**
     * Reverse path for seventhInput into streetNumberField, with the same null checks.
     */
    private InverseBindingListener seventhTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(seventhInput);
            // presenter.streetNumberField
            TextFieldModel presenterStreetNumberField = null;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.streetNumberField != null
            boolean presenterStreetNumberFieldJavaLangObjectNull = false;
            // presenter
            AddressFormViewModel presenter = SelfServicesFormBinding.this.mPresenter;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterStreetNumberField = presenter.getStreetNumberField();

                presenterStreetNumberFieldJavaLangObjectNull = (presenterStreetNumberField) != (null);
                if (presenterStreetNumberFieldJavaLangObjectNull) {




                    presenterStreetNumberField.setText(callbackArg_0);
                }
            }
        }
    };
    /**
     * Each bit is one reason to rebind. 0x1 to 0x4000 are local slots 0 to 14 changing as a whole,
     * and 0x8000 is a new presenter. 0x10000 to 0x400000 are text-only changes of the seven
     * TextFieldModels, and 0x800000 is a full rebind. Starting at -1 makes hasPendingBindings true
     * from the start; the constructor's invalidateAll narrows this to 0x800000.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view tree and fills a 21-slot array, 16 bound views plus the
     * 5 id-only views from sViewsWithIds.
     */
    public SelfServicesFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * 15 is the number of local observable slots, matching the ids 0 to 14 used by
     * updateRegistration and onFieldChange. Each cast relies on the view at that slot having that
     * type; otherwise a ClassCastException is thrown here.
     */
    private SelfServicesFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 15,
            (TextInputEditText) bindings[12],
            (TextInputLayout) bindings[11],
            (AutoCompleteTextView) bindings[13],
            (TextInputLayout) bindings[20],
            (TextView) bindings[17],
            (TextInputLayout) bindings[14],
            (TextInputEditText) bindings[15],
            (TextInputEditText) bindings[6],
            (TextInputLayout) bindings[5],
            (ConstraintLayout) bindings[16],
            (TextInputEditText) bindings[10],
            (TextInputLayout) bindings[9],
            (ScrollView) bindings[0],
            (TextInputEditText) bindings[8],
            (TextInputLayout) bindings[7],
            (Guideline) bindings[18],
            (TextInputEditText) bindings[2],
            (TextInputLayout) bindings[1],
            (TextInputEditText) bindings[4],
            (TextInputLayout) bindings[3],
            (Guideline) bindings[19]
        );
        // mapBindings found these views by their tags. The tags are cleared once the views are
        // held in fields.
        this.firstInput.setTag(null);
        this.firstInputLayout.setTag(null);
        this.dropdownLayout.setTag(null);
        this.statusLayout.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.thirdInputLayout.setTag(null);
        this.fourthInput.setTag(null);
        this.fourthInputLayout.setTag(null);
        this.scrollContainer.setTag(null);
        this.fifthInput.setTag(null);
        this.fifthInputLayout.setTag(null);
        this.sixthInput.setTag(null);
        this.sixthInputLayout.setTag(null);
        this.seventhInput.setTag(null);
        this.seventhInputLayout.setTag(null);
        // Lets the binding be looked up again from its root view.
        setRootTag(root);
        // Schedules the first full pass, which is also the pass that attaches the seven text
        // watchers.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the bit. 0x800000 alone is part of every mask in executeBindings, so
     * any other pending bits would add nothing to the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800000L;
        }
        requestRebind();
    }

    /**
     * True from any change until the next executeBindings takes and clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 6 is accepted, and it must be an AddressFormViewModel, or the cast throws.
     * Any other id leaves the binding unchanged and returns false, so the caller can tell the
     * variable was not used.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (6 == variableId) {
                setViewModel((AddressFormViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * The presenter is stored before the flag is set, so the pass this triggers reads the new one.
     * 0x8000 is part of all eight per-field masks, so every field is re-read from the new
     * presenter and its observers are re-registered. notifyPropertyChanged(6) informs anything
     * observing this binding's own variable.
     */
    public void setViewModel(AddressFormViewModel ViewModel) {
        this.mPresenter = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings. Slot 0 is the first
     * address line error state, 1 dateField, 2 countryField, 3 cityField, 4 the second address
     * line error state, 5 streetNameField, 6 streetNumberField, 7 firstAddressLineField, 8
     * secondAddressLineField. Slot 9 is the city error state, 10 plzField, 11 the plz error state,
     * 12 the street number error state, 13 the street name error state and 14 the date error
     * state. True means a dirty bit was set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFlagC((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCardItemNumber((TextFieldModel) object, fieldId);
            case 2 :
                return onChangeCardItemLimit((TextFieldModel) object, fieldId);
            case 3 :
                return onChangeCardItemStatus((TextFieldModel) object, fieldId);
            case 4 :
                return onChangeFlagE((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeCardItemAddress((TextFieldModel) object, fieldId);
            case 6 :
                return onChangeCardItemCountry((TextFieldModel) object, fieldId);
            case 7 :
                return onChangeCardItemExpiry((TextFieldModel) object, fieldId);
            case 8 :
                return onChangeCardItemCvv((TextFieldModel) object, fieldId);
            case 9 :
                return onChangeFlagA((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeCardItemHolder((TextFieldModel) object, fieldId);
            case 11 :
                return onChangeFlagD((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeFlagG((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeFlagF((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeFlagB((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, the firstAddressLineField error state. Only field id 0 counts: it sets 0x1, which
     * lies only in the 0x908081 and 0x808081 masks, so the pass re-reads that label and error
     * state and resets the error on thirdInputLayout.
     */
    private boolean onChangeFlagC(ObservableBoolean FlagC, int fieldId) {
        switch (fieldId) {
            case 0:{
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1, dateField. Id 0 sets 0x2, found in every date mask, so the whole date group is
     * redone. Id 3 sets 0x10000, found only in the outer date mask and the date text mask. For
     * example, with flags 0x10000, the 0x808002 and 0x80c002 tests give 0 and 0x818002 does not,
     * so only secondInput's text is set.
     */
    private boolean onChangeCardItemNumber(TextFieldModel CardItemNumber, int fieldId) {
        switch (fieldId) {
            case 0:{
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 3:{
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2, countryField. Id 0 sets 0x4, which only the country mask 0x808004 contains, so only
     * dropdownLayout's hint is refreshed. A field id 3 from this object is ignored.
     */
    private boolean onChangeCardItemLimit(TextFieldModel CardItemLimit, int fieldId) {
        switch (fieldId) {
            case 0:{
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3, cityField. Id 0 sets 0x8, found in all city masks. Id 3 sets 0x20000, found only in
     * 0x828208 and 0x828008, so the pass re-reads cityField and rewrites firstInput's text but
     * skips its hint, icon and error.
     */
    private boolean onChangeCardItemStatus(TextFieldModel CardItemStatus, int fieldId) {
        switch (fieldId) {
            case 0:{
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 3:{
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4, the secondAddressLineField error state. Id 0 sets 0x10, which leads to a re-read of
     * label and error state and to setErrorText on fifthInputLayout.
     */
    private boolean onChangeFlagE(ObservableBoolean FlagE, int fieldId) {
        switch (fieldId) {
            case 0:{
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5, streetNameField. Id 0 sets 0x20, redoing the whole street name group. Id 3 sets
     * 0x40000, which only refreshes sixthInput's text.
     */
    private boolean onChangeCardItemAddress(TextFieldModel CardItemAddress, int fieldId) {
        switch (fieldId) {
            case 0:{
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 3:{
                synchronized(this) {
                        mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6, streetNumberField. Id 0 sets 0x40, the whole group. Id 3 sets 0x80000, text only, on
     * seventhInput.
     */
    private boolean onChangeCardItemCountry(TextFieldModel CardItemCountry, int fieldId) {
        switch (fieldId) {
            case 0:{
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 3:{
                synchronized(this) {
                        mDirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7, firstAddressLineField. Id 0 sets 0x80, the whole group. Id 3 sets 0x100000, text
     * only, on thirdInput.
     */
    private boolean onChangeCardItemExpiry(TextFieldModel CardItemExpiry, int fieldId) {
        switch (fieldId) {
            case 0:{
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 3:{
                synchronized(this) {
                        mDirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8, secondAddressLineField. Id 0 sets 0x100, the whole group. Id 3 sets 0x200000, text
     * only, on fifthInput.
     */
    private boolean onChangeCardItemCvv(TextFieldModel CardItemCvv, int fieldId) {
        switch (fieldId) {
            case 0:{
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 3:{
                synchronized(this) {
                        mDirtyFlags |= 0x200000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9, the cityField error state. Id 0 sets 0x200, found in the 0x828208 and 0x808208
     * masks, so firstInputLayout's error text is reset.
     */
    private boolean onChangeFlagA(ObservableBoolean FlagA, int fieldId) {
        switch (fieldId) {
            case 0:{
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10, plzField. Id 0 sets 0x400, the whole group. Id 3 sets 0x400000, text only, on
     * fourthInput.
     */
    private boolean onChangeCardItemHolder(TextFieldModel CardItemHolder, int fieldId) {
        switch (fieldId) {
            case 0:{
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 3:{
                synchronized(this) {
                        mDirtyFlags |= 0x400000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 11, the plzField error state. Id 0 sets 0x800, which resets fourthInputLayout's error
     * through the 0x808c00 mask.
     */
    private boolean onChangeFlagD(ObservableBoolean FlagD, int fieldId) {
        switch (fieldId) {
            case 0:{
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 14, the dateField error state. Id 0 sets 0x4000, which resets statusLayout's error
     * through the 0x80c002 mask.
     */
    private boolean onChangeFlagB(ObservableBoolean FlagB, int fieldId) {
        switch (fieldId) {
            case 0:{
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 12, the streetNumberField error state. Id 0 sets 0x1000, which resets
     * seventhInputLayout's error through the 0x809040 mask.
     */
    private boolean onChangeFlagG(ObservableBoolean FlagG, int fieldId) {
        switch (fieldId) {
            case 0:{
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 13, the streetNameField error state. Id 0 sets 0x2000, which resets sixthInputLayout's
     * error through the 0x80a020 mask.
     */
    private boolean onChangeFlagF(ObservableBoolean FlagF, int fieldId) {
        switch (fieldId) {
            case 0:{
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works in two phases: first every dirty value is read from the presenter into locals, then
     * the locals are written to the views. Both phases test the same masks, so a view is only
     * written when its value was read in this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change arriving during this pass
        // sets a bit in the cleared word. That bit triggers a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works from one presenter even if setViewModel runs
        // meanwhile.
        AddressFormViewModel presenter = this.mPresenter;

        // These defaults are what the views receive when the presenter or a field is null: null
        // text, hint and icon, zero for max length, ime options and input type, and no error.
        TextFieldModel dateField = null;
        InputType dateInputType = null;
        ObservableBoolean dateErrorState = null;
        int dateMaxLines = 0;
        int dateImeOptions = 0;
        int dateInputTypeValue = 0;
        Drawable dateIcon = null;
        String dateHint = null;
        String dateLabel = null;
        String dateText = null;
        boolean dateErrorStateGet = false;

        TextFieldModel countryField = null;
        String countryHint = null;

        TextFieldModel cityField = null;
        InputType cityInputType = null;
        ObservableBoolean cityErrorState = null;
        int cityMaxLines = 0;
        int cityImeOptions = 0;
        int cityInputTypeValue = 0;
        Drawable cityIcon = null;
        String cityHint = null;
        String cityLabel = null;
        String cityText = null;
        boolean cityErrorStateGet = false;

        TextFieldModel streetNameField = null;
        InputType streetNameInputType = null;
        ObservableBoolean streetNameErrorState = null;
        int streetNameMaxLines = 0;
        int streetNameImeOptions = 0;
        int streetNameInputTypeValue = 0;
        Drawable streetNameIcon = null;
        String streetNameHint = null;
        String streetNameLabel = null;
        String streetNameText = null;
        boolean streetNameErrorStateGet = false;

        TextFieldModel streetNumberField = null;
        InputType streetNumberInputType = null;
        ObservableBoolean streetNumberErrorState = null;
        int streetNumberMaxLines = 0;
        int streetNumberImeOptions = 0;
        int streetNumberInputTypeValue = 0;
        Drawable streetNumberIcon = null;
        String streetNumberHint = null;
        String streetNumberLabel = null;
        String streetNumberText = null;
        boolean streetNumberErrorStateGet = false;

        TextFieldModel firstAddressLineField = null;
        InputType firstAddressLineInputType = null;
        ObservableBoolean firstAddressLineErrorState = null;
        int firstAddressLineMaxLines = 0;
        int firstAddressLineImeOptions = 0;
        int firstAddressLineInputTypeValue = 0;
        Drawable firstAddressLineIcon = null;
        String firstAddressLineHint = null;
        String firstAddressLineLabel = null;
        String firstAddressLineText = null;
        boolean firstAddressLineErrorStateGet = false;

        TextFieldModel secondAddressLineField = null;
        InputType secondAddressLineInputType = null;
        ObservableBoolean secondAddressLineErrorState = null;
        int secondAddressLineMaxLines = 0;
        int secondAddressLineImeOptions = 0;
        int secondAddressLineInputTypeValue = 0;
        Drawable secondAddressLineIcon = null;
        String secondAddressLineHint = null;
        String secondAddressLineLabel = null;
        String secondAddressLineText = null;
        boolean secondAddressLineErrorStateGet = false;

        TextFieldModel plzField = null;
        InputType plzInputType = null;
        ObservableBoolean plzErrorState = null;
        int plzMaxLines = 0;
        int plzImeOptions = 0;
        int plzInputTypeValue = 0;
        Drawable plzIcon = null;
        String plzHint = null;
        String plzLabel = null;
        String plzText = null;
        boolean plzErrorStateGet = false;

        // 0xffffff covers all 24 flag bits, so any pending reason enters the read phase.
        if ((dirtyFlags & 0xffffffL) != 0) {

                // The date group needs dateField whenever any of its bits is set: 0x2, 0x4000 for
                // its error state, 0x10000 for its text, 0x8000 for a new presenter or 0x800000.
                // The error-state bit is included because that state is only reached through
                // dateField.
                if ((dirtyFlags & 0x81c002L) != 0) {

                        if (presenter != null) {
                            // read presenter.dateField
                            dateField = presenter.getDateField();
                        }
                    // Re-points slot 1 at the current dateField, so its later changes reach
                    // onFieldChange. When dateField is null, nothing is observed in that slot.
                    updateRegistration(1, dateField);

                    if ((dirtyFlags & 0x808002L) != 0) {

                            if (dateField != null) {
                                dateMaxLines = dateField.getMaxLines();
                                dateInputType = dateField.getInputType();
                                dateIcon = dateField.getIcon();
                                dateHint = dateField.getHint();
                                dateImeOptions = dateField.getImeOptions();
                            }

                            // The InputType can be null even when the field is not; then the input
                            // type value stays 0.
                            if (dateInputType != null) {
                                dateInputTypeValue = dateInputType.getValue();
                            }
                    }

                    if ((dirtyFlags & 0x80c002L) != 0) {

                            if (dateField != null) {
                                dateLabel = dateField.getLabel();
                                dateErrorState = dateField.getErrorState();
                            }
                        // Re-registered on every date error pass, so a replaced ObservableBoolean
                        // is followed and the old one no longer sets bits.
                        updateRegistration(14, dateErrorState);

                            if (dateErrorState != null) {
                                dateErrorStateGet = dateErrorState.get();
                            }
                    }

                    // Text has its own mask, so a field id 3 change (0x10000) re-reads only the
                    // text.
                    if ((dirtyFlags & 0x818002L) != 0) {

                            if (dateField != null) {
                                dateText = dateField.getText();
                            }
                    }
                }

                // Only the hint is read from countryField, and no reverse listener exists for it,
                // so dropdown input never flows back into the model here.
                if ((dirtyFlags & 0x808004L) != 0) {

                        if (presenter != null) {
                            // read presenter.countryField
                            countryField = presenter.getCountryField();
                        }
                    updateRegistration(2, countryField);

                        if (countryField != null) {
                            countryHint = countryField.getHint();
                        }
                }

                // 0x828208 = 0x800000 | 0x20000 (city text) | 0x8000 | 0x200 (city error state) |
                // 0x8 (cityField). For example, with flags 0x20000, cityField is re-read and
                // re-registered, then only the 0x828008 text test passes.
                if ((dirtyFlags & 0x828208L) != 0) {

                        if (presenter != null) {
                            // read presenter.cityField
                            cityField = presenter.getCityField();
                        }
                    updateRegistration(3, cityField);

                    if ((dirtyFlags & 0x808008L) != 0) {

                            if (cityField != null) {
                                cityIcon = cityField.getIcon();
                                cityHint = cityField.getHint();
                                cityMaxLines = cityField.getMaxLines();
                                cityInputType = cityField.getInputType();
                                cityImeOptions = cityField.getImeOptions();
                            }

                            if (cityInputType != null) {
                                cityInputTypeValue = cityInputType.getValue();
                            }
                    }

                    if ((dirtyFlags & 0x828008L) != 0) {

                            if (cityField != null) {
                                cityText = cityField.getText();
                            }
                    }

                    // Slot 9 follows whichever error-state object cityField returns now.
                    if ((dirtyFlags & 0x808208L) != 0) {

                            if (cityField != null) {
                                cityErrorState = cityField.getErrorState();
                                cityLabel = cityField.getLabel();
                            }
                        updateRegistration(9, cityErrorState);

                            if (cityErrorState != null) {
                                cityErrorStateGet = cityErrorState.get();
                            }
                    }
                }

                // 0x84a020 joins streetNameField (0x20), its error state (0x2000), its text
                // (0x40000), the presenter and a full rebind.
                if ((dirtyFlags & 0x84a020L) != 0) {

                        if (presenter != null) {
                            // read presenter.streetNameField
                            streetNameField = presenter.getStreetNameField();
                        }
                    updateRegistration(5, streetNameField);

                    if ((dirtyFlags & 0x808020L) != 0) {

                            if (streetNameField != null) {
                                streetNameImeOptions = streetNameField.getImeOptions();
                                streetNameInputType = streetNameField.getInputType();
                                streetNameIcon = streetNameField.getIcon();
                                streetNameHint = streetNameField.getHint();
                                streetNameMaxLines = streetNameField.getMaxLines();
                            }

                            if (streetNameInputType != null) {
                                streetNameInputTypeValue = streetNameInputType.getValue();
                            }
                    }

                    if ((dirtyFlags & 0x80a020L) != 0) {

                            if (streetNameField != null) {
                                streetNameLabel = streetNameField.getLabel();
                                streetNameErrorState = streetNameField.getErrorState();
                            }
                        // Slot 13 follows the current street name error state.
                        updateRegistration(13, streetNameErrorState);

                            if (streetNameErrorState != null) {
                                streetNameErrorStateGet = streetNameErrorState.get();
                            }
                    }

                    if ((dirtyFlags & 0x848020L) != 0) {

                            if (streetNameField != null) {
                                streetNameText = streetNameField.getText();
                            }
                    }
                }

                // 0x889040 joins streetNumberField (0x40), its error state (0x1000), its text
                // (0x80000), the presenter and a full rebind.
                if ((dirtyFlags & 0x889040L) != 0) {

                        if (presenter != null) {
                            // read presenter.streetNumberField
                            streetNumberField = presenter.getStreetNumberField();
                        }
                    updateRegistration(6, streetNumberField);

                    if ((dirtyFlags & 0x808040L) != 0) {

                            if (streetNumberField != null) {
                                streetNumberHint = streetNumberField.getHint();
                                streetNumberInputType = streetNumberField.getInputType();
                                streetNumberImeOptions = streetNumberField.getImeOptions();
                                streetNumberIcon = streetNumberField.getIcon();
                                streetNumberMaxLines = streetNumberField.getMaxLines();
                            }

                            if (streetNumberInputType != null) {
                                streetNumberInputTypeValue = streetNumberInputType.getValue();
                            }
                    }

                    if ((dirtyFlags & 0x809040L) != 0) {

                            if (streetNumberField != null) {
                                streetNumberLabel = streetNumberField.getLabel();
                                streetNumberErrorState = streetNumberField.getErrorState();
                            }
                        // Slot 12 follows the current street number error state.
                        updateRegistration(12, streetNumberErrorState);

                            if (streetNumberErrorState != null) {
                                streetNumberErrorStateGet = streetNumberErrorState.get();
                            }
                    }

                    if ((dirtyFlags & 0x888040L) != 0) {

                            if (streetNumberField != null) {
                                streetNumberText = streetNumberField.getText();
                            }
                    }
                }

                // 0x908081 joins firstAddressLineField (0x80), its error state (0x1), its text
                // (0x100000), the presenter and a full rebind.
                if ((dirtyFlags & 0x908081L) != 0) {

                        if (presenter != null) {
                            // read presenter.firstAddressLineField
                            firstAddressLineField = presenter.getFirstAddressLineField();
                        }
                    updateRegistration(7, firstAddressLineField);

                    if ((dirtyFlags & 0x808081L) != 0) {

                            if (firstAddressLineField != null) {
                                firstAddressLineErrorState = firstAddressLineField.getErrorState();
                                firstAddressLineLabel = firstAddressLineField.getLabel();
                            }
                        // Slot 0 follows the current first address line error state.
                        updateRegistration(0, firstAddressLineErrorState);

                            if (firstAddressLineErrorState != null) {
                                firstAddressLineErrorStateGet = firstAddressLineErrorState.get();
                            }
                    }

                    if ((dirtyFlags & 0x808080L) != 0) {

                            if (firstAddressLineField != null) {
                                firstAddressLineMaxLines = firstAddressLineField.getMaxLines();
                                firstAddressLineInputType = firstAddressLineField.getInputType();
                                firstAddressLineIcon = firstAddressLineField.getIcon();
                                firstAddressLineHint = firstAddressLineField.getHint();
                                firstAddressLineImeOptions = firstAddressLineField.getImeOptions();
                            }

                            if (firstAddressLineInputType != null) {
                                firstAddressLineInputTypeValue = firstAddressLineInputType.getValue();
                            }
                    }

                    if ((dirtyFlags & 0x908080L) != 0) {

                            if (firstAddressLineField != null) {
                                firstAddressLineText = firstAddressLineField.getText();
                            }
                    }
                }

                // 0xa08110 joins secondAddressLineField (0x100), its error state (0x10), its text
                // (0x200000), the presenter and a full rebind.
                if ((dirtyFlags & 0xa08110L) != 0) {

                        if (presenter != null) {
                            // read presenter.secondAddressLineField
                            secondAddressLineField = presenter.getSecondAddressLineField();
                        }
                    updateRegistration(8, secondAddressLineField);

                    if ((dirtyFlags & 0x808100L) != 0) {

                            if (secondAddressLineField != null) {
                                secondAddressLineMaxLines = secondAddressLineField.getMaxLines();
                                secondAddressLineImeOptions = secondAddressLineField.getImeOptions();
                                secondAddressLineHint = secondAddressLineField.getHint();
                                secondAddressLineIcon = secondAddressLineField.getIcon();
                                secondAddressLineInputType = secondAddressLineField.getInputType();
                            }

                            if (secondAddressLineInputType != null) {
                                secondAddressLineInputTypeValue = secondAddressLineInputType.getValue();
                            }
                    }

                    if ((dirtyFlags & 0x808110L) != 0) {

                            if (secondAddressLineField != null) {
                                secondAddressLineErrorState = secondAddressLineField.getErrorState();
                                secondAddressLineLabel = secondAddressLineField.getLabel();
                            }
                        // Slot 4 follows the current second address line error state.
                        updateRegistration(4, secondAddressLineErrorState);

                            if (secondAddressLineErrorState != null) {
                                secondAddressLineErrorStateGet = secondAddressLineErrorState.get();
                            }
                    }

                    if ((dirtyFlags & 0xa08100L) != 0) {

                            if (secondAddressLineField != null) {
                                secondAddressLineText = secondAddressLineField.getText();
                            }
                    }
                }

                // 0xc08c00 joins plzField (0x400), its error state (0x800), its text (0x400000),
                // the presenter and a full rebind.
                if ((dirtyFlags & 0xc08c00L) != 0) {

                        if (presenter != null) {
                            // read presenter.plzField
                            plzField = presenter.getPlzField();
                        }
                    updateRegistration(10, plzField);

                    if ((dirtyFlags & 0x808400L) != 0) {

                            if (plzField != null) {
                                plzHint = plzField.getHint();
                                plzIcon = plzField.getIcon();
                                plzImeOptions = plzField.getImeOptions();
                                plzMaxLines = plzField.getMaxLines();
                                plzInputType = plzField.getInputType();
                            }

                            if (plzInputType != null) {
                                plzInputTypeValue = plzInputType.getValue();
                            }
                    }

                    if ((dirtyFlags & 0xc08400L) != 0) {

                            if (plzField != null) {
                                plzText = plzField.getText();
                            }
                    }

                    if ((dirtyFlags & 0x808c00L) != 0) {

                            if (plzField != null) {
                                plzLabel = plzField.getLabel();
                                plzErrorState = plzField.getErrorState();
                            }
                        // Slot 11 follows the current plz error state.
                        updateRegistration(11, plzErrorState);

                            if (plzErrorState != null) {
                                plzErrorStateGet = plzErrorState.get();
                            }
                    }
                }
        }
        // The write phase starts here. firstInput and firstInputLayout show cityField, and this
        // block uses the same mask as the city read above, so no view gets an unread default.
        if ((dirtyFlags & 0x808008L) != 0) {

            // Ime options and input type are set only when the build SDK int is at least 3; below
            // that, these views keep their current settings.
            if (ViewDataBinding.getBuildSdkInt() >= 3) {

                firstInput.setImeOptions(cityImeOptions);

                firstInput.setInputType(cityInputTypeValue);
            }
            com.albedor.scd.app.core.util.ViewBindings.setMaxLength(this.firstInput, cityMaxLines);

                firstInputLayout.setHint(cityHint);

                firstInputLayout.setEndIconDrawable(cityIcon);
        }
        // Takes only the text bit path. A field id 3 change on cityField ends here without
        // touching the hint, icon or error.
        if ((dirtyFlags & 0x828008L) != 0) {

            TextViewBindingAdapter.setText(this.firstInput, cityText);
        }
        // Watchers are attached only when the full-rebind bit is set, which invalidateAll does. A
        // presenter change alone leaves the existing listeners in place, and they look up
        // mPresenter on each edit. The three nulls mean only the after-change
        // InverseBindingListener is hooked.
        if ((dirtyFlags & 0x800000L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, firstTextListener);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, secondTextListener);
            TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, null, thirdTextListener);
            TextViewBindingAdapter.setTextWatcher(this.fourthInput, null, null, null, fourthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.fifthInput, null, null, null, fifthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.sixthInput, null, null, null, sixthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.seventhInput, null, null, null, seventhTextListener);
        }
        // The error display depends on both the label and the error-state boolean read from the
        // city error group.
        if ((dirtyFlags & 0x808208L) != 0) {

            com.albedor.scd.app.core.util.ViewBindings.setErrorText(this.firstInputLayout, cityLabel, cityErrorStateGet);
        }
        // dropdownLayout only receives the country hint. The hint, icon and error of the date
        // field go to statusLayout, and its text goes to secondInput.
        if ((dirtyFlags & 0x808004L) != 0) {

                dropdownLayout.setHint(countryHint);
        }
        // statusLayout and secondInput show dateField, as the read phase for mask 0x808002
        // prepared.
        if ((dirtyFlags & 0x808002L) != 0) {

                statusLayout.setHint(dateHint);

                statusLayout.setEndIconDrawable(dateIcon);

            com.albedor.scd.app.core.util.ViewBindings.setMaxLength(this.secondInput, dateMaxLines);
            if (ViewDataBinding.getBuildSdkInt() >= 3) {

                secondInput.setImeOptions(dateImeOptions);

                secondInput.setInputType(dateInputTypeValue);
            }
        }
        // Refreshed on a dateField change or on a change of its error state (0x4000).
        if ((dirtyFlags & 0x80c002L) != 0) {

            com.albedor.scd.app.core.util.ViewBindings.setErrorText(this.statusLayout, dateLabel, dateErrorStateGet);
        }
        if ((dirtyFlags & 0x818002L) != 0) {

            TextViewBindingAdapter.setText(this.secondInput, dateText);
        }
        // thirdInput and its layout show firstAddressLineField.
        if ((dirtyFlags & 0x808080L) != 0) {

            if (ViewDataBinding.getBuildSdkInt() >= 3) {

                thirdInput.setImeOptions(firstAddressLineImeOptions);

                thirdInput.setInputType(firstAddressLineInputTypeValue);
            }
            com.albedor.scd.app.core.util.ViewBindings.setMaxLength(this.thirdInput, firstAddressLineMaxLines);

                thirdInputLayout.setHint(firstAddressLineHint);

                thirdInputLayout.setEndIconDrawable(firstAddressLineIcon);
        }
        if ((dirtyFlags & 0x908080L) != 0) {

            TextViewBindingAdapter.setText(this.thirdInput, firstAddressLineText);
        }
        // Reached through bit 0x1 from slot 0 as well as through the field and presenter bits.
        if ((dirtyFlags & 0x808081L) != 0) {

            com.albedor.scd.app.core.util.ViewBindings.setErrorText(this.thirdInputLayout, firstAddressLineLabel, firstAddressLineErrorStateGet);
        }
        // fourthInput and its layout show plzField.
        if ((dirtyFlags & 0x808400L) != 0) {

            if (ViewDataBinding.getBuildSdkInt() >= 3) {

                fourthInput.setImeOptions(plzImeOptions);

                fourthInput.setInputType(plzInputTypeValue);
            }
            com.albedor.scd.app.core.util.ViewBindings.setMaxLength(this.fourthInput, plzMaxLines);

                fourthInputLayout.setHint(plzHint);

                fourthInputLayout.setEndIconDrawable(plzIcon);
        }
        // Text-only path for plzField (0x400000).
        if ((dirtyFlags & 0xc08400L) != 0) {

            TextViewBindingAdapter.setText(this.fourthInput, plzText);
        }
        // Reached through bit 0x800 from slot 11, or through plzField, the presenter or a full
        // rebind.
        if ((dirtyFlags & 0x808c00L) != 0) {

            com.albedor.scd.app.core.util.ViewBindings.setErrorText(this.fourthInputLayout, plzLabel, plzErrorStateGet);
        }
        // fifthInput and its layout show secondAddressLineField.
        if ((dirtyFlags & 0x808100L) != 0) {

            if (ViewDataBinding.getBuildSdkInt() >= 3) {

                fifthInput.setImeOptions(secondAddressLineImeOptions);

                fifthInput.setInputType(secondAddressLineInputTypeValue);
            }
            com.albedor.scd.app.core.util.ViewBindings.setMaxLength(this.fifthInput, secondAddressLineMaxLines);

                fifthInputLayout.setHint(secondAddressLineHint);

                fifthInputLayout.setEndIconDrawable(secondAddressLineIcon);
        }
        // Text-only path for secondAddressLineField (0x200000).
        if ((dirtyFlags & 0xa08100L) != 0) {

            TextViewBindingAdapter.setText(this.fifthInput, secondAddressLineText);
        }
        // Reached through bit 0x10 from slot 4, or through the field, the presenter or a full
        // rebind.
        if ((dirtyFlags & 0x808110L) != 0) {

            com.albedor.scd.app.core.util.ViewBindings.setErrorText(this.fifthInputLayout, secondAddressLineLabel, secondAddressLineErrorStateGet);
        }
        // sixthInput and its layout show streetNameField.
        if ((dirtyFlags & 0x808020L) != 0) {

            if (ViewDataBinding.getBuildSdkInt() >= 3) {

                sixthInput.setImeOptions(streetNameImeOptions);

                sixthInput.setInputType(streetNameInputTypeValue);
            }
            com.albedor.scd.app.core.util.ViewBindings.setMaxLength(this.sixthInput, streetNameMaxLines);

                sixthInputLayout.setHint(streetNameHint);

                sixthInputLayout.setEndIconDrawable(streetNameIcon);
        }
        // Text-only path for streetNameField (0x40000).
        if ((dirtyFlags & 0x848020L) != 0) {

            TextViewBindingAdapter.setText(this.sixthInput, streetNameText);
        }
        // Reached through bit 0x2000 from slot 13, or through the field, the presenter or a full
        // rebind.
        if ((dirtyFlags & 0x80a020L) != 0) {

            com.albedor.scd.app.core.util.ViewBindings.setErrorText(this.sixthInputLayout, streetNameLabel, streetNameErrorStateGet);
        }
        // seventhInput and its layout show streetNumberField.
        if ((dirtyFlags & 0x808040L) != 0) {

            if (ViewDataBinding.getBuildSdkInt() >= 3) {

                seventhInput.setImeOptions(streetNumberImeOptions);

                seventhInput.setInputType(streetNumberInputTypeValue);
            }
            com.albedor.scd.app.core.util.ViewBindings.setMaxLength(this.seventhInput, streetNumberMaxLines);

                seventhInputLayout.setHint(streetNumberHint);

                seventhInputLayout.setEndIconDrawable(streetNumberIcon);
        }
        // Text-only path for streetNumberField (0x80000).
        if ((dirtyFlags & 0x888040L) != 0) {

            TextViewBindingAdapter.setText(this.seventhInput, streetNumberText);
        }
        // Reached through bit 0x1000 from slot 12, or through the field, the presenter or a full
        // rebind.
        if ((dirtyFlags & 0x809040L) != 0) {

            com.albedor.scd.app.core.util.ViewBindings.setErrorText(this.seventhInputLayout, streetNumberLabel, streetNumberErrorStateGet);
        }
    }

}
