/*
 * Fluent wrapper over a StringBuilder: start creates it, each append adds text with no separator,
 * and toString returns the line.
 */
package com.obvadex.mediation.core.util;

/**
 * Builds one line of log text.
 */
public class LogMessageBuilder {

    private final StringBuilder builder;

    private LogMessageBuilder(String text) {
        builder = new StringBuilder(text);
    }

    public static LogMessageBuilder start(String text) {
        return new LogMessageBuilder(text);
    }

    /**
     * Begins with the throwable's class name, then the text.
     */
    public static LogMessageBuilder start(Throwable t, String text) {
        // A space follows the class name, so start(new IOException(), "read fail").append(" after
        // ").append(30L) gives "java.io.IOException read fail after 30".
        return new LogMessageBuilder(t.getClass().getName() + " " + text);
    }

    public LogMessageBuilder append(String text) {
        builder.append(text);
        return this;
    }

    public LogMessageBuilder append(long value) {
        builder.append(value);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
