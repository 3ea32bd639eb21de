/*
 * Android screen that shows an auth step's options as a radio list inside a non-cancelable bottom
 * sheet and reports the chosen option to a SelectionPresenter. initWithAuthData creates the
 * presenter, onCreateView builds the sheet and attaches the fragment as the presenter's view, and
 * the presenter then drives it through the SelectionView callbacks. The confirm button stays
 * disabled until an item is checked, then sends that item's key. A result finishes the step, a
 * load failure fails the flow, and a selection failure shows an error dialog.
 */
package com.albedor.tpmw.authentication.app.selection.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.binding.SelectionAuthViewBinding;
import com.albedor.tpmw.authentication.app.presentation.navigation.AuthFragment;
import com.albedor.tpmw.authentication.app.presentation.selection.config.SelectionAuthConfig;
import com.albedor.tpmw.authentication.app.selection.SelectionPresenter;
import com.albedor.tpmw.authentication.app.selection.SelectionView;
import com.albedor.tpmw.authentication.app.selection.factory.SelectionPresenterFactory;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.selection.SelectionOptions;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.error.ErrorView;
import com.albedor.tpmw.core.app.presentation.radiogroup.RadioItem;
import com.albedor.tpmw.core.app.presentation.util.ScrollableBottomSheetDialog;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import java.util.ArrayList;
import java.util.List;

public class SelectionFragment extends AuthFragment<SelectionAuthConfig> implements SelectionView {

    /**
     * Created in initWithAuthData and cleared in releaseResources; onCreateView dereferences it,
     * so initWithAuthData must run first.
     */
    private SelectionPresenter presenter;

    private SelectionAuthViewBinding binding;

    /**
     * Holds all visible content, since onCreateView gives the fragment no view of its own.
     */
    private ScrollableBottomSheetDialog dialog;

    /**
     * Ends the whole flow with the error passed in, through failWith.
     */
    private void onErrorRetry(ErrorView errorView, CoreException error) {
        failWith(error);
    }

    private void showErrorDialog(CoreException error) {
        // Errors the handler does not recognize go to onErrorRetry; the handler is built with the
        // sheet root's context.
        ErrorHandler.copyBuilder()
                .setUnknownErrorHandler(this::onErrorRetry)
                .build(binding.getRoot().getContext())
                .handle(error);
    }

    private void onCancelClicked(View view) {
        finishFlow();
    }

    private void onCheckChanged(RadioItem item) {
        // Any check change enables confirm; only createContentView disables it.
        binding.confirmButton.setEnabled(true);
    }

    private void onConfirmClicked(View view) {
        // getCheckedItem returns an Optional, so a click with nothing checked sends nothing.
        Optional<RadioItem> selection = binding.optionsGroup.getCheckedItem();
        if (selection.isPresent()) {
            presenter.select(selection.get().getKey());
        }
    }

    public static SelectionFragment newInstance(SelectionAuthConfig config) {
        SelectionFragment fragment = new SelectionFragment();
        // The config is stored on creation so getConfig can read it when the content view is
        // built.
        fragment.setConfig(config);
        return fragment;
    }

    private View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Kept in a field because the SelectionView callbacks update these widgets later.
        binding = SelectionAuthViewBinding.inflate(inflater, container, false);
        SelectionAuthConfig config = getConfig();
        binding.titleText.setText(Localization.getString(config.getTitle()));
        binding.descriptionText.setText(Localization.getString(config.getDescription()));
        binding.cancelButton.setText(
                Localization.getString(R.string.general_action_cancel));
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.confirmButton.setText(
                Localization.getString(R.string.general_action_confirm));
        // Stays disabled until onCheckChanged sees a checked item.
        binding.confirmButton.setEnabled(false);

        return binding.getRoot();
    }

    @Override
    public void showError(CoreException error) {
        // Clears the spinner started by showLoading so the button works again after the error.
        binding.confirmButton.stopLoading();
        showErrorDialog(error);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        dialog = new ScrollableBottomSheetDialog(inflater.getContext());
        dialog.setContentView(createContentView(inflater, container));
        // Not cancelable, so the back key and outside taps do not close the sheet; leaving goes
        // through cancel, a result or a failure.
        dialog.setCancelable(false);
        dialog.show();
        // Attached only after the binding exists, since the presenter's callbacks write to binding
        // fields.
        presenter.attach(this);
        // Null means the fragment has no view hierarchy; the visible UI is the dialog.
        return null;
    }

    @Override
    public void showLoading() {
        binding.confirmButton.startLoading();
    }

    @Override
    public void onDestroyView() {
        // The dialog is not part of the fragment's views, so it is dismissed here to keep it from
        // outliving them.
        dialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void showOptions(List<SelectionOptions.Option> options) {
        binding.optionsGroup.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        // Convert the options to RadioItem.
        List<RadioItem> items = new ArrayList<>();
        // Each option maps to one item keyed by the option key; an option with key a, title T and
        // description D becomes create(a, T, D), while one without a description becomes of(a, T).
        for (SelectionOptions.Option option : options) {
            if (option.getDescription().isPresent()) {
                items.add(RadioItem.create(option.getKey(), option.getTitle(), option.getDescription().get()));
            } else {
                items.add(RadioItem.of(option.getKey(), option.getTitle()));
            }
        }

        binding.optionsGroup.setItems(items);
        // Listeners are attached only once options exist, so confirm clicks before this do
        // nothing.
        binding.optionsGroup.setOnCheckChangedListener(this::onCheckChanged);
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    @Override
    public void showLoadError(CoreException error) {
        binding.progressBar.setVisibility(View.GONE);
        // Options are not fetched again here; the whole flow fails with the error.
        failWith(error);
    }

    @Override
    public void showOptionsLoading() {
        binding.optionsGroup.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initWithAuthData(AuthStep step) {
        // Receives the step for this screen; it must run before onCreateView attaches the
        // presenter.
        presenter = SelectionPresenterFactory.create(step);
    }

    @Override
    protected void releaseResources() {
        // The null check lets this run when no presenter was created or it was already released.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    @Override
    public void showResult(AuthStepResult result) {
        binding.confirmButton.stopLoading();
        // The sheet is dismissed before the result is handed on.
        dialog.dismiss();
        finishWithResult(result);
    }

}
