/*
 * Sets a data-binding layout chosen by the subclass and manages fragment commits and a loading
 * cover so neither is committed after the fragment manager has saved its state. Fragment requests
 * made while state is saved are kept in pendingFragments, keyed by container id, and replayed in
 * onResume. A loading cover request is remembered in loadingCoverRequested, dismissed on pause and
 * shown again on resume until hideLoadingCover clears it. Back presses reach the default handling
 * only while backPressEnabled is true.
 */
package com.albedor.scd.app.core.base;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.albedor.scd.app.presentation.selfservices.FragmentFactory;
import com.albedor.scd.app.ui.extensions.fragment.LoadingCoverFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseBindingActivity<B extends ViewDataBinding> extends AppCompatActivity {
    /**
     * Named after the runtime subclass, so log lines show which screen wrote them.
     */
    protected final Logger logger = LoggerFactory.getLogger(this.getClass());
    private B binding;
    private boolean backPressEnabled = true;
    private LoadingCoverFragment loadingCover;
    /**
     * Keyed by container view id, so a second deferral for the same container overwrites the first
     * and only the last factory is replayed.
     */
    private Map<Integer, FragmentFactory> pendingFragments = new HashMap<>();
    /**
     * Stays true across pause and resume until hideLoadingCover, so a cover dismissed in onPause
     * is recreated in onResume.
     */
    private boolean loadingCoverRequested = false;

    public BaseBindingActivity() {
    }

    private void dismissLoadingCover() {
        if (this.loadingCover != null) {
            this.loadingCover.dismiss();
            // Dropping the reference lets showLoadingCoverIfNeeded build a new cover the next time
            // one is requested.
            this.loadingCover = null;
        }
    }

    private void showPendingFragments() {
        Iterator iterator = this.pendingFragments.entrySet().iterator();

        while (iterator.hasNext()) {
            Entry<Integer, FragmentFactory> entry = (Entry) iterator.next();
            // The factory is asked for a new fragment at replay time rather than reusing the one
            // created when the request was deferred.
            this.tryAddFragment((Integer) entry.getKey(), ((FragmentFactory) entry.getValue()).createFragment());
        }

        // Emptied after the loop, so each deferred factory is replayed once.
        this.pendingFragments.clear();
    }

    private void showLoadingCoverIfNeeded() {
        // The null check keeps a second cover from being stacked on one that is already showing.
        if (this.loadingCoverRequested && this.loadingCover == null) {
            this.loadingCover = new LoadingCoverFragment();
            if (!this.loadingCover.isAdded()) {
                String tag = LoadingCoverFragment.class.getCanonicalName();
                this.loadingCover.show(getSupportFragmentManager(), tag);
            }
        }

    }

    public boolean isBackPressEnabled() {
        return this.backPressEnabled;
    }

    protected B getBinding() {
        return this.binding;
    }

    protected abstract int getLayoutId();

    protected void hideLoadingCover() {
        this.loadingCoverRequested = false;
        this.dismissLoadingCover();
    }

    protected <F extends Fragment> F addFragment(F fragment, ViewGroup container) {
        return this.addFragment(fragment, container, (Bundle) null, false);
    }

    protected <F extends Fragment> F addFragment(F fragment, ViewGroup container, Bundle args, boolean addToBackStack) {
        if (args != null) {
            fragment.setArguments(args);
        }

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        String tag = fragment.getClass().getCanonicalName();
        // replace removes any fragment already in the container; the class name tag is also used
        // as the back stack entry name.
        transaction.replace(container.getId(), fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }

        // Unlike tryAddFragment, this path does not check isStateSaved, so callers must invoke it
        // while the activity state is not saved.
        transaction.commit();
        return fragment;
    }

    protected <F extends Fragment> F addFragment(F fragment, ViewGroup container, boolean addToBackStack) {
        return this.addFragment(fragment, container, (Bundle) null, addToBackStack);
    }

    @Override
    public void onBackPressed() {
        if (this.backPressEnabled) {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBinding returns null until this runs, so subclasses may use it only after
        // super.onCreate.
        this.binding = DataBindingUtil.setContentView(this, this.getLayoutId());
        // Touches delivered while another window covers this view are dropped.
        this.binding.getRoot().setFilterTouchesWhenObscured(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the cover is dismissed; the request flag stays set so onResume can show it again.
        this.dismissLoadingCover();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cover is restored before deferred fragments are replayed, both now that state is no
        // longer saved.
        this.showLoadingCoverIfNeeded();
        this.showPendingFragments();
    }

    public void addFragmentOrDefer(ViewGroup container, FragmentFactory factory) {
        if (factory != null) {
            int viewId = container.getId();
            // A fragment is created even when the commit is refused; only the factory is kept and
            // asked again on resume.
            if (!this.tryAddFragment(viewId, factory.createFragment())) {
                this.pendingFragments.put(viewId, factory);
            }
        }

    }

    /**
     * Commits nothing and returns false when the state is saved, so callers can defer the fragment.
     */
    protected boolean tryAddFragment(int containerId, Fragment fragment) {
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        boolean isAlive = !supportFragmentManager.isStateSaved();
        if (isAlive) {
            supportFragmentManager.beginTransaction().replace(containerId, fragment).commit();
        }

        return isAlive;
    }

    public void setBackPressEnabled(boolean backPressEnabled) {
        this.backPressEnabled = backPressEnabled;
    }

    protected void requestLoadingCover() {
        this.loadingCoverRequested = true;
        // When state is saved only the flag is set, and onResume shows the cover later.
        if (!this.getSupportFragmentManager().isStateSaved()) {
            this.showLoadingCoverIfNeeded();
        }
    }
}
