/*
 * Loads the user's contact data, preferring the copy held in ContactDataVault. When the vault has
 * none, it fetches the data through ContactDataService on a background task, stores the result in
 * the vault and passes it to the view. A LoadTrigger travels along that path and decides whether
 * the view shows the full user data or only the address. Between onCreate and onDestroy the
 * presenter also observes case history syncs. After each completed sync it compares the open or
 * closed case state with the cached canUpdate flag and refetches the data depending on that
 * combination.
 */
package com.albedor.scd.app.core.user.impl;

import com.albedor.scd.app.core.user.ContactDataPresenter;
import com.albedor.scd.app.data.contact.ContactDataVault;
import com.albedor.scd.app.casehistory2.CaseHistoryService;
import com.albedor.scd.app.casehistory2.CaseHistoryView;
import com.albedor.scd.app.casehistory.model.HistoryCase;
import com.albedor.scd.app.address.AddressType;
import com.albedor.scd.app.presentation.contactdata.model.UserDataModel;
import com.albedor.scd.app.services.contactdata.ContactDataService;
import com.albedor.scd.app.services.contactdata.Response$ContactDataResponse;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.f.executor.BackgroundExecutor;
import com.albedor.tpmw.core.errors.CoreException;

import kotlin.Unit;

/**
 * Implementation of the ContactDataPresenter.
 */
public final class ContactDataPresenterImpl extends ContactDataPresenter implements CaseHistoryView.CaseHistoryViewCallbacks {

    /**
     * Holds no state or methods, and its private constructor leaves this field as the only
     * instance.
     */
    public static final Companion companion = new Companion();

    private final ContactDataService submitter;
    /**
     * The vault is the shared cache: loadInitialData and loadIfNeeded read it, and
     * handleContactData overwrites it after every successful fetch.
     */
    private final ContactDataVault contactDataVault;
    private final CaseHistoryView caseHistorySubject;
    private final CaseHistoryService caseHistoryProvider;

    public ContactDataPresenterImpl(ContactDataService submitter,
                                    ContactDataVault contactDataVault,
                                    CaseHistoryView caseHistorySubject,
                                    CaseHistoryService caseHistoryProvider) {
        this.submitter = submitter;
        this.contactDataVault = contactDataVault;
        this.caseHistorySubject = caseHistorySubject;
        this.caseHistoryProvider = caseHistoryProvider;
    }

    /**
     * Runs the fetch off the calling thread. On success the response goes through
     * onContactDataFetched into handleContactData with the same trigger, and any failure is passed
     * to handleFailure.
     */
    private void loadContactData(LoadTrigger fromWhere) {
        BackgroundTask.of((Unit unit) ->
                {
                    final Response$ContactDataResponse response;
                    // The residential address type is requested no matter which trigger started
                    // the load.
                    response = submitter.getContactData(AddressType.RESIDENTIAL_ADDRESS);
                    return response;
                }
        ).setCompletedCallback(response -> {
            onContactDataFetched(this, fromWhere, response);
        }).setFailureCallback(e -> handleFailure(e)).execute();
    }

    /**
     * The model is written to the vault before it is dispatched, so a later loadInitialData reuses
     * it instead of fetching again.
     */
    private void handleContactData(Response$ContactDataResponse response, LoadTrigger fromWhere) {
        UserDataModel userDataModel = response.toUserDataModel();
        contactDataVault.setUserData(userDataModel);
        dispatchUserData(userDataModel, fromWhere);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registers for case history sync events; onSyncComplete may then reload the contact data.
        // Paired with removeObserver in onDestroy.
        caseHistorySubject.addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        caseHistorySubject.removeObserver(this);
    }

    @Override
    public void loadInitialData() {
        // A null vault entry is the only case that starts a network fetch. Both branches end in
        // showUserData, because both use INITIAL_LOAD.
        UserDataModel contactData = contactDataVault.getUserData();
        if (contactData == null) {
            // no cached data, fetch it from the cloud
            loadContactData(LoadTrigger.INITIAL_LOAD);
        } else {
            // cached data available, use it
            dispatchUserData(contactData, LoadTrigger.INITIAL_LOAD);
        }
    }

    @Override
    public void onAddressClick() {
        // Always fetches again and ignores the vault. The response ends up in showAddress.
        loadContactData(LoadTrigger.ADDRESS_CLICK);
    }

    /**
     * ADDRESS_CLICK maps to showAddress and INITIAL_LOAD maps to showUserData. The empty default
     * branch covers no constant, since the enum has only these two.
     */
    private void dispatchUserData(UserDataModel userData, LoadTrigger fromWhere) {
        switch (fromWhere) {
            case ADDRESS_CLICK:
                runWithView(view -> {
                    view.showAddress(userData);
                });
                break;
            case INITIAL_LOAD:
                runWithView(view -> {
                    view.showUserData(userData);
                });
                break;
            default:
        }
    }

    /**
     * A CoreException thrown by loadIfNeeded is printed and swallowed here, so it never reaches
     * the failure callback. The completed callback is empty because a refetch reports its result
     * through its own task.
     */
    @Override
    public void onSyncComplete() {
        // loadIfNeeded reads case history and may start a fetch, so it runs in a background task
        // rather than on the caller's thread.
        BackgroundTask.of((Unit unit) -> { try { loadIfNeeded(ContactDataPresenterImpl.this); } catch (CoreException e) { e.printStackTrace(); } return Unit.INSTANCE; })
                .setCompletedCallback(result -> { }).setFailureCallback(e -> handleFailure(e)).execute();
    }

    @Override
    public void onSyncStateChanged() {
        // do nothing
    }

    /**
     * changesAlreadyRequested is true only when data is cached and its canUpdate flag is false, so
     * an empty vault counts as not requested. allMatch on an empty case list returns true, so
     * having no cases counts as all closed.
     */
    private static void loadIfNeeded(ContactDataPresenterImpl me) throws CoreException {
        UserDataModel userDataModel = me.contactDataVault.getUserData();

        boolean changesAlreadyRequested = userDataModel != null && !userDataModel.getCanUpdate();
        boolean allCasesClosed = me.caseHistoryProvider.getHistory().getHistoryCases().stream()
                .allMatch(c -> c.getStatus() == HistoryCase.CaseStatus.CLOSED);

        // && binds tighter than ||. Example: all cases closed with canUpdate false gives true, and
        // an open case with canUpdate true or no cached data also gives true. All closed with
        // canUpdate true, or an open case with canUpdate false, leaves the cache untouched.
        var conditionForUpdate = allCasesClosed && changesAlreadyRequested
                || !allCasesClosed && !changesAlreadyRequested;

        if (conditionForUpdate) {
            // INITIAL_LOAD is used, so refreshed data reaches the view through showUserData.
            me.loadContactData(LoadTrigger.INITIAL_LOAD);
        }
    }

    private static void onContactDataFetched(ContactDataPresenterImpl me, LoadTrigger fromWhere, Response$ContactDataResponse response) {
        me.handleContactData(response, fromWhere);
    }

    /**
     * Describes the trigger used to fetch the contact data from cloud or use the in-memory data.
     */
    private enum LoadTrigger {

        /**
         * Trigger to be used when initially loading the contact data.
         */
        INITIAL_LOAD,

        /**
         * Trigger to be used once the user clicked on the "Address" item.
         */
        ADDRESS_CLICK
    }

    public static final class Companion {

        private Companion() {
        }

    }
}
