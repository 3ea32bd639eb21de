/*
 * Maps a loyalty program to the string resources of the settings screen: the title, the
 * receive-offers label, the about label, the terms-of-use label and the terms-of-use URL. Each
 * lookup goes through isMiles, so MILES_AND_MORE picks the miles resource and any other program,
 * null included, picks the pay-with-points one.
 */
package com.albedor.scd.app.loyaltypay.settings;

import android.content.Context;

import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.swisscard.prod.R;

/**
 * Program specific texts of the loyalty pay settings screen. MILES_AND_MORE takes the miles texts;
 * every other program takes the pay-with-points texts.
 */
public final class LoyaltyPaySettingsResources {

    public static final LoyaltyPaySettingsResources INSTANCE = new LoyaltyPaySettingsResources();

    private LoyaltyPaySettingsResources() {
        // prevent instances
    }

    /**
     * Resolves the id from getSettingsTitleResId2 through the given context, so the text comes
     * from that context's resources.
     */
    public String getTitle(Context context, LoyaltyProgram program) {
        return context.getString(getSettingsTitleResId2(program));
    }

    public int getSettingsTitleResId2(LoyaltyProgram program) {
        return isMiles(program)
                ? R.string.scd_loyaltyPay_milesPay_settingsScreen_title_text
                : R.string.scd_loyaltyPay_payWithPoints_settingsScreen_title_text;
    }

    public int getReceiveOffersResId(LoyaltyProgram program) {
        return isMiles(program)
                ? R.string.scd_loyaltyPay_milesPay_settingsScreen_receiveOffers_label_text
                : R.string.scd_loyaltyPay_payWithPoints_settingsScreen_receiveOffers_label_text;
    }

    public int getAboutLabelResId(LoyaltyProgram program) {
        return isMiles(program)
                ? R.string.scd_loyaltyPay_milesPay_settingsScreen_about_label_text
                : R.string.scd_loyaltyPay_payWithPoints_settingsScreen_about_label_text;
    }

    public int getTermsOfUseLabelResId(LoyaltyProgram program) {
        return isMiles(program)
                ? R.string.scd_loyaltyPay_milesPay_settingsScreen_termsOfUse_label_text
                : R.string.scd_loyaltyPay_payWithPoints_settingsScreen_termsOfUse_label_text;
    }

    /**
     * Unlike the label getters, this returns the resolved URL string rather than a resource id.
     */
    public String getTermsOfUseUrl(Context context, LoyaltyProgram program) {
        return context.getString(isMiles(program)
                ? R.string.scd_loyaltyPay_milesPay_termsOfUse_url
                : R.string.scd_loyaltyPay_payWithPoints_termsOfUse_url);
    }

    /**
     * Identity comparison on the enum constant, so null gives false and falls to the
     * pay-with-points texts.
     */
    private static boolean isMiles(LoyaltyProgram program) {
        return program == LoyaltyProgram.MILES_AND_MORE;
    }
}
