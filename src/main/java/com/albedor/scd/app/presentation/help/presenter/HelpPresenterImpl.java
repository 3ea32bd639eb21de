/*
 * Works out which card self-services the help screen should offer and loads contact data for the
 * address-change flow. Card loading runs in a BackgroundTask. The service keys present on any card
 * are rebuilt into enabledServices and pushed to the view through showHelpItems. The presenter
 * observes cardChangeNotifier between onCreate and onDestroy, and each onHide from it reloads the
 * cards. refresh separately fetches residential contact data and passes it to showContactData, or
 * calls showLoading when the load fails.
 */
package com.albedor.scd.app.presentation.help.presenter;

import com.albedor.scd.app.core.util.SelfServiceCards;
import com.albedor.scd.app.address.AddressType;
import com.albedor.scd.app.presentation.contactdata.model.UserDataModel;
import com.albedor.scd.app.presentation.help.HelpPresenter;
import com.albedor.scd.app.presentation.help.HelpView;
import com.albedor.scd.app.services.contactdata.ContactDataService;
import com.albedor.scd.app.services.contactdata.Response$ContactDataResponse;
import com.albedor.tpmw.card.CardList;
import com.albedor.tpmw.card.CardView2;
import com.albedor.tpmw.card.TpmwCard;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HelpPresenterImpl extends HelpPresenter implements CardView2.Listener {
    private final CardList cardService;
    private final Logger logger = LoggerFactory.getLogger(HelpPresenterImpl.class);
    /**
     * Shared state between the card callbacks and showServicesOn. The view receives this same list
     * instance, not a copy.
     */
    private final List<String> enabledServices = new ArrayList<>();
    private final CardView2 cardChangeNotifier;
    private final ContactDataService contactDataService;

    public HelpPresenterImpl(CardList cardService, CardView2 cardChangeNotifier,
                             ContactDataService contactDataService) {
        this.cardService = cardService;
        this.cardChangeNotifier = cardChangeNotifier;
        this.contactDataService = contactDataService;
    }

    private void notifyServicesShown() {
        runWithView(this::showServicesOn);
    }

    /**
     * Adds the key once when at least one card offers the service; with an empty card list nothing
     * is added.
     */
    private void addServiceIfCardPresent(List<String> services, List<TpmwCard> cards, String service) {
        if (SelfServiceCards.anyHasSelfService(cards, service)) {
            services.add(service);
        }
    }

    /**
     * Before the first synchronization an empty list is returned instead of querying, so the view
     * is shown with no card services rather than going down the failure path.
     */
    private List<TpmwCard> loadCards() throws CoreException {
        if (cardService.getStatus().getLastSynchronization().isPresent()) {
            return cardService.findAll();
        }
        logger.debug("Cards have not been synchronized yet.");
        return new ArrayList<>();
    }

    private void onContactDataLoadFailed(CoreException error) {
        logger.error("Contact data could not be loaded.", error);
        runWithView(HelpView::showLoading);
    }

    /**
     * A failed load still updates the view, but with the services from the last successful load
     * (empty on the first load) because the list is not cleared here.
     */
    private void onCardsLoadFailed(CoreException error) {
        logger.error("Cards could not be loaded.", error);
        notifyServicesShown();
    }

    private void onCardsLoaded(List<TpmwCard> cards) {
        // Rebuild from the freshly loaded cards so services of removed cards disappear
        enabledServices.clear();
        addServiceIfCardPresent(enabledServices, cards, "PIN_MAIL");
        addServiceIfCardPresent(enabledServices, cards, "CARD_MANAGEMENT");
        addServiceIfCardPresent(enabledServices, cards, "CARD_REPLACEMENT");
        notifyServicesShown();
    }

    private void onContactDataReceived(Response$ContactDataResponse response) {
        final UserDataModel model = response.toUserDataModel();
        runWithView(helpView -> helpView.showContactData(model));
    }

    private void showServicesOn(HelpView helpView) {
        helpView.showHelpItems(enabledServices);
    }

    /**
     * Adapts the completed handler's two-argument shape; the first argument is unused and the raw
     * list is passed on as cards.
     */
    private void onCardsLoadedCallback(Void aVoid, List cards) {
        onCardsLoaded(cards);
    }

    /**
     * Always asks for the residential address, whatever address type the user may have.
     */
    private Response$ContactDataResponse loadContactData(Void aVoid) throws CoreException {
        return contactDataService.getContactData(AddressType.RESIDENTIAL_ADDRESS);
    }

    private void loadCardsAsync() {
        BackgroundTask.ofSupplier(this::loadCards)
                .setCompletedHandler(this::onCardsLoadedCallback)
                .setFailureCallback(this::onCardsLoadFailed)
                .execute();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        cardChangeNotifier.addObserver(this);
    }

    @Override
    protected void onDestroy() {
        cardChangeNotifier.removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void loadContent() {
        loadCardsAsync();
    }

    @Override
    public void onShow() {
        // Ignored
    }

    /**
     * Used as the card-change signal: each call reloads the cards and pushes the rebuilt service
     * list to the view.
     */
    @Override
    public void onHide() {
        logger.debug("Cards have changed, so reload them.");
        loadCardsAsync();
    }

    /**
     * Called by the fragment each time the change-address flow starts or is retried, and never by
     * loadContent, so contact data is only fetched on demand.
     */
    @Override
    public void refresh() {
        BackgroundTask.of(this::loadContactData)
                .setCompletedCallback(this::onContactDataReceived)
                .setFailureCallback(this::onContactDataLoadFailed)
                .execute();
    }
}
