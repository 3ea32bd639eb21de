/*
 * Hosts one boolean setting row. A factory creates the fragment with its owner, key and view
 * model, and createPresenter builds the presenter, attaches a view and reloads. The view callbacks
 * then redraw the row's switch for each reported state. Taps go back to the presenter as
 * saveSetting calls, and errors go to an ErrorHandler created on attach.
 */
package com.albedor.tpmw.settings.app.presentation.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.settings.SettingItem;
import com.albedor.tpmw.core.app.presentation.settings.SettingItemViewModel;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.settings.BooleanSetting;
import com.albedor.tpmw.settings.app.presentation.ParcelableTpmwSettingsOwner;
import com.albedor.tpmw.settings.app.presentation.setting.SettingPresenterBase;
import com.albedor.tpmw.settings.app.presentation.setting.SettingView;
import com.albedor.tpmw.settings.app.presentation.fragment.AbstractSettingFragment;
import com.albedor.tpmw.settings.app.presentation.factory.PresentationFactory;
import com.albedor.tpmw.settings.app.presentation.model.BooleanSettingPresenter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Settings fragment for the presentation of a single boolean setting. */
public class SettingFragment extends AbstractSettingFragment<Boolean, BooleanSetting> {
  /**
   * Uses the runtime class, so subclasses log under their own name.
   */
  private final Logger logger = LoggerFactory.getLogger(getClass());
  /**
   * Set in onAttach; onError depends on that having run.
   */
  private ErrorHandler errorHandler;

  /**
   * Returns a deferred factory, so a fragment is built only once a context and view model are
   * supplied; the owner and key captured here are applied to each fragment it builds.
   */
  public static SettingItem.FragmentFactory newInstance(final ParcelableTpmwSettingsOwner settingsOwner, final String settingKey) {
    return (@NonNull final Context context,
            @NonNull final SettingItemViewModel settingItemViewModel) -> {
      final SettingFragment result = new SettingFragment();
      result.setOwnerAndKey(settingsOwner, settingKey);
      result.setViewModel(settingItemViewModel);
      return result;
    };
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    this.errorHandler = ErrorHandler.create(context);
  }

  @Override
  protected BooleanSettingPresenter createPresenter() {
    final BooleanSettingPresenter result =
        PresentationFactory.createPresenter(getSettings(), getSettingKey());
    // The view is attached before reload so that states reported by the reload have a view to
    // reach.
    result.attach(new SettingViewImpl());
    result.reload();
    return result;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  private class SettingViewImpl implements SettingView<Boolean, BooleanSetting> {
    private void enableSetting(@NonNull final View view) {
      ((SettingPresenterBase) getPresenter()).saveSetting(true);
    }

    private void enableSettingSecondary(@NonNull final View view) {
      ((SettingPresenterBase) getPresenter()).saveSetting(true);
    }

    /**
     * The value is the one captured when the row was drawn, so a tap saves its opposite; for
     * example, a row drawn as on saves false.
     */
    private void toggleSetting(final boolean value, @NonNull final View view) {
      ((SettingPresenterBase) getPresenter()).saveSetting(!value);
    }

    private void toggleSettingSecondary(final boolean value, @NonNull final View view) {
      ((SettingPresenterBase) getPresenter()).saveSetting(!value);
    }

    @Override
    public void onEmpty() {
      // Like the other handlers except onPending, this starts from reset; the empty row shows an
      // off switch with no listener and is disabled.
      getItemView().reset();
      getItemView().showSwitch(false, null);
      getItemView().setItemEnabled(false);
    }

    @Override
    public void onLoadFailed(@NonNull final CoreException exception) {
      // Load errors are not shown to the user; the row falls back to the empty state.
      logger.debug("Ignore loading error in boolean setting and disable it.", exception);

      onEmpty();
    }

    @Override
    public void onError(@NonNull final CoreException exception) {
      errorHandler.handle(exception);
    }

    @Override
    public void onDisabledUpToDate(@NonNull final BooleanSetting setting) {
      getItemView().reset();
      getItemView().setItemEnabled(true);
      // Both the switch and the row action save true, turning the setting on.
      getItemView().showSwitch(false, view -> enableSetting(view));
      getItemView().setActionClickListener(view -> enableSettingSecondary(view));
    }

    @Override
    public void onLoaded(@NonNull final BooleanSetting setting, final boolean isUpToDate) {
      getItemView().reset();
      getItemView().setItemEnabled(true);
      // An absent value is shown as off.
      final boolean value = setting.value().or(false);
      getItemView().showSwitch(value, view -> toggleSetting(value, view));
      getItemView().setActionClickListener(view -> toggleSettingSecondary(value, view));
    }

    @Override
    public void onNotEditable(@NonNull final BooleanSetting setting) {
      getItemView().reset();

      final boolean value = setting.value().or(false);

      // A null listener plus a disabled item shows the value read-only.
      getItemView().showSwitch(value, null);

      getItemView().setItemEnabled(false);
    }

    @Override
    public void onPending(@NonNull final BooleanSetting setting) {
      // Shows loading without a reset, unlike the other handlers.
      getItemView().showLoading();
    }
  }
}
