/*
 * Parks the Navigation of an auth step in a static map under a random UUID, so the step can be
 * found again by id alone. store() puts it in and consume() takes it out; a second consume of the
 * same id throws. The CurrentAuth returned by consume accepts one outcome: cancel, finish or fail
 * reports through the matching callback and then clears the navigation. destroy() reports cancel
 * only if no outcome was reported yet. Once cleared, createFragment, getAuthStep, cancel and
 * finish throw IllegalStateException through requireNavigation.
 */
package com.albedor.tpmw.authentication.app.presentation.navigation;

import androidx.fragment.app.Fragment;

import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.flow2.AuthFlow;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Holds the {@link Navigation} of a pending auth step, stored under a random id until it is consumed.
 */
class CurrentAuth {

    /**
     * Shared by every caller in the process; an entry stays here until consume removes it, as
     * store never removes one.
     */
    private static final Map<UUID, CurrentAuth> pending = new HashMap<>();

    private Navigation navigation;

    private CurrentAuth(Navigation navigation) {
        this.navigation = navigation;
    }

    static CurrentAuth consume(UUID id) {
        // Removing rather than reading makes each id single-use. An unknown id and an already used
        // id both get null here and end in the same exception.
        CurrentAuth currentAuth = pending.remove(id);
        if (currentAuth != null) {
            return currentAuth;
        } else {
            throw new IllegalStateException(
                    String.format("CurrentAuth [%s] was already consumed or not produced at all", id));
        }
    }

    static UUID store(Navigation navigation) {
        // The returned id is the only key to the entry, so the caller must keep it to consume it
        // later.
        UUID id = UUID.randomUUID();
        CurrentAuth currentAuth = new CurrentAuth(navigation);
        pending.put(id, currentAuth);
        return id;
    }

    /**
     * The callback runs first and the navigation is cleared after it. From then on every method
     * except destroy() and fail() throws. If the callback throws, navigation stays set and a later
     * destroy() still sends cancel.
     */
    void cancel() {
        requireNavigation().notifyCancel();
        navigation = null;
    }

    Fragment createFragment() {
        Navigation navigation = requireNavigation();
        // Passes the step's additional info to the creator. It does not clear the navigation, so
        // it can be called again before an outcome.
        return navigation.getFragmentCreator().create(navigation.getAuthStep().getAdditionalInfo());
    }

    /**
     * Can be called any number of times; after an outcome or an earlier destroy it does nothing.
     */
    void destroy() {
        if (navigation != null) {
            navigation.notifyCancel();
            navigation = null;
        }
    }

    /**
     * Does nothing once an outcome was reported, as destroy(), so a failure after the step ended is dropped.
     */
    void fail(CoreException error) {
        if (navigation != null) {
            navigation.notifyFail(error);
            navigation = null;
        }
    }

    void finish(AuthStepResult authStepResult) {
        // The callback runs before the navigation is cleared, so if onSuccess throws, the
        // navigation stays set.
        requireNavigation().notifyFinish(authStepResult);
        navigation = null;
    }

    AuthStep getAuthStep() {
        return requireNavigation().getAuthStep();
    }

    /**
     * Gate for all outcome-sensitive methods except destroy and fail, which check for null
     * themselves.
     */
    private Navigation requireNavigation() {
        if (navigation == null) {
            throw new IllegalStateException("Navigation was either already finished, canceled, failed or destroyed");
        } else {
            return navigation;
        }
    }

    /**
     * Its notify methods only forward to the matching listener; clearing the navigation afterwards
     * is up to CurrentAuth.
     */
    static abstract class Navigation {

        public static Builder builder() {
            return new AutoValue_Navigation.Builder();
        }

        void notifyCancel() {
            getCancelListener().onCancel();
        }

        void notifyFail(CoreException error) {
            getFailListener().onError(error);
        }

        void notifyFinish(AuthStepResult authStepResult) {
            getFinishListener().onSuccess(authStepResult);
        }

        abstract AuthStep getAuthStep();

        abstract AuthFlow.CancelCallback getCancelListener();

        abstract AuthFlow.ErrorCallback getFailListener();

        abstract AuthFlow.SuccessCallback getFinishListener();

        abstract AuthFragmentFactory.AuthFragmentCreator getFragmentCreator();

        static abstract class Builder {

            abstract Builder setAuthStep(AuthStep authStep);

            abstract Builder setFragmentCreator(AuthFragmentFactory.AuthFragmentCreator fragmentCreator);

            abstract Builder setFinishListener(AuthFlow.SuccessCallback finishListener);

            abstract Builder setCancelListener(AuthFlow.CancelCallback cancelListener);

            abstract Builder  setFailListener(AuthFlow.ErrorCallback failListener);

            abstract Navigation build();
        }
    }
}
