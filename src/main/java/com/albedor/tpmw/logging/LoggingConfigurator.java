/*
 * Prepares logback at startup by publishing the log directory and file names as JVM system
 * properties and then re-running logback's automatic configuration. The properties are set before
 * configuration runs, so the loaded configuration can resolve them. State lives in static fields,
 * written only by init.
 */
package com.albedor.tpmw.logging;

import android.content.Context;
import android.util.Log;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.util.ContextInitializer;
import ch.qos.logback.core.joran.spi.JoranException;

import org.slf4j.LoggerFactory;

/** Helper class for initializing logging during application startup. */
public final class LoggingConfigurator {

  private static String logDir;
  private static String logFileName;
  private static String backupLogFileName;

  private LoggingConfigurator() { }

  /**
   * Initializes logging.
   *
   * @param context A context needed to access application resources. The application context can
   *                be used.
   */
  public static void init(Context context) {
    // Logs go under the app's private files directory.
    logDir = context.getFilesDir().getAbsolutePath();
    logFileName = "log.log";
    // In logback rolling patterns %i is the archive index and a .zip suffix makes rolled files
    // compressed.
    backupLogFileName = "logfile.%i.log.zip";

    setSystemProperties();
    configureLogback();
  }

  private static void configureLogback() {
    LoggerContext loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();

    ContextInitializer contextInitializer = new ContextInitializer(loggerContext);
    // Reset drops any existing appenders and settings so autoConfig starts from an empty context.
    loggerContext.reset();

    try {
      contextInitializer.autoConfig();
    } catch (JoranException e) {
      // A configuration failure is only written to the Android log and is not rethrown, so startup
      // continues.
      Log.e(LoggingConfigurator.class.getSimpleName(), "Initialization of logging failed!", e);
    }
  }

  private static void setSystemProperties() {
    System.setProperty("LOG_DIR", logDir);
    System.setProperty("LOG_FILE_NAME", logFileName);
    System.setProperty("BACKUP_LOG_FILE_NAME", backupLogFileName);
  }
}
