package com.albedor.tpmw.card.app.ui.cardlist.factory;

import com.albedor.tpmw.card.CardList;
import com.albedor.tpmw.card.CardListCopiers;
import com.albedor.tpmw.card.CardSorters;
import com.albedor.tpmw.card.app.TpmwCardApp;
import com.albedor.tpmw.card.app.detail.CardViewModelMapper;
import com.albedor.tpmw.card.app.presenter.CardActionPresenter;
import com.albedor.tpmw.card.app.ui.cardlist.presenter.CardListPresenter;
import com.albedor.tpmw.card.config.CardRemoteApi;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

/**
 * Creates configured instances of {@link CardActionPresenter}.
 */
@SuppressWarnings("PMD.ClassNamingConventions")
public final class CardPresenterFactory {

    /**
     * Creates a new instance of {@link CardActionPresenter} with the given copier parameter.
     *
     * @param copier the implementation of the list copier to use
     *
     * @return a new instance of {@link CardActionPresenter}.
     */
    public static CardActionPresenter create(CardList.ListCopier copier) {
        // The copier is used as given. Only the sorter is fixed to the default from CardSorters.
        return createPresenter(copier, CardSorters.createSorter());
    }

    /**
     * Creates a default instance of {@link CardActionPresenter}.
     *
     * @return a new instance of {@link CardActionPresenter}.
     */
    public static CardActionPresenter createDefault() {
        return createPresenter(CardListCopiers.createListCopier(), CardSorters.createSorter());
    }

    /**
     * Both public entry points share this wiring, so a change here affects create and
     * createDefault alike.
     */
    private static CardActionPresenter createPresenter(CardList.ListCopier copier,
                                                       CardList.CardSorter sorter) {
        // Read at call time, so the card app must be set up before a presenter is created.
        CardRemoteApi card = TpmwCardApp.getTpmwCardDependency();

        CardViewModelMapper mapper = CardViewModelMapper.create(TpmwCoreApp.getCoreDependency().getContext());
        // Argument order follows CardListPresenter.create: repository as sync service, request
        // cache as event bus, card service as store.
        return CardListPresenter.create(mapper, card.getCardRepository(),
                                        card.getRequestCache(), card.getCardService(), copier,
                                        sorter);
    }
}
