/*
 * Binds a resolution action widget in which a model supplies the description text and button
 * label, and a listener receives the resolution action. Clicks go through a PositionClickListener
 * attached to the button, with onItemClick as this binding's callback. Each setter stores its
 * value, marks a dirty bit and requests a rebind. executeBindings copies and clears the bits, then
 * refreshes only the views those bits affect. Bit 0x1 marks the model, 0x2 the listener, and 0x4 a
 * full invalidation that also attaches the click listener.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albedor.scd.app.core.util.ViewBindings;
import com.albedor.scd.app.ui.listener.PositionClickListener;
import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthActionListener;
import com.albedor.scd.app.presentation.eventcenter.declinedauth2.ResolutionActionWidgetModel;
import com.swisscard.prod.R;

public class ResolutionActionBinding extends AbstractEventCenterBinding implements PositionClickListener.Callback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  /**
   * Created once in the constructor with this binding as the callback and 1 as the position, then
   * attached to the button on every pass that has bit 0x4.
   */
  @NonNull
  private final View.OnClickListener clickListener;
  private long mDirtyFlags = -1L;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // Only the title has an id entry; mapBindings finds slots 1 and 2 without one, and the
    // constructor clears their tags afterwards.
    viewsWithIds.put(R.id.resolutionActionTitle, 3);
  }

  public ResolutionActionBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Sets only 0x4, which executeBindings treats as covering both the model-driven views
        // (mask 0x5) and the click listener.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable)  {
      boolean variableSet = true;
    // Ids 6 and 5 are the ones the setters pass to notifyPropertyChanged; any other id returns
    // false and stores nothing.
    if (6 == variableId) {
      setFirstHandler((ResolutionActionWidgetModel) variable);
    }
    else if (5 == variableId) {
      setSecondHandler((DeclinedAuthActionListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSecondHandler(@Nullable final DeclinedAuthActionListener secondHandler) {
    this.secondHandler = secondHandler;
    synchronized(this) {
        // Bit 0x2 falls outside both masks in executeBindings, so a change of listener alone
        // rebinds no views. For example, flags of 0x2 give 0x2 & 0x5 == 0 and 0x2 & 0x4 == 0, and
        // the new listener is used at the next click.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setFirstHandler(@Nullable final ResolutionActionWidgetModel firstHandler) {
    this.firstHandler = firstHandler;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int position, android.view.View view) {
    // localize variables for thread safety
    final ResolutionActionWidgetModel firstHandler = this.firstHandler;
    final DeclinedAuthActionListener secondHandler = this.secondHandler;
    // The action is forwarded only when both handlers are non-null; otherwise the click does
    // nothing. The result of getResolutionAction is passed on even when it is null.
    final boolean firstHandlerJavaLangObjectNull = (secondHandler) != (null);
        final boolean firstHandlerJavaLangObjectNull1 = (firstHandler) != (null);
    if (firstHandlerJavaLangObjectNull && firstHandlerJavaLangObjectNull1) {
      secondHandler.onResolutionAction(firstHandler.getResolutionAction());
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and then clearing under the lock means a setter running during this pass re-marks
    // its bit and causes another pass, so its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    final ResolutionActionWidgetModel firstHandler = this.firstHandler;
    boolean firstHandlerGetResolutionActionJavaLangObjectNull = false;
    String firstHandlerGetResolutionActionDescription = null;
    String firstHandlerGetResolutionActionButtonText = null;
    // With a null model, all three values keep their defaults, so setVisible receives false and
    // both texts receive null.
    if ((dirtyFlags & 0x5L) != 0) {
      // read firstHandler != null
      final boolean firstHandlerJavaLangObjectNull = (firstHandler) != (null);
      // read firstHandler.getResolutionAction()
      final Object firstHandlerGetResolutionAction = firstHandlerJavaLangObjectNull ? firstHandler.getResolutionAction() : null;
      // read firstHandler.getResolutionActionDescription()
      firstHandlerGetResolutionActionDescription = firstHandlerJavaLangObjectNull ? firstHandler.getResolutionActionDescription() : null;
      // read firstHandler.getResolutionActionButtonText()
      firstHandlerGetResolutionActionButtonText = firstHandlerJavaLangObjectNull ? firstHandler.getResolutionActionButtonText() : null;


      // read firstHandler.getResolutionAction() != null
      firstHandlerGetResolutionActionJavaLangObjectNull = (firstHandlerGetResolutionAction) != (null);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.button.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      ViewBindings.setVisible(this.button, firstHandlerGetResolutionActionJavaLangObjectNull);
      ViewBindings.setTextOrHide(this.button, firstHandlerGetResolutionActionButtonText);
      TextViewBindingAdapter.setText(this.primaryText, firstHandlerGetResolutionActionDescription);
    }
  }

  private ResolutionActionBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root,
      @NonNull final Object[] bindings) {
    super(bindingComponent, root,  0
        , (android.widget.Button) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.button.setTag(null);
    this.primaryText.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Assigned before invalidateAll so that the first pass with bit 0x4 never attaches a null
    // listener.
    this.clickListener = new PositionClickListener(this, 1);
    // rebind dirty flags
    invalidateAll();
  }
}
