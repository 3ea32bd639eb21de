package com.albedor.tpmw.threeds.registration.app;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.pin.config.TextLengthConstraints;
import com.albedor.tpmw.core.app.presentation.dialog.PinEntryDialog;
import com.albedor.tpmw.threeds.registration.infrastructure.provider.Infrastructure;

/**
 * Entry point of the 3DS registration app.
 */
public class Tpmw3dsRegistrationApp {

    /**
     * The input mode for the pin.
     */
    private static final PinEntryDialog.InputMode inputType = PinEntryDialog.InputMode.NUMERIC;

    /**
     * The length constraints of the pin.
     */
    private static final TextLengthConstraints textLengthConstraints = TextLengthConstraints.unbounded();

    /**
     * Stays null until set. getInstance checks it on every access.
     */
    private static Tpmw3dsRegistrationApp instance;

    private final Component component;

    private Tpmw3dsRegistrationApp(Component component) {
        this.component = component;
    }

    /**
     * Sets the app up with the given config; the getters fail until this has run.
     */
    public static void init(Config config) {
        instance = new Tpmw3dsRegistrationApp(new Component(config.infrastructure));
    }

    public static Component getComponent() {
        // An uninitialized app fails here with the init message.
        return getInstance().component;
    }

    /**
     * Returns the instance, failing if it was not initialized.
     *
     * @return the instance
     */
    private static Tpmw3dsRegistrationApp getInstance() {
        // Throws NullPointerException with this message when instance is null.
        Preconditions.checkNotNull(instance, "Tpmw3dsRegistrationApp.init(Config) was not called.");
        return instance;
    }

    public static Infrastructure getInfrastructure() {
        // Goes through getComponent, so the same initialization check applies.
        return getComponent().getInfrastructure();
    }

    public static class Component {
        private final Infrastructure infrastructure;

        Component(Infrastructure infrastructure) {
            this.infrastructure = infrastructure;
        }

        public Infrastructure getInfrastructure() {
            return infrastructure;
        }
    }

    public static final class Config {
        private final Infrastructure infrastructure;

        private Config(Infrastructure infrastructure) {
            this.infrastructure = Preconditions.checkNotNull(infrastructure);
        }

        public static Config create(Infrastructure infrastructure) {
            return new Config(infrastructure);
        }
    }
}
