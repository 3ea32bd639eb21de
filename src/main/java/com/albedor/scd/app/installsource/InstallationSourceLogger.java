package com.albedor.scd.app.installsource;

/**
 * Installation source logger.
 */
public interface InstallationSourceLogger {
    /**
     * Records the app's installation source. InstallationSourceStep calls this during app launch.
     */
    void log();
}
