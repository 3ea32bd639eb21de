/*
 * RecyclerView adapter that lists package names. Each row shows the installed app's name and icon,
 * looked up through AppInfoUtils with the stored Context. setApps swaps the whole list and
 * refreshes every row. AppViewHolder.bind fills a row and falls back to the raw package name when
 * no app name is found.
 */
package com.albedor.tpmw.core.app.presentation.launch.harmfulapps.hms.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.binding.HarmfulAppItemBinding;
import com.albedor.tpmw.core.app.presentation.util.AppInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class for showing the list of harmful apps.
 */
public class HarmfulAppsAdapter extends RecyclerView.Adapter<HarmfulAppsAdapter.AppViewHolder> {
    private final Context context;
    /**
     * Starts empty so getItemCount returns 0 before setApps is called. setApps replaces this list
     * rather than copying into it.
     */
    private List<String> apps;

    /**
     * Create a new instance of {@link HarmfulAppsAdapter}.
     *
     * @param context {@link Context} to get app info from.
     */
    public HarmfulAppsAdapter(Context context) {
        this.context = context;
        apps = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        holder.bind(apps.get(position));
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to its parent itself.
        HarmfulAppItemBinding binding =
            HarmfulAppItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new AppViewHolder(binding.getRoot());
    }

    /**
     * Set the list of packageNames to show.
     *
     * @param packageNames application package names to show
     */
    public void setApps(List<String> packageNames) {
        // Keeps the caller's list by reference; a null list would make getItemCount throw.
        // notifyDataSetChanged then rebinds all rows.
        apps = packageNames;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    final class AppViewHolder extends RecyclerView.ViewHolder {
        private final TextView appNameView;
        private final ImageView appIconView;

        AppViewHolder(View itemView) {
            super(itemView);
            appNameView = itemView.findViewById(R.id.appName);
            appIconView = itemView.findViewById(R.id.appIcon);
        }

        /**
         * Rows are recycled, so both branches set their state explicitly. When an icon is found it
         * is made VISIBLE again, because an earlier binding may have set that view to GONE.
         */
        private void bind(String packageName) {
            String appName = AppInfoUtils.getAppName(packageName, context);
            if (appName != null) {
                appNameView.setText(appName);
            } else {
                appNameView.setText(packageName);
            }

            Drawable icon = AppInfoUtils.getAppIcon(packageName, context);
            if (icon != null) {
                appIconView.setImageDrawable(icon);
                appIconView.setVisibility(View.VISIBLE);
            } else {
                appIconView.setVisibility(View.GONE);
            }
        }
    }
}
