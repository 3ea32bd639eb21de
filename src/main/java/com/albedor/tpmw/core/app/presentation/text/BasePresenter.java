/*
 * Ties the shared presenter base type to StringConsumer views for the text feature.
 */
package com.albedor.tpmw.core.app.presentation.text;

public abstract class BasePresenter extends com.albedor.tpmw.core.common.presenter.BasePresenter<StringConsumer> {
}
