/*
 * Fills the header of the details from the transaction inside a view model: logo, a name line, an
 * optional category row and a place line. The boolean bind overload wraps its flag in a
 * MerchantViewConfig with the country switched on and delegates to the config overload, which does
 * all the work. The place line is built from whichever optional merchant parts are present and is
 * hidden when none are.
 */
package com.albedor.tpmw.transaction.app.presentation.details.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.common.base.Optional;
import com.albedor.tpmw.transaction.Merchant;
import com.albedor.tpmw.transaction.Transaction2;
import com.albedor.tpmw.transaction.app.viewbinding.TransactionDetailsMerchantBinding;
import com.albedor.tpmw.transaction.app.viewmodel.TransactionViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Header of the transaction details: merchant logo, merchant name (else the transaction title),
 * merchant category and the merchant's place.
 */
public class TpmwTransactionDetailsMerchantView extends FrameLayout {
    private final TransactionDetailsMerchantBinding binding;

    public TpmwTransactionDetailsMerchantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = TransactionDetailsMerchantBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Shows the merchant of the transaction. The category row is shown only when asked for; the
     * place shows the city, postal code and country the merchant has.
     */
    public void bind(TransactionViewModel viewModel, boolean showMerchantCategory) {
        // The country is always included on this path; the config overload is the way to leave it
        // out.
        bind(viewModel, MerchantViewConfig.builder()
                .setShouldShowMerchantCategory(showMerchantCategory)
                .setShouldShowMerchantCountry(true)
                .build());
    }

    public void bind(TransactionViewModel viewModel, MerchantViewConfig config) {
        final Transaction2 transaction = viewModel.getTransaction();
        final Optional<Merchant> merchant = transaction.getLocation();
        binding.merchantLogo.showTransaction(transaction);
        // Without a merchant, the transaction title is used as the name.
        binding.merchant.setText(merchant.isPresent() ? merchant.get().name() : transaction.getTitle());
        if (config.getShouldShowMerchantCategory()) {
            binding.merchantCategory.showCategory(transaction);
        } else {
            // Hidden explicitly here; on the other branch this method sets no visibility and
            // leaves the row to showCategory.
            binding.merchantCategory.setVisibility(View.GONE);
        }
        final List<String> place = new ArrayList<>();
        if (merchant.isPresent()) {
            // Parts are added as postal code, city, country code, and absent ones add nothing
            // through asSet; for example "10115", "Berlin" and "DE" give "10115 Berlin DE".
            place.addAll(merchant.get().postalCode().asSet());
            place.addAll(merchant.get().city().asSet());
            if (config.getShouldShowMerchantCountry() && merchant.get().countryCode().isPresent()) {
                place.add(merchant.get().countryCode().get().getValue());
            }
        }
        binding.merchantLocal.setText(String.join(" ", place));
        // An empty list joins to an empty string, so the line is hidden rather than shown blank,
        // which also covers a transaction without a merchant.
        binding.merchantLocal.setVisibility(place.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Which merchant details the header shows.
     */
    public abstract static class MerchantViewConfig {

        public static MerchantViewConfigBuilder builder() {
            // Callers set both flags on the returned builder before build, as the boolean bind
            // does.
            return new AutoValueMerchantViewConfig.MerchantViewConfigBuilder();
        }

        abstract boolean getShouldShowMerchantCategory();

        abstract boolean getShouldShowMerchantCountry();

        public abstract static class MerchantViewConfigBuilder {
            public abstract MerchantViewConfigBuilder setShouldShowMerchantCategory(boolean shouldShowMerchantCategory);

            public abstract MerchantViewConfigBuilder setShouldShowMerchantCountry(boolean shouldShowMerchantCountry);

            public abstract MerchantViewConfig build();
        }
    }
}
