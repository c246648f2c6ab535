/*
 * Stand-in for the configuration-manager server's SDK: the server's log, written to
 * java.util.logging; the debug entries (logD) at FINE.
 */
package com.ibm.director.configmgr.sdk;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ServerPluginLog {

    private static final Logger LOGGER = Logger.getLogger(ServerPluginLog.class.getName());

    public static void log(String message) {
        LOGGER.info(message);
    }

    public static void log(String source, String message) {
        LOGGER.info(source + ": " + message);
    }

    public static void logD(String message) {
        LOGGER.fine(message);
    }

    public static void logD(String source, String message) {
        LOGGER.fine(source + ": " + message);
    }

    public static void logD(Throwable thrown) {
        LOGGER.log(Level.FINE, String.valueOf(thrown.getMessage()), thrown);
    }

    public static void logD(String source, Throwable thrown) {
        LOGGER.log(Level.FINE, source + ": " + thrown.getMessage(), thrown);
    }
}
