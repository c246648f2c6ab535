/*
 * Stand-in for the configuration-manager server's SDK: the framework's error codes, 100 to 109.
 * A plug-in numbers its own codes after the array's length.
 */
package com.ibm.director.configmgr.sdk;

public class ServerPluginConstants {

    public static final int[] ERROR_CODE_ARRAY = { 100, 101, 102, 103, 104, 105, 106, 107, 108, 109 };
}
