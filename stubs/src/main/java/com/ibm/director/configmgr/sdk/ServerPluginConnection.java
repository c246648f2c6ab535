/*
 * Stand-in for the configuration-manager server's SDK: a connection the server opened to a device,
 * described by its HashMap.
 */
package com.ibm.director.configmgr.sdk;

import java.util.HashMap;

public class ServerPluginConnection {

    private final HashMap connectionHashMap;

    public ServerPluginConnection(HashMap connectionHashMap) {
        this.connectionHashMap = connectionHashMap;
    }

    public HashMap getConnectionHashMap() {
        return connectionHashMap;
    }
}
