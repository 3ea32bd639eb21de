/*
 * Base fragment for one settings row: it reads a SettingItemViewModel from its arguments to
 * inflate a SettingItemView. Once the view exists, it asks the subclass for a presenter and
 * detaches that presenter when the view is destroyed. Callers must call setViewModel before the
 * fragment creates its view, because onCreateView throws without it. Subclasses reach the row
 * through getItemView and the presenter through getPresenter, which returns null before
 * onViewCreated and after onDestroyView.
 */
package com.albedor.tpmw.core.app.presentation.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class SettingItemFragment<V, P extends BasePresenter<V>> extends Fragment {

    private SettingItemView itemView;
    private P presenter;

    /**
     * {@inheritDoc}
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        // requireViewModel throws IllegalArgumentException here when setViewModel was never
        // called, so a misconfigured fragment fails as its view is created.
        itemView = SettingItemView.create(
                inflater, container, requireViewModel());
        return itemView.getRootView();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check lets onDestroyView run when onViewCreated never built a presenter;
        // clearing the field makes getPresenter return null until the next view is created.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    @NonNull
    private SettingItemViewModel requireViewModel() {
        // Both the arguments bundle and its VIEW_MODEL entry are required, and a missing one of
        // either throws the same IllegalArgumentException.
        final Bundle arguments = getArguments();
        if (arguments == null) {
            throw new IllegalArgumentException(
                    "SettingItemFragment does not work without section model.");
        }
        final SettingItemViewModel model =
                arguments.getParcelable("VIEW_MODEL");
        if (model == null) {
            throw new IllegalArgumentException(
                    "SettingItemFragment does not work without section model.");
        }
        return model;
    }

    protected P getPresenter() {
        return presenter;
    }

    @Override
    public void onViewCreated(
            @NonNull final View view,
            @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
    }

    protected abstract P createPresenter();

    public void setViewModel(final SettingItemViewModel viewModel) {
        final Bundle arguments = getArguments();
        // Reuses an existing arguments bundle so its other entries survive, and only the
        // VIEW_MODEL key is overwritten.
        final Bundle newArguments = arguments == null
                ? new Bundle() : arguments;
        newArguments.putParcelable("VIEW_MODEL", viewModel);
        setArguments(newArguments);
    }

    protected SettingItemView getItemView() {
        return itemView;
    }

}
