/*
 * Inflates a data-binding layout from getLayoutId, binds a view model when the subclass supplies
 * one, and adds child fragments without committing after state is saved. Child fragments requested
 * while the child fragment manager's state is saved are stored by container id and replayed in
 * onResume, with the map then cleared. A later request for the same container replaces an earlier
 * deferred one.
 */
package com.albedor.scd.app.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.albedor.scd.app.presentation.selfservices.FragmentFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public abstract class BaseBindingFragment<B extends ViewDataBinding> extends Fragment {
    private final Map<Integer, FragmentFactory> pendingFragments = new HashMap<>();
    private B binding;

    public BaseBindingFragment() {
    }

    private void showPendingFragments() {
        Iterator iterator = this.pendingFragments.entrySet().iterator();

        while (iterator.hasNext()) {
            Entry<Integer, FragmentFactory> entry = (Entry) iterator.next();
            this.tryAddFragment(entry.getKey(), entry.getValue().createFragment());
        }

        this.pendingFragments.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        this.binding = DataBindingUtil.inflate(inflater, this.getLayoutId(), container, false);
        Object viewModel = this.getViewModelOrNull();
        if (viewModel != null) {
            // Bound only when getViewModelOrNull returns a value; executePendingBindings applies
            // it immediately instead of on the next frame.
            this.binding.setVariable(6, viewModel);
            this.binding.executePendingBindings();
        }

        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.showPendingFragments();
    }

    protected B getBinding() {
        return this.binding;
    }

    protected abstract int getLayoutId();

    /**
     * Returning null, the default, leaves the layout without a view model binding.
     */
    protected Object getViewModelOrNull() {
        return null;
    }

    public void addFragmentOrDefer(ViewGroup container, FragmentFactory factory) {
        if (factory != null) {
            int viewId = container.getId();
            if (!this.tryAddFragment(viewId, factory.createFragment())) {
                // The factory, not the fragment just created, is stored and asked again in
                // onResume.
                this.pendingFragments.put(viewId, factory);
            }
        }

    }

    /**
     * Commits nothing and returns false when the state is saved, so callers can defer the fragment.
     */
    protected boolean tryAddFragment(int containerId, Fragment fragment) {
        // Uses the child manager, so added fragments live inside this fragment's views and follow
        // its lifecycle.
        FragmentManager fragmentManager = this.getChildFragmentManager();
        boolean isAlive = !fragmentManager.isStateSaved();
        if (isAlive) {
            fragmentManager.beginTransaction().replace(containerId, fragment).commit();
        }

        return isAlive;
    }
}
