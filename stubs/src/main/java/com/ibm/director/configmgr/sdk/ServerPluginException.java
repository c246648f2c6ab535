/*
 * Stand-in for the configuration-manager server's SDK: the error a server component reports, an
 * error code with an optional message.
 */
package com.ibm.director.configmgr.sdk;

public class ServerPluginException extends Exception {

    private final int errorCode;

    public ServerPluginException(int errorCode) {
        this(errorCode, null);
    }

    public ServerPluginException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
