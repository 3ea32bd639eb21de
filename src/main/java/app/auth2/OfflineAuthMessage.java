package app.auth2;

import app.auth.AuthButton;
import app.auth.AuthRequest;
import app.auth.AuthType;
import app.auth.Service;
import app.client.sdk.NameValue;
import app.client.sdk.TextBox;
import java.util.Collections;
import java.util.List;

/**
 * An auth that came offline (in a push), as the listener gets it: its id and service. Its content
 * stays sealed in the proto's payload until the service's key opens it (OfflineAuthCrypto), so
 * the prompt's texts, buttons and fields are empty here.
 */
final class OfflineAuthMessage implements AuthRequest {
    final SettingsMessage proto;
    private final Service service;

    OfflineAuthMessage(SettingsMessage proto, Service service) {
        this.proto = proto;
        this.service = service;
    }

    @Override
    public String getId() {
        return proto.name;
    }

    @Override
    public String getServiceId() {
        return service.getServiceCode();
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getText() {
        return "";
    }

    @Override
    public String getOwnerName() {
        return service.getName();
    }

    @Override
    public AuthButton getSelectedButton() {
        return null;
    }

    @Override
    public List<AuthButton> getButtons() {
        return Collections.emptyList();
    }

    @Override
    public List<NameValue> getNameValues() {
        return Collections.emptyList();
    }

    @Override
    public List<TextBox> getTextBoxes() {
        return Collections.emptyList();
    }

    @Override
    public AuthType getType() {
        return AuthType.STANDARD;
    }
}
