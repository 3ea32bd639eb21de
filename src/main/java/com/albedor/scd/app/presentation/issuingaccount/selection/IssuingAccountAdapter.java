/*
 * Shows SyncRequest items as list rows, each with a title, a subtitle, an icon and an image.
 * setItems replaces the whole list and redraws every row. When a view holder is created it saves
 * the layout's own title, text colors and image filters. bind can then restore them when a
 * recycled row that showed a blocked account is reused for another account. A row click passes its
 * SyncRequest to the listener given to the constructor.
 */
package com.albedor.scd.app.presentation.issuingaccount.selection;

import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Optional;
import com.albedor.scd.app.binding.IconTextPairBinding;
import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.issuingaccount.IssuingAccount;
import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;
import com.swisscard.prod.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IssuingAccountAdapter extends RecyclerView.Adapter<IssuingAccountAdapter.AccountViewHolder> {

    /**
     * Owned by the adapter. setItems copies the caller's elements into it, so later changes to the
     * caller's list are not shown until setItems is called again.
     */
    private List<SyncRequest> items = new ArrayList<>();
    /**
     * May be null; clicks are then ignored in onItemClick.
     */
    private OnAccountClickListener listener;

    public IssuingAccountAdapter(OnAccountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull IssuingAccountAdapter.AccountViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public @NonNull
    IssuingAccountAdapter.AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent so its layout params apply, but it is not
        // attached (false), because RecyclerView adds the row itself.
        IconTextPairBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.scd_layout_issuing_account_selection, parent, false);

        return new AccountViewHolder(binding);
    }

    public void setItems(List<SyncRequest> items) {
        // Clearing before addAll makes each call a full replacement rather than an append.
        // notifyDataSetChanged then rebinds every visible row without item animations.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    final class AccountViewHolder extends RecyclerView.ViewHolder {
        private final IconTextPairBinding binding;
        /**
         * Read once per holder, as the accent color of the row's context, and used only for
         * accounts blocked by the issuer.
         */
        private final int accentColor;
        private final CharSequence defaultTitle;
        private final ColorStateList defaultSubtitleColors;
        private final ColorStateList defaultTitleColors;
        private final ColorFilter defaultIconFilter;
        private final ColorFilter defaultImageFilter;

        AccountViewHolder(IconTextPairBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            accentColor = BrandingColors.getAccentColor(binding.getRoot().getContext());
            // These defaults must be captured here, before any bind, because bind overwrites the
            // same properties and needs the originals to undo that on recycled rows.
            defaultTitle = binding.titleView.getText();
            defaultSubtitleColors = binding.subtitleView.getTextColors();
            defaultTitleColors = binding.titleView.getTextColors();
            defaultIconFilter = binding.iconView.getColorFilter();
            defaultImageFilter = binding.imageView.getColorFilter();
        }

        /**
         * The title shows the integrator id, or the layout's title without one. Accounts blocked by
         * the issuer get the accent color on both texts and both images, others the layout's colors.
         */
        private void bind(SyncRequest syncRequest) {
            // The subtitle is set on every bind, so it needs no default.
            binding.subtitleView.setText(syncRequest.getDisplayName());

            Optional<StringItem> maybeIntegratorId = syncRequest
                .getIssuingAccount()
                .getAdditionalInfo()
                .find("integratorIssuingAccountId");

            if (maybeIntegratorId.isPresent()) {
                binding.titleView.setText(maybeIntegratorId.get().getValue());
            } else {
                // Without this branch a recycled row would keep the previous account's integrator
                // id as its title.
                binding.titleView.setText(defaultTitle);
            }

            if (syncRequest.getIssuingAccount().getState().equals(IssuingAccount.AccountState.BLOCKED_BY_ISSUER)) {
                binding.subtitleView.setTextColor(accentColor);
                binding.titleView.setTextColor(accentColor);
                binding.iconView.setColorFilter(accentColor);
                binding.imageView.setColorFilter(accentColor);
            } else {
                // Restores the captured values; a captured filter may be null, which clears any
                // accent filter set earlier.
                binding.subtitleView.setTextColor(defaultSubtitleColors);
                binding.titleView.setTextColor(defaultTitleColors);
                binding.iconView.setColorFilter(defaultIconFilter);
                binding.imageView.setColorFilter(defaultImageFilter);
            }

            // A new click listener is set on each bind and captures this SyncRequest, so a click
            // reports the item currently bound to the row.
            binding.getRoot().setOnClickListener(view -> onItemClick(syncRequest, view));
        }

        private void onItemClick(SyncRequest syncRequest, View view) {
            if (listener != null) {
                listener.onAccountClick(syncRequest);
            }
        }
    }

    /**
     * Extends Serializable; the activity supplies it as a method reference.
     */
    public interface OnAccountClickListener extends Serializable {

        /**
         * Click listener for selected account.
         */
        void onAccountClick(SyncRequest syncRequest);
    }
}
