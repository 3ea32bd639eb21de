/*
 * Inflates the help layout and fills it from a HelpConfig. create sets the fixed localized texts:
 * the toolbar title and the two button labels. bindConfig then handles each config field. Text
 * fields fall back to localized defaults when null. Action fields hide their views when null and
 * otherwise get click listeners that start phone, mail or URL intents with the root view's
 * context. bindConfig expects an instance produced by create.
 */
package com.albedor.tpmw.core.app.presentation.help.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.binding.HelpBinding;
import com.albedor.tpmw.core.app.presentation.help.config.HelpConfig;
import com.albedor.tpmw.core.app.presentation.util.MailIntents;
import com.albedor.tpmw.core.app.presentation.util.PhoneIntents;
import com.albedor.tpmw.core.app.presentation.util.StringConfig;
import com.albedor.tpmw.core.app.presentation.util.UrlIntents;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

public class HelpViewBinder {
    private final HelpBinding binding;

    /**
     * Turns the support link text into underlined text before it is shown.
     */
    private final UnderlineFormatter spanner;

    private HelpViewBinder(HelpBinding binding, UnderlineFormatter spanner) {
        this.binding = binding;
        this.spanner = spanner;
    }

    public static HelpViewBinder create(LayoutInflater inflater, ViewGroup container) {
        // Not attached to the container here, so the caller decides where the root goes.
        final HelpBinding binding = HelpBinding.inflate(inflater, container, false);
        final UnderlineFormatter underlineFormatter = new UnderlineFormatter();

        binding.toolbar.setTitle(Localization.getString(R.string.core_help_title));
        binding.phoneButton.setText(Localization.getString(R.string.core_help_callAction));
        binding.emailButton.setText(Localization.getString(R.string.core_help_emailAction));

        return new HelpViewBinder(binding, underlineFormatter);
    }

    /**
     * A null bottom description shows the localized default link message instead.
     */
    private void bindLinkMessage(StringConfig bottomDescription) {
        if (bottomDescription != null) {
            binding.bottomDescription.setText(bottomDescription.getText());
        }
        else {
            binding.bottomDescription.setText(Localization.getString(R.string.core_help_linkMessage));
        }
    }

    private void bindContactActions(StringConfig phoneNumber, StringConfig email, StringConfig subject, Context context) {
        // Only when both phone and email are missing are the divider and the whole contact section
        // hidden. Otherwise each action is handled on its own; for example, a phone number with no
        // email keeps the section and call button but hides the email button and its icon.
        if (phoneNumber == null && email == null) {
            binding.lineDividerTop.setVisibility(View.GONE);
            binding.contactSection.setVisibility(View.GONE);
        }
        else {
            bindCallAction(phoneNumber, context);
            bindEmailAction(email, subject, context);
        }
    }

        private void bindEmailAction(StringConfig email, StringConfig subject, Context context) {
        if (email != null) {
            // The subject is consulted only when an email is present, so a subject given without
            // an email has no effect.
            if (subject != null) {
                // getText is called when the button is clicked, not when it is bound.
                binding.emailButton.setOnClickListener(view -> MailIntents.sendMailWithSubject(context, email.getText(), subject.getText()));
            }
            else {
                binding.emailButton.setOnClickListener(view -> MailIntents.sendMail(context, email.getText()));
            }
        }
        else {
            binding.emailButton.setVisibility(View.GONE);
            binding.emailIcon.setVisibility(View.GONE);
        }
    }

    private void bindCallAction(StringConfig phoneNumber, Context context) {
        if (phoneNumber != null) {
            binding.phoneButton.setOnClickListener(view -> PhoneIntents.call(context, phoneNumber.getText()));
        }
        else {
            binding.phoneButton.setVisibility(View.GONE);
            binding.phoneIcon.setVisibility(View.GONE);
        }
    }

    private void bindSupportUrl(StringConfig linkUrl, StringConfig linkUrlText, Context context) {
        if (linkUrl != null) {
            // The display text is preferred for the label, and the raw URL is the fallback. A
            // display text without a URL is ignored, because the link is hidden.
            if (linkUrlText != null) {
                binding.link.setText(spanner.underline(linkUrlText.getText()));
            }
            else {
                binding.link.setText(spanner.underline(linkUrl.getText()));
            }
            // Clicking always opens the URL itself, whatever label is shown.
            binding.link.setOnClickListener(view -> UrlIntents.openUrl(context, linkUrl.getText()));
        }
        else {
            binding.link.setVisibility(View.GONE);
        }
    }

    private void bindSubtitle(StringConfig config) {
        if (config != null) {
            binding.title.setText(config.getText());
        }
        else {
            binding.title.setText(Localization.getString(R.string.core_help_subtitle));
        }
    }

    private void bindMessage(StringConfig config) {
        if (config != null) {
            binding.topDescription.setText(config.getText());
        }
        else {
            binding.topDescription.setText(Localization.getString(R.string.core_help_message));
        }
    }

    public View getRoot() {
        return binding.getRoot();
    }

    /**
     * Package-private and called by HelpActivity after create. The context comes from the inflated
     * root, so the intents fired from the listeners start from that view's context.
     */
    void bindConfig(HelpConfig config) {
        final Context context = binding.getRoot().getContext();
        bindSubtitle(config.getTitle());
        bindMessage(config.getTopDescription());
        bindContactActions(config.getPhoneNumber(), config.getEmail(), config.getEmailSubject(), context);
        bindLinkMessage(config.getBottomDescription());
        bindSupportUrl(config.getSupportUrl(), config.getSupportUrlDisplayText(), context);
    }
}
