package app.auth2;

import app.auth.AuthButton;

/**
 * Builds the offline answer: the auth proto together with the button the user chose.
 */
public interface ServiceConfigFactory {

    ServiceConfig create(SettingsMessage authProto, AuthButton selectedButton);
}
