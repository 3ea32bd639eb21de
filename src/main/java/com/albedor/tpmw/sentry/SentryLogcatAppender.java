/*
 * Writes every logging event to logcat through the inherited appender and also sends it to Sentry
 * as a converted event. append writes to logcat first, then createSentryEvent builds an event with
 * the mapped level and formatted message. It adds either the caller's frames or the whole chain of
 * causes, and finally runs the stored client's builder helpers over the builder. The cause chain
 * becomes SentryExceptions whose frames are paired with those of the throwable that wrapped them,
 * and class names are split into package and simple name. The Sentry client is read from
 * Sentry.getStoredClient() on every event.
 */
package com.albedor.tpmw.sentry;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.IThrowableProxy;
import ch.qos.logback.classic.spi.StackTraceElementProxy;

import io.sentry.Sentry;
import io.sentry.SentryClient;
import io.sentry.event.Event;
import io.sentry.event.EventBuilder;
import io.sentry.event.helper.EventBuilderHelper;
import io.sentry.event.interfaces.ExceptionInterface;
import io.sentry.event.interfaces.MessageInterface;
import io.sentry.event.interfaces.SentryException;
import io.sentry.event.interfaces.StackTraceInterface;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

/**
 * A custom appender which writes logs in {@code logcat} and on <a href="https://sentry.io/">Sentry's</a> platform.
 */
public class SentryLogcatAppender extends LogcatAppender {


    /**
     * Without a throwable, the call-site frames from getCallerData are sent as a stack trace; with
     * one, the cause chain is sent as exceptions instead. The client's builder helpers run after
     * level, message and stack interfaces are set, so they see and can add to that builder.
     */
    private Event createSentryEvent(ILoggingEvent loggingEvent) {
        SentryClient sentryClient = Sentry.getStoredClient();
        Event.Level sentryLevel = mapToSentryLevel(loggingEvent.getLevel());

        EventBuilder eventBuilder = new EventBuilder()
                .withLevel(sentryLevel)
                .withSentryInterface(new MessageInterface(loggingEvent.getFormattedMessage()));

        IThrowableProxy throwableProxy = loggingEvent.getThrowableProxy();

        if (throwableProxy == null) {
            eventBuilder.withSentryInterface(new StackTraceInterface(loggingEvent.getCallerData()));
        } else {
            Deque<SentryException> exceptions = extractExceptionQueue(throwableProxy);
            eventBuilder.withSentryInterface(new ExceptionInterface(exceptions));
        }

        for (EventBuilderHelper processor : sentryClient.getBuilderHelpers()) {
            processor.helpBuildingEvent(eventBuilder);
        }

        return eventBuilder.build();
    }

    /**
     * Takes its message straight from the proxy and its package and class from
     * extractPackageSimpleClassName.
     */
    private SentryException createSentryExceptionFrom(IThrowableProxy throwableProxy, StackTraceInterface stackTrace) {
        String exceptionMessage = throwableProxy.getMessage();
        String[] exceptionPackageClass = extractPackageSimpleClassName(throwableProxy.getClassName());
        String exceptionPackage = exceptionPackageClass[0];
        String exceptionClass = exceptionPackageClass[1];
        return new SentryException(exceptionMessage, exceptionClass, exceptionPackage, stackTrace);
    }


    /**
     * Walks from the logged throwable down its causes, pushing each onto the front of the deque,
     * so the deepest cause comes first and the logged throwable last. Example: A caused by B
     * yields [B, A]. Each entry's frames are paired with the frames of the throwable that wrapped
     * it as common frames; the outermost one gets an empty array.
     */
    private Deque<SentryException> extractExceptionQueue(IThrowableProxy throwableProxy) {
        Deque<SentryException> exceptions = new ArrayDeque<>();
        // A proxy met a second time means the cause chain loops; the walk then stops with a
        // warning instead of running forever.
        Set<IThrowableProxy> circularityDetector = new HashSet<>();
        StackTraceElement[] commonFrames = new StackTraceElement[0];

        while (throwableProxy != null) {
            boolean notInSet = circularityDetector.add(throwableProxy);
            if (!notInSet) {
                addWarn("Exiting a circular exception!");
                break;
            }

            StackTraceElement[] stackTraceElements = getStackTraceElements(throwableProxy);
            SentryException sentryException = createSentryExceptionFrom(throwableProxy,
                    new StackTraceInterface(stackTraceElements, commonFrames));
            exceptions.push(sentryException);

            throwableProxy = throwableProxy.getCause();
            // The current frames become the next cause's common frames, so StackTraceInterface can
            // relate each cause to the throwable that wrapped it.
            commonFrames = stackTraceElements;
        }

        return exceptions;
    }

    /**
     * Loads the class to read its real package and simple name, using (default) when it has no
     * package. If loading fails, the name is split at the last dot, so a.b.Outer$Inner gives a.b
     * and Outer$Inner, where a loaded nested class would give just Inner. A name with no dot gets
     * (default) as its package.
     */
    private String[] extractPackageSimpleClassName(String fullyQualifiedClassName) {
        String[] result = new String[2];
        try {
            Class clazz = Class.forName(fullyQualifiedClassName);
            Package clazzPackage = clazz.getPackage();
            String clazzPackageName = clazzPackage != null ? clazzPackage.getName() : "(default)";
            result[0] = clazzPackageName;
            result[1] = clazz.getSimpleName();
        } catch (ClassNotFoundException e) {
            int lastDot = fullyQualifiedClassName.lastIndexOf('.');
            if (lastDot != -1) {
                result[0] = fullyQualifiedClassName.substring(0, lastDot);
                result[1] = fullyQualifiedClassName.substring(lastDot + 1);
            } else {
                result[0] = "(default)";
                result[1] = fullyQualifiedClassName;
            }
        }
        return result;
    }

    /**
     * Unwraps each logback frame proxy into the plain StackTraceElement that StackTraceInterface
     * takes, keeping order and length.
     */
    private StackTraceElement[] getStackTraceElements(IThrowableProxy throwableProxy) {
        StackTraceElementProxy[] stackTraceElementProxyArray = throwableProxy.getStackTraceElementProxyArray();
        int stel = stackTraceElementProxyArray.length;
        StackTraceElement[] result = new StackTraceElement[stel];

        for (int i = 0; i < stel; i++) {
            result[i] = stackTraceElementProxyArray[i].getStackTraceElement();
        }

        return result;
    }

    /**
     * Compares by equals, so only INFO, DEBUG, WARN and ERROR map one to one; TRACE goes to DEBUG,
     * and any other level ends at FATAL.
     */
    private Event.Level mapToSentryLevel(Level androidLogLevel) {
        if (androidLogLevel.equals(Level.INFO)) {
            return Event.Level.INFO;
        }
        if (androidLogLevel.equals(Level.DEBUG) || androidLogLevel.equals(Level.TRACE)) {
            return Event.Level.DEBUG;
        }
        if (androidLogLevel.equals(Level.WARN)) {
            return Event.Level.WARNING;
        }
        if (androidLogLevel.equals(Level.ERROR)) {
            return Event.Level.ERROR;
        }

        return Event.Level.FATAL;
    }

    @Override
    public void append(ILoggingEvent loggingEvent) {
        // Logcat output happens first, so a failure while building or capturing the Sentry event
        // does not stop the line reaching logcat.
        super.append(loggingEvent);
        Event event = createSentryEvent(loggingEvent);
        Sentry.capture(event);
    }
}
