/*
 * Supplies a card-type widget fragment built from the model given at construction, so every
 * createFragment call makes a fresh fragment with the same values.
 */
package com.albedor.scd.app.presentation.selfservices;

public final class CardWidgetFactory implements FragmentFactory {

    private final ScdCardWidgetModel cardModel;

    public CardWidgetFactory(ScdCardWidgetModel cardModel) {
        this.cardModel = cardModel;
    }

    @Override
    public CardTypeWidgetFragment createFragment() {
        return CardTypeWidgetFragment.fromModel(cardModel);
    }
}
