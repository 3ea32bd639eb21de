/*
 * Fragment that inflates a message layout with title, message and action views. Subclasses fill
 * those views through showMessage once the view exists.
 */
package com.albedor.tpmw.core.app.presentation.message.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.message.model.MessageConfig;

/**
 * Shows a full-screen message; subclasses hand it over with {@link #showMessage(MessageConfig)}
 * once their view exists.
 */
public class MessageFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tpmw_fragment_message, container, false);
    }

    protected void showMessage(MessageConfig config) {
        // requireView throws IllegalStateException when there is no view, so showMessage may only
        // run between onCreateView and the destruction of the view.
        View view = requireView();
        ((TextView) view.findViewById(R.id.title)).setText(config.getTitle());
        ((TextView) view.findViewById(R.id.message)).setText(config.getMessage());
        Button action = view.findViewById(R.id.action);
        if (config.getAction().isPresent()) {
            MessageConfig.Action configured = config.getAction().get();
            action.setText(configured.getText());
            // The Runnable from the config is looked up when the button is tapped and run then.
            action.setOnClickListener(button -> configured.getOnClick().run());
            action.setVisibility(View.VISIBLE);
        } else {
            // GONE takes the button out of the layout. It also hides a button that an earlier
            // showMessage call had made visible.
            action.setVisibility(View.GONE);
        }
    }
}
