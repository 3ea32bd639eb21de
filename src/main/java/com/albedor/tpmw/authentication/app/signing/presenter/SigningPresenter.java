/*
 * Abstract presenter bound to SigningView that adds one action: signing the given list of document
 * text values.
 */
package com.albedor.tpmw.authentication.app.signing.presenter;

import com.albedor.tpmw.core.common.presenter.BasePresenter;
import com.albedor.tpmw.core.common.TextValue;

import java.util.List;

public abstract class SigningPresenter extends BasePresenter<SigningView> {
  public abstract void signDocuments(List<TextValue> documentsList);
}
