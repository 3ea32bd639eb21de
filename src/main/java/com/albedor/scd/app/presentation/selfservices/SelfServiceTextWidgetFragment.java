/*
 * Inflates a text widget and fills it from a ScdTextWidgetModel that Companion.newInstance stores
 * in the arguments. The title, description and bottom text each go through showText, which hides
 * the view when the resource is null. The description also takes the model's gravity. When there
 * are no arguments or no model under the key, a model made with the no-argument constructor is
 * used instead.
 */
package com.albedor.scd.app.presentation.selfservices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.albedor.scd.app.binding.TitleDescriptionBinding3;
import com.swisscard.prod.R;

/**
 * Self-service widget showing a title, a description and a bottom text from a
 * {@link ScdTextWidgetModel}.
 */
public class SelfServiceTextWidgetFragment extends Fragment {

    public static final Companion Companion = new Companion();

    /**
     * The same constant is used by newInstance to write the model and by onCreateView to read it.
     */
    private static final String MODEL_KEY = "text_widget_model_key";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        TitleDescriptionBinding3 binding = DataBindingUtil.inflate(inflater, R.layout.scd_layout_selfservice_text_widget,
                container, false);
        // A fragment created without newInstance has no arguments, so it falls back to the default
        // model below instead of failing.
        ScdTextWidgetModel model = getArguments() != null ? getArguments().getParcelable(MODEL_KEY) : null;
        if (model == null) {
            model = new ScdTextWidgetModel();
        }
        showText(binding.title, model.getTitleResource());
        showText(binding.description, model.getDescriptionTextResource());
        binding.description.setGravity(model.getDescriptionGravity());
        showText(binding.bottomText, model.getBottomTextResource());
        return binding.getRoot();
    }

    /**
     * A null resource hides the view.
     */
    private static void showText(TextView view, @Nullable Integer textResource) {
        if (textResource == null) {
            view.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches, so a view that was hidden before is shown again
            // once it gets a text.
            view.setVisibility(View.VISIBLE);
            view.setText(textResource);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public SelfServiceTextWidgetFragment newInstance(ScdTextWidgetModel model) {
            SelfServiceTextWidgetFragment fragment = new SelfServiceTextWidgetFragment();
            Bundle args = new Bundle();
            args.putParcelable(MODEL_KEY, model);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
