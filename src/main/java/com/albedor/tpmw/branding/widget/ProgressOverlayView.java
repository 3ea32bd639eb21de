/*
 * Inflates its own overlay layout into itself and toggles the visibility of the progressLayover
 * frame inside it. show and hide change only that inner frame; the ProgressOverlayView itself
 * stays visible.
 */
package com.albedor.tpmw.branding.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albedor.tpmw.branding.R;

public class ProgressOverlayView extends FrameLayout {
    private FrameLayout progressLayout;

    public ProgressOverlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the inflated views become children of this view and this view is
        // returned, so findViewById searches them.
        View v = inflater.inflate(R.layout.progress_overlay_view_layout, this, true);
        this.progressLayout = (FrameLayout) v.findViewById(R.id.progressLayover);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the hidden frame takes no space in the layout.
        progressLayout.setVisibility(View.GONE);
    }

    public void show() {
        progressLayout.setVisibility(View.VISIBLE);
    }
}
