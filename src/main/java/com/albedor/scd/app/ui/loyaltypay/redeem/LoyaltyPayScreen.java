/*
 * Presenter contract for the loyalty pay offer screen: it drives a RedeemOfferView and exposes the
 * account id pair, the selected program and button enabling.
 */
package com.albedor.scd.app.ui.loyaltypay.redeem;

import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.presenter.Presenter;

import kotlin.Pair;

/**
 * Presenter contract of the loyalty pay offer screen.
 */
public interface LoyaltyPayScreen extends Presenter<RedeemOfferView> {

  Pair<TextValue, TextValue> getAccountIdPair();

  void setButtonEnabled(boolean enabled);

  LoyaltyProgram getSelectedProgram();
}
